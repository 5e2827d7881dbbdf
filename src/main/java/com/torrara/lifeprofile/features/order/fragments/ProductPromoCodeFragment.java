/*
 * Runs a single-product checkout screen. It shows the price of the Checkout passed in its
 * arguments, lets the user change the quantity and apply or remove a promo code, and then hands
 * the result to a payment step. Quantity changes go to a CheckoutPresenter and promo codes go to a
 * CheckoutLinePresenter; both are attached to this fragment. When a new Checkout arrives through
 * onCheckoutSaved or onCheckoutUpdated, it replaces the stored one and the discount and total rows
 * are redrawn. The quantity text view holds the current quantity, and the totals multiply it by
 * productPrice, which initViews reads from the arguments.
 */
package com.torrara.lifeprofile.features.order.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.shop.presenter.CheckoutLinePresenter;
import app.shop.presenter.CheckoutPresenter;
import app.shop.view.CheckoutLineView;
import app.shop.view.CheckoutSaveView;
import app.util.AppUtils;
import app.util.NetworkUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.checkout.LineItem;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

import java.math.BigDecimal;

/**
 * Acts as the view for two presenters at once, so the loading, error and checkout callbacks below
 * may come from either of them.
 */
public final class ProductPromoCodeFragment extends Orig3nToolbarFragment implements CheckoutSaveView, CheckoutLineView {



    /**
     * Sends quantity changes as a reload of the whole checkout; it is created and attached in
     * initViews and detached in onDestroyView.
     */
    private CheckoutPresenter quantityPresenter;
    /**
     * Sends promo codes as a line item added to the current checkout id.
     */
    private CheckoutLinePresenter promoPresenter;

    @BindView(R.id.et_enter_promo) CustomEditText mEtEnterProm;
    @BindView(R.id.rl_promo) RelativeLayout mRlPromo;
    @BindView(R.id.tv_apply_promo) CustomTextView mTvApplyPromo;
    @BindView(R.id.tv_app_title) CustomTextView mTvAppTitle;
    @BindView(R.id.tv_price_total) CustomTextView mTvPriceTotal;
    @BindView(R.id.tv_product_title) CustomTextView mTvProductTitle;
    @BindView(R.id.tv_product_price) CustomTextView mTvProductPrice;
    @BindView(R.id.rl_price_layout) RelativeLayout mRlPriceLayout;
    @BindView(R.id.tv_discount_title) CustomTextView mTvDiscountTitle;
    @BindView(R.id.tv_discount_price) CustomTextView mTvDiscountPrice;
    @BindView(R.id.tv_discount_price_currency) CustomTextView mTvDiscountPriceCurrencyCode;
    @BindView(R.id.tv_product_price_currency) CustomTextView mTvProductPriceCurrencyCode;
    @BindView(R.id.iv_quantity) CustomTextView mTvQuantity;
    @BindView(R.id.iv_quantity_label) CustomTextView mTvQuantityLabel;
    @BindView(R.id.rl_discount_details) RelativeLayout mRlDiscountDetails;
    @BindView(R.id.rl_product_total) RelativeLayout mRlProductTotal;
    @BindView(R.id.tv_product_total_currency) CustomTextView mTvTotalCurrency;
    @BindView(R.id.tv_product_total_price) CustomTextView mTvTotalPrice;
    @BindView(R.id.tv_in_app_policy) CustomTextView mTvInAppPolicy;
    @BindView(R.id.btn_pay_card) CustomButton mBtnPayCard;
    @BindView(R.id.qty_controller) LinearLayout mLlQtyController;

    /**
     * Latest checkout; it starts from the arguments and is replaced by every checkout callback.
     */
    private Checkout checkout;
    /**
     * Unit price used for the undiscounted line total; it is taken from the argument checkout's
     * total price, not its subtotal.
     */
    private BigDecimal productPrice;
    /**
     * Difference between the server subtotal and the local total; it is null when no discount is
     * shown, and it is forwarded to payment only when set.
     */
    private BigDecimal discountPrice;
    private Unbinder unbinder;

    /**
     * The arguments should carry "checkout", "productName" and the in-app flag; initViews and
     * buildPaymentArgs read them.
     */
    public static ProductPromoCodeFragment newInstance(Bundle args) {
        ProductPromoCodeFragment fragment = new ProductPromoCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_promo_code, container, false);
        // Kept so that onDestroyView can release the bindings before the view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    /**
     * Compares the locally computed total with the server subtotal to decide whether a promo took
     * effect; for example, a price of 50 and a quantity of 2 give 100, and a subtotal of 80 shows
     * a discount of -20 and a total of 80.
     */
    @Override
    public void onCheckoutSaved(Checkout checkout) {
        mTvDiscountTitle.setText(String.format("%s (%s)", getString(R.string.discount),
                mEtEnterProm.getText()));
        // Integer.valueOf throws if the quantity text is not a plain integer; the quantity buttons
        // only ever write digits here.
        final BigDecimal qty = BigDecimal.valueOf(Integer.valueOf(mTvQuantity.getText().toString()));
        BigDecimal currentTotalPrice = productPrice.multiply(qty);
        this.checkout = checkout;
        BigDecimal subtotalPrice = checkout.getSubtotalPrice();
        // BigDecimal.equals is sensitive to scale, so 100.0 and 100.00 count as different in the
        // check below.
        if (currentTotalPrice != null && subtotalPrice != null) {
            mTvProductPrice.setText(getString(R.string.dollar_price_amount, currentTotalPrice));
            // A discount row appears only when the totals differ and a code is still typed in; the
            // promo field is then locked so it cannot be edited while the discount applies.
            if (!currentTotalPrice.equals(subtotalPrice) && !mEtEnterProm.getText().toString().isEmpty()) {
                setPromoEnabled(false);
                mRlDiscountDetails.setVisibility(View.VISIBLE);
                // Subtotal minus the local total, so a real discount shows as a negative amount.
                discountPrice = subtotalPrice.subtract(currentTotalPrice);
                if (discountPrice != null) {
                    mTvDiscountPriceCurrencyCode.setText(checkout.getCurrency());
                    mTvDiscountPrice.setText(getString(R.string.dollar_price_amount, discountPrice));
                    mRlProductTotal.setVisibility(View.VISIBLE);
                    mTvTotalCurrency.setText(checkout.getCurrency());
                    mTvTotalPrice.setText(getString(R.string.dollar_price_amount, checkout.getSubtotalPrice()));
                }
            } else {
                // No discount applies, so the rows are hidden and discountPrice is cleared, which
                // keeps it out of the payment arguments.
                mRlDiscountDetails.setVisibility(View.GONE);
                mRlProductTotal.setVisibility(View.GONE);
                discountPrice = null;
                setPromoEnabled(true);
            }
        }
    }

    /**
     * A corrected checkout is handled exactly like a saved one.
     */
    @Override
    public void onCheckoutUpdated(Checkout correctedCheckout) {
        onCheckoutSaved(correctedCheckout);
    }

    @Override
    public void showContent() {
        retryAction();
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showInfoDialog(getContext(), message);
    }

    /**
     * Keeps the apply button enabled only while the promo field has text.
     */
    @OnTextChanged(value = R.id.et_enter_promo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChange() {
        if (TextUtils.isEmpty(AppUtils.getTextOrEmpty(mEtEnterProm))) {
            mTvApplyPromo.setEnabled(false);
        } else {
            mTvApplyPromo.setEnabled(true);
        }
    }

    /**
     * The Done key applies the code, but only when the field is not empty.
     */
    @OnEditorAction(R.id.et_enter_promo)
    boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(AppUtils.getTextOrEmpty(mEtEnterProm))) {
                applyPromoCode(AppUtils.getTextOrEmpty(mEtEnterProm));
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs.
        return false;
    }

    /**
     * Does nothing when offline or when there is no checkout yet. An empty code is passed through
     * as is; this is how the discount-remove click clears a promo.
     */
    private void applyPromoCode(String code) {
        if (NetworkUtils.isConnected(getContext(), true)) {
            if (checkout != null) {
                promoPresenter.addLineItem(code, checkout.getId());
            }
        }
    }

    /**
     * Resets the screen after a rejected code: it clears and unlocks the field, restores the
     * quantity from the checkout's first line item, and hides the discount and total rows.
     */
    @Override
    public void showUserError(String userMessage, String devMessage) {
        mEtEnterProm.setText("");
        setPromoEnabled(true);
        refreshQuantity();
        AppUtils.showDialogIfActive(getContext(),
                userMessage,
                getString(R.string.promo_code_fail_msg),
                getString(android.R.string.ok),
                "",
                null);
        mRlDiscountDetails.setVisibility(View.GONE);
        mRlProductTotal.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    /**
     * Build the args passed on to the payment step.
     *
     * @return args
     */
    private Bundle buildPaymentArgs() {
        // Each key is added only when its source value exists, so the payment step has to cope
        // with absent keys.
        Bundle args = new Bundle();

        if (checkout != null) {
            args.putParcelable("checkout", checkout);
        }

        if (discountPrice != null) {
            // The discount is sent as a double; at that point it is no longer an exact BigDecimal.
            args.putDouble("discount_price", discountPrice.doubleValue());
        }

        // Copies the product fields from this fragment's own arguments unchanged; a missing
        // boolean or int comes through as false or 0.
        if (getArguments() != null) {
            final String productName = getArguments().getString("productName");
            final String productShortDescriptionTitle = getArguments().getString("productShortDescriptionTitle");
            args.putString("productImageUrl", getArguments().getString("productImageUrl"));
            args.putString("productShortDescriptionTitle", productShortDescriptionTitle);
            args.putString("productName", productName);
            args.putBoolean("is_inapp_purchase", getArguments().getBoolean("is_inapp_purchase"));
            args.putInt("productID", getArguments().getInt("productID"));
            args.putString("inapp_purchase_success_msg", getArguments().getString("inapp_purchase_success_msg"));
        }
        return args;
    }

    @OnClick({
            R.id.iv_toolbar_back,
            R.id.btn_pay_card,
            R.id.fl_pay_card_btn,
            R.id.tv_discount_remove,
            R.id.iv_remove,
            R.id.iv_add,
            R.id.tv_apply_promo})
    public void onViewClicked(final View v) {
        // Dispatches on the view id; every id listed in the annotation has a case, and any other
        // id is only logged.
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                hideKeyboard2(v);
                if (fragmentListener != null) {
                    // Action 6 is sent with no arguments; the listener decides what it means.
                    fragmentListener.onFragmentAction(6, null);
                }
                break;
            case R.id.fl_pay_card_btn:
                break;
            case R.id.btn_pay_card:
                /* button debounce to prevent double click */
                mBtnPayCard.setEnabled(false);
                // The pay button is disabled first, so a second tap cannot send action 20 twice,
                // whether or not the network check passes.
                if (NetworkUtils.isConnected(getContext(), true)) {
                    Bundle paymentArgs = buildPaymentArgs();
                    if (fragmentListener != null) {
                        fragmentListener.onFragmentAction(20, paymentArgs);
                    }
                }
                // Turns the button back on after 100 ms in every case, including when offline.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBtnPayCard.setEnabled(true);
                    }
                }, 100);
                break;

            case R.id.tv_discount_remove:
                mEtEnterProm.setText("");
                // Sends an empty code to replace the current promo line item, then unlocks the
                // field again.
                applyPromoCode("");
                setPromoEnabled(true);

                break;
            case R.id.tv_apply_promo:
                applyPromoCode(AppUtils.getTextOrEmpty(mEtEnterProm));

                break;
            case R.id.iv_remove:
                final int currentQty = Integer.parseInt(mTvQuantity.getText().toString());
                // Quantity has a floor of 1; a tap at 1 is ignored and sends no request.
                if (currentQty > 1) {
                    mTvQuantity.setText(String.valueOf(currentQty - 1));
                    updateCheckoutQuantity();
                }
                break;
            case R.id.iv_add:
                // There is no upper limit; each tap adds one and sends a reload right away.
                mTvQuantity.setText(String.valueOf(Integer.parseInt(mTvQuantity.getText().toString()) + 1));
                updateCheckoutQuantity();
                break;
            default:
                AppUtils.logCrashlyticsCase(
                        ProductPromoCodeFragment.class.getSimpleName(),
                        v.getId(),
                        "onViewClicked",
                        getString(R.string.action_not_supported)
                );
                break;
        }
    }

    /**
     * Restores the quantity text from the first line item of the stored checkout; nothing changes
     * if there is no checkout or line item.
     */
    private void refreshQuantity(){
        if(checkout != null) {
            final LineItem lineItem = AppUtils.firstOrNull(checkout.getLineItems());
            if (lineItem != null) {
                mTvQuantity.setText(String.valueOf(lineItem.getQuantity()));
            }
        }
    }

    /**
     * The quantity text has already been changed, so if the request cannot be sent it is rolled
     * back from the checkout.
     */
    private void updateCheckoutQuantity(){
        if(NetworkUtils.isConnected(getContext(),true)) {
            if(checkout != null) {
                // Sends the whole checkout with the new quantity; the totals refresh only when a
                // Checkout callback arrives.
                quantityPresenter.loadCheckout(checkout, Integer.parseInt(mTvQuantity.getText().toString()));
            } else {
                refreshQuantity();
            }
        } else {
            refreshQuantity();
        }
    }

    /**
     * Releases the view bindings and detaches both presenters before the base teardown, so that no
     * callback reaches views that have been cleared.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (promoPresenter.isViewAttached(this)) {
            promoPresenter.detachView(this);
        }
        if (quantityPresenter.isViewAttached(this)) {
            quantityPresenter.detachView(this);
        }

        super.onDestroyView();
    }

    /**
     * Resets the screen to one unit and no discount, creates and attaches new presenters, and
     * fills the product rows from the arguments.
     */
    @Override
    protected void initViews(View v) {
        mTvApplyPromo.setEnabled(false);
        showTitleText(getString(R.string.checkout));
        mTvAppTitle.setText(AppUtils.getTitleWithColor(v.getContext(), R.color.colorPrimaryDark));
        mRlDiscountDetails.setVisibility(View.GONE);
        mRlProductTotal.setVisibility(View.GONE);

        mTvQuantity.setText("1");
        quantityPresenter = new CheckoutPresenter(getContext());
        quantityPresenter.attachView(this);

        promoPresenter = new CheckoutLinePresenter(getContext());
        promoPresenter.attachView(this);

        setupInAppPolicy();

        if (getArguments() != null) {
            Checkout checkout = getArguments().getParcelable("checkout");
            if (checkout != null) {
                this.checkout = checkout;
                // productPrice comes from the total price, while the displayed price comes from
                // the subtotal; onCheckoutSaved compares those two figures.
                productPrice = checkout.getTotalPrice();
                mTvProductPriceCurrencyCode.setText(checkout.getCurrency());
                mTvProductPrice.setText(getString(R.string.dollar_price_amount, checkout.getSubtotalPrice()));
            }

            String productName = getArguments().getString("productName");
            mTvProductTitle.setText(productName);

            // Only in-app purchases show the quantity label, the quantity controls and the policy
            // text; other purchases stay at the default quantity of 1.
            mTvQuantityLabel.setVisibility(getArguments().getBoolean("is_inapp_purchase")
                    ? View.VISIBLE : View.GONE);

            mLlQtyController.setVisibility(getArguments().getBoolean("is_inapp_purchase")
                    ? View.VISIBLE : View.GONE);

            mTvInAppPolicy.setVisibility(getArguments().getBoolean("is_inapp_purchase")
                    ? View.VISIBLE : View.GONE);
        }

        mBtnPayCard.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_payment_card,0,0,0);
    }



    /**
     * Makes the end of the policy text a link that opens a terms page through action 22.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupInAppPolicy() {

        String str = getString(R.string.inapp_policy_text);
        final String strColor = getString(R.string.seaportdx_inapp_value);

        // The link is the last strColor.length() characters of str; for example, a 40-character
        // text with a 12-character value splits at 28.
        int startPos = str.length() - strColor.length();
        int endPos = str.length();

        SpannableStringBuilder ssb = AppUtils.buildColoredSpan(getContext(), str, 0, startPos, R.color.brownish_grey, R.color.blue);

        // The link fires only when a listener exists and the device is online; the page title is
        // sent empty.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (fragmentListener != null && NetworkUtils.isConnected(getContext(), true)) {
                    Bundle args = new Bundle();
                    args.putString("webUrl", "https://app.shop.example/product/inapp-terms-of-service/");
                    args.putString("title", "");
                    fragmentListener.onFragmentAction(22, args);
                }
            }

            // Turns off the underline that ClickableSpan draws by default, so the color split
            // alone marks the link.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The span covers from startPos up to one before the end; SPAN_EXCLUSIVE_INCLUSIVE lets it
        // grow with text inserted at its end.
        ssb.setSpan(clickableSpan, startPos, endPos - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // ClickableSpan only gets taps when the TextView has a LinkMovementMethod.
        mTvInAppPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvInAppPolicy.setText(ssb);
        // The listener returns false, so touch events still reach the movement method and the link
        // keeps working.
        mTvInAppPolicy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Locks or unlocks the promo field and the apply button together, and greys the code text
     * while it is locked.
     */
    private void setPromoEnabled(boolean enabled) {

        mEtEnterProm.setEnabled(enabled);
        if (enabled) {
            mEtEnterProm.setTextColor(ContextCompat.getColor(getContext(), R.color.black_two));
        } else {
            mEtEnterProm.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
        }
        mTvApplyPromo.setEnabled(enabled);
    }
}
