/*
 * Runs the card-payment step of a checkout. It reads a Checkout and product details from the
 * fragment arguments, fills the price breakdown, and collects the name on the card, card number,
 * CVV and an expiry chosen in a picker dialog. initViews creates and attaches five presenters,
 * fills the prices, then asks the ShippingRatePresenter for rates; every presenter reports back
 * through the view interfaces this fragment implements. Complete order sends the fields for
 * validation. The callbacks onAddressValid, onNotice and onFieldError each pass work on to another
 * presenter. The fields checkout, checkoutId, expiryMonth and expiryYear are set by the picker and
 * the callbacks, and read when the order is submitted.
 */
package com.torrara.lifeprofile.features.order.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import app.listener.ActionCallback;
import app.shop.presenter.AddressFormPresenter;
import app.shop.presenter.CartPresenter;
import app.shop.presenter.CheckoutDiscountPresenter;
import app.shop.presenter.OrderPresenter;
import app.shop.presenter.ShippingRatePresenter;
import app.shop.view.CheckoutFlowView;
import app.shop.view.PromoView;
import app.util.AppUtils;
import app.util.NetworkUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.checkout.ShippingRate;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomRelativeLayout;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;
import com.torrara.lifeprofile.support.picker.PickerDialog;
import com.torrara.lifeprofile.support.picker.PickerListener;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the view for every presenter it creates, and as the listener for the expiry picker.
 */
public final class ProductCreditCardPaymentFragment extends Orig3nToolbarFragment implements CheckoutFlowView, PromoView, PickerListener {

    @BindView(R.id.cv_total_price_details)
    CardView cvTotalPriceDetails;
    @BindView(R.id.et_name_on_card)
    CustomEditText mEtNameOnCard;
    @BindView(R.id.et_card_number)
    CustomEditText mEtCardNumber;
    @BindView(R.id.et_card_cvv)
    CustomEditText mEtCardCvv;
    @BindView(R.id.tv_total)
    CustomTextView mTvTotal;
    @BindView(R.id.tv_total_price)
    CustomTextView mTvTotalPrice;
    @BindView(R.id.tv_total_price_currency)
    CustomTextView mTvTotalPriceCurrency;
    @BindView(R.id.tv_complete_order)
    CustomTextView mTvCompleteOrder;
    @BindView(R.id.et_card_month_format)
    CustomEditText mEtCardMonthFormat;
    @BindView(R.id.iv_purchased_product_img)
    ImageView mIvPurchasedProductImg;
    @BindView(R.id.tv_purchased_product_name)
    CustomTextView mTvPurchasedProductName;
    @BindView(R.id.tv_purchased_product_price)
    CustomTextView mTvPurchasedProductPrice;
    @BindView(R.id.tv_purchased_product_price_currency)
    CustomTextView mTvPurchasedProductPriceCurrency;
    @BindView(R.id.tv_purchased_product_short_descs)
    CustomTextView mTvPurchasedProductShortDescs;
    @BindView(R.id.tv_product_name)
    CustomTextView mTvProductName;
    @BindView(R.id.tv_product_price)
    CustomTextView mTvProductPrice;
    @BindView(R.id.tv_product_price_currency)
    CustomTextView mTvProductPriceCurrency;
    @BindView(R.id.tv_shipping)
    CustomTextView mTvShipping;
    @BindView(R.id.tv_shipping_price)
    CustomTextView mTvShippingPrice;
    @BindView(R.id.tv_shipping_price_currency)
    CustomTextView mTvShippingPriceCurrency;
    @BindView(R.id.tv_taxes)
    CustomTextView mTvTaxes;
    @BindView(R.id.tv_taxes_price)
    CustomTextView mTvTaxesPrice;
    @BindView(R.id.tv_taxes_price_currency)
    CustomTextView mTvTaxesPriceCurrency;
    @BindView(R.id.tv_discount)
    CustomTextView mTvDiscount;
    @BindView(R.id.tv_discount_price)
    CustomTextView mTvDiscountPrice;
    @BindView(R.id.tv_discount_price_currency)
    CustomTextView mTvDiscountPriceCurrency;
    @BindView(R.id.ll_product_details)
    LinearLayout mLlProductDetails;
    @BindView(R.id.rl_product_details)
    RelativeLayout mRlProductDetails;
    @BindView(R.id.rl_shipping_details)
    RelativeLayout mRlShippingDetails;
    @BindView(R.id.rl_taxes_details)
    RelativeLayout mRlTaxesDetails;
    @BindView(R.id.rl_discount_details)
    RelativeLayout mRlDiscountDetails;
    @BindView(R.id.rl_total_details)
    RelativeLayout mRlTotalDetails;
    @BindView(R.id.tv_title)
    CustomTextView mTvTitle;
    @BindView(R.id.rl_parent)
    CustomRelativeLayout rlParent;
    @BindView(R.id.rl_app_title)
    RelativeLayout mRlAppTitle;

    /**
     * Panel that the iv_open_product_purchas_details click shows and hides.
     */
    @BindView(R.id.rl_product_payment_tax_details)
    RelativeLayout mRlProductPaymentTaxDetails;
    @BindView(R.id.iv_open_product_purchas_details)
    ImageView mIvOpenProductPurchasDetails;

    private Unbinder unbinder;
    /**
     * Each presenter field holds the type it is given in initPresenters, not the one its name
     * suggests. onDestroyView uses them without null checks, so initPresenters must already have
     * run.
     */
    private ShippingRatePresenter checkoutPresenter;
    private AddressFormPresenter paymentPresenter;
    private CheckoutDiscountPresenter shippingPresenter;
    private OrderPresenter discountPresenter;
    private CartPresenter completionPresenter;
    /**
     * Starts as the "checkout" argument and is replaced whenever onCheckoutReady delivers a
     * non-null checkout.
     */
    private Checkout checkout;
    /**
     * Both expiry fields are set only by onPicked, as a two-digit month and the picked year text.
     * They stay null until the user picks, and are passed on in that state.
     */
    private String expiryMonth;
    private String expiryYear;
    /**
     * Built from checkout.getId(); while it is null, onPromoApplied does nothing.
     */
    private com.shopify.graphql.support.ID checkoutId;


    /**
     * Case-insensitive linear search. It returns 0 both for an empty str and for no match, so the
     * picker falls back to its first entry. Example: with years starting at Y, the string for Y+2
     * gives 2.
     */
    private int indexOfValue (String str, String[] textArray) {
        if (TextUtils.isEmpty(str)) return 0;
        for (int i = 0; i < textArray.length; i++) {
            if (str.equalsIgnoreCase(textArray[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Both the product price and the total show checkout.getTotalPrice(); onCheckoutReady later
     * overwrites them if the shipping is not free. Requires initPresenters to have run, because it
     * calls checkoutPresenter.
     */
    private void populateCheckout() {
        if (getArguments() == null){
            return;
        }
        checkout = (Checkout) getArguments().getParcelable("checkout");
        if (checkout == null) return;

        String totalPrice = getString(R.string.dollar_price_amount, checkout.getTotalPrice());
        String taxPrice = getString(R.string.dollar_price_amount, checkout.getTaxPrice());
        mTvProductPrice.setText(totalPrice);
        mTvShipping.setText(R.string.shipping);
        mTvTaxes.setText(R.string.taxes);
        mTvDiscount.setText(R.string.discounted_price);
        String currency = checkout.getCurrency();
        mTvProductPriceCurrency.setText(currency);
        mTvShippingPriceCurrency.setText(currency);
        mTvTaxesPriceCurrency.setText(currency);
        mTvDiscountPriceCurrency.setText(currency);
        mTvTotalPriceCurrency.setText(currency);
        mTvPurchasedProductPriceCurrency.setText(currency);
        mTvTaxesPrice.setText(taxPrice);
        mTvTotalPrice.setText(totalPrice);
        // checkoutId must be built before loadShippingRates, which takes it as an argument.
        checkoutId = new com.shopify.graphql.support.ID(checkout.getId());
        checkoutPresenter.loadShippingRates(true, checkoutId);

    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so a checkout with no "discount_price" hides
     * the discount row.
     */
    private void showDiscount() {
        if (getArguments() == null){
            return;
        }
        Double discountPrice = getArguments().getDouble("discount_price");
        if (discountPrice == 0){
            mRlDiscountDetails.setVisibility(View.GONE);
        }else {
            mRlDiscountDetails.setVisibility(View.VISIBLE);
            // Rounds to cents with half-even rounding. Example: 2.345 becomes 2.34 and 2.355
            // becomes 2.36.
            BigDecimal bigDecimal = BigDecimal.valueOf(discountPrice)
            .setScale(2,
                    BigDecimal.ROUND_HALF_EVEN);
            mTvDiscountPrice.setText(getString(R.string.dollar_price_amount, bigDecimal));
        }
        // checkout comes from populateCheckout, so that method must run first for the
        // purchased-product price to be shown.
        if (checkout == null){
            return;
        }
            // The purchased product price is the checkout total plus the discount (stored negative,
            // so it is subtracted), rounded to cents with banker's rounding. Example: total 45.00
            // with discount -5.00 shows 50.00.
            BigDecimal totalPrice =
                    checkout.getTotalPrice().subtract(BigDecimal.valueOf(discountPrice).setScale(2,
                            BigDecimal.ROUND_HALF_EVEN));
            mTvPurchasedProductPrice.setText(getString(R.string.dollar_price_amount,totalPrice));

    }

    /**
     * Reads productName, productShortDescriptionTitle and productImageUrl from the arguments. The
     * placeholder drawable is handed to AppUtils.loadImage together with the URL.
     */
    private void showPurchasedProduct() {
        if (getArguments() == null){
            return;
        }
        String productName = getArguments().getString("productName");
        String productShortDescriptionTitle = getArguments().getString("productShortDescriptionTitle");
        String productImageUrl = getArguments().getString("productImageUrl");

        mTvPurchasedProductName.setText(productName);
        mTvPurchasedProductShortDescs.setText(productShortDescriptionTitle);
        Drawable placeHolder = ContextCompat.getDrawable(mIvPurchasedProductImg.getContext(), R.drawable.bg_product_place_holder);
        AppUtils.loadImage(mIvPurchasedProductImg, productImageUrl,placeHolder);

    }

    /**
     * Builds and attaches the presenters in this order: ShippingRatePresenter to
     * checkoutPresenter, CheckoutDiscountPresenter to shippingPresenter, CartPresenter to
     * completionPresenter, AddressFormPresenter to paymentPresenter (its constructor takes no
     * context), OrderPresenter to discountPresenter.
     */
    private void initPresenters() {
        checkoutPresenter = new ShippingRatePresenter(getContext());
        checkoutPresenter.attachView(this);
        shippingPresenter = new CheckoutDiscountPresenter(getContext());
        shippingPresenter.attachView(this);
        completionPresenter = new CartPresenter(getContext());
        completionPresenter.attachView(this);
        paymentPresenter = new AddressFormPresenter();
        paymentPresenter.attachView(this);
        discountPresenter = new OrderPresenter(getContext());
        discountPresenter.attachView(this);
    }

    /**
     * The bundle is read with these keys: checkout, discount_price, productName,
     * productShortDescriptionTitle, productImageUrl, is_inapp_purchase, inapp_purchase_success_msg
     * and productID.
     */
    public static ProductCreditCardPaymentFragment newInstance(Bundle bundle) {

        ProductCreditCardPaymentFragment fragment = new ProductCreditCardPaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a month and year picker preselected from the current field text. A
     * NumberFormatException from parsing that text is caught and only printed, and then no dialog
     * is shown.
     */
    private void showExpiryPicker() {
        try{
            final FragmentManager manager = getFragmentManager();
            if (manager == null) {
                return;
            }
            // Offers 60 years, starting at the current year.
            final String[] years = new String[60];
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < years.length; i++) {
                // Each pass reads the year and then moves the calendar forward one year. Adding
                // years keeps the month, so after the loop the calendar still holds the current
                // month.
                int year = calendar.get(Calendar.YEAR);
                years[i] = String.valueOf(year);
                calendar.add(Calendar.YEAR, 1);
            }
            String[] monthNames = new DateFormatSymbols(Locale.getDefault()).getMonths();
            // The default month is the current month, 1-based, as text.
            String expiryMonth = String.valueOf(calendar.get(Calendar.MONTH)+1);
            String expiryYear = "";
            // When the field holds "MM/YYYY", as written by onPicked, its two parts replace the
            // defaults. Example: "07/…" gives month "07", which preselects index 6.
            if(!TextUtils.isEmpty(mEtCardMonthFormat.getText())){
                String[] array = mEtCardMonthFormat.getText().toString().split("/");
                if(array.length == 2){
                    expiryMonth = array[0];
                    expiryYear = array[1];
                }
            }


            // Integer.parseInt can throw here on a malformed month part. The month index is
            // 0-based, and the year index is 0 when the year is not in the list.
            PickerDialog dialog = PickerDialog.newInstance(monthNames, years, Integer.parseInt(expiryMonth)-1, indexOfValue(expiryYear,years), getString(R.string.select_expiry_date));


            // Showing a DialogFragment after the fragment manager has saved its state would throw
            // IllegalStateException, so the dialog is skipped.
            if (manager.isStateSaved()) {
                return;
            }
            dialog.show(manager, PickerDialog.class.getSimpleName());
            // The listener is set after show; the chosen values arrive in onPicked.
            dialog.setPickerListener(this);
        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }

    }

    @Override
    public void showOrderFailed() {
        AppUtils.showInfoDialog(getContext(), getString(R.string.checkout_in_complete));
    }

    @Override
    public void onPromoApplied(String code) {
        // A promo code is applied only once a checkout id exists.
        if (checkoutId != null) {
            shippingPresenter.applyDiscount(code, checkoutId);
        }
    }

    @Override
    public void showContent() {

        retryAction();
    }

    /**
     * The address-form validation callbacks highlight card fields: state or zip marks the expiry
     * field, address marks the card number, city marks the CVV, and name and full name mark the
     * name on the card.
     */
    @Override
    public void showStateOrZipRequired() {

        AppUtils.highlightError(mEtCardMonthFormat);
    }

    @Override
    public void showAddressRequired() {

        AppUtils.highlightError(mEtCardNumber);
    }

    @Override
    public void showNetworkError() {

        retryAction();
    }

    @Override
    public void showNameRequired() {

        AppUtils.highlightError(mEtNameOnCard);
    }

    /**
     * The default success message includes the product name. For an in-app purchase it is replaced
     * by the "inapp_purchase_success_msg" argument.
     */
    @Override
    public void showOrderPlaced() {
        if (getArguments() == null){
            return;
        }

        String checkoutSuccessMsg = getString(R.string.checkout_complete, getArguments().getString("productName"));
        boolean is_inapp_purchase = getArguments().getBoolean("is_inapp_purchase");
        if (is_inapp_purchase){
            checkoutSuccessMsg = getArguments().getString("inapp_purchase_success_msg");
        }
        // The second button text is empty. onConfirm does nothing; onCancel forwards action 34
        // with productID and the in-app purchase values copied from the arguments.
        AppUtils.showDialogIfActive(getContext(), getString(R.string.app_name_full), checkoutSuccessMsg,
                getString(android.R.string.ok), "", new ActionCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                if (listener != null && getArguments() != null) {
                    Bundle args = new Bundle();
                    args.putInt("productID", getArguments().getInt("productID"));
                    args.putBoolean("is_inapp_purchase", getArguments().getBoolean("is_inapp_purchase"));
                    args.putString("inapp_purchase_success_msg", getArguments().getString("inapp_purchase_success_msg"));
                    listener.onFragmentAction(34,args);
                }
            }
        });
    }

    public void onEvent(int eventType, String data) {
    }

    /**
     * Called once the fields pass validation; the next step is a cart refresh on the
     * CartPresenter.
     */
    @Override
    public void onAddressValid() {

        completionPresenter.refreshCart();
    }

    /**
     * Besides showing the error, it hides the discount row, so no discount stays on screen after
     * an error.
     */
    @Override
    public void showUserError(String topic, String message) {
        AppUtils.showDialogIfActive(getContext(), topic, message,
                getString(android.R.string.ok), "", null);
        mRlDiscountDetails.setVisibility(View.GONE);


    }

    @Override
    public void showMessage(String message) {

        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showLoading() {

        hideProgress();
    }

    /**
     * Dereferences checkout and its customer address, so it assumes a checkout has already been
     * loaded.
     */
    @Override
    public void showNoShippingRates() {

        showMessage(getString(R.string.shipping_not_supported, checkout.getCustomerAddress().getProvince()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_credit_card_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showCityRequired() {

        AppUtils.highlightError(mEtCardCvv);
    }

    /**
     * Unbinds the views first, then detaches each presenter that reports this fragment as
     * attached, and only then calls super.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        if (checkoutPresenter.isViewAttached(this)) {
            checkoutPresenter.detachView(this);
        }
        if (shippingPresenter.isViewAttached(this)) {
            shippingPresenter.detachView(this);
        }
        if (completionPresenter.isViewAttached(this)) {
            completionPresenter.detachView(this);
        }
        if (paymentPresenter.isViewAttached(this)) {
            paymentPresenter.detachView(this);
        }
        if (discountPresenter.isViewAttached(this)) {
            discountPresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {

        retryAction();
    }

    @Override
    public void showFullNameRequired() {

        AppUtils.highlightError(mEtNameOnCard);
    }

    /**
     * One handler covers the toolbar back button, complete order, the detail toggle and the four
     * input fields.
     */
    @OnClick({R.id.iv_toolbar_back,
            R.id.tv_complete_order,
            R.id.et_name_on_card,
            R.id.et_card_number,
            R.id.iv_open_product_purchas_details,
            R.id.et_card_cvv,
            R.id.et_card_month_format})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                // Action 6 is sent with no arguments.
                if (listener != null) {
                    listener.onFragmentAction(6, null);
                }
                break;
            case R.id.tv_complete_order:
                // Nothing is submitted without a network connection.
                if (!NetworkUtils.isNetworkAvailable(getContext(), true)) {
                    return;
                }
                String nameOnCard = mEtNameOnCard.getText().toString();
                String cardNumber = mEtCardNumber.getText().toString();
                String cvv = mEtCardCvv.getText().toString();

                // The expiry values come from the picker fields, not from the text box, and they
                // are null if nothing was picked.
                paymentPresenter.validateAddress(nameOnCard, cardNumber, cvv, expiryMonth, expiryYear);
                break;
            case R.id.et_name_on_card:
                // Tapping a field sets its text color back to R.color.nero.
                AppUtils.setTextColorResource(mEtNameOnCard, R.color.nero);
                break;
            case R.id.et_card_number:
                AppUtils.setTextColorResource(mEtCardNumber, R.color.nero);
                break;
            case R.id.et_card_cvv:
                AppUtils.setTextColorResource(mEtCardCvv, R.color.nero);
                break;
            case R.id.et_card_month_format:
                AppUtils.setTextColorResource(mEtCardMonthFormat, R.color.nero);
                showExpiryPicker();
                break;
            case R.id.iv_open_product_purchas_details:
                // Switches only between VISIBLE and GONE; an INVISIBLE panel is left as it is.
                if (mRlProductPaymentTaxDetails.getVisibility() == View.VISIBLE){
                    mRlProductPaymentTaxDetails.setVisibility(View.GONE);
                }else if (mRlProductPaymentTaxDetails.getVisibility() == View.GONE){
                    mRlProductPaymentTaxDetails.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Any unexpected view id is logged through AppUtils.
                AppUtils.logCrashlyticsCase(ProductCreditCardPaymentFragment.class.getSimpleName(), view.getId(), "onViewClicked", getString(R.string.action_not_supported));
                break;
        }
    }

    /**
     * The parameter shadows the field; a non-null checkout replaces the stored one and its id.
     */
    @Override
    public void onCheckoutReady(Checkout checkout) {
        if (checkout == null) {
            return;
        }
        this.checkout = checkout;
        checkoutId = new com.shopify.graphql.support.ID(checkout.getId());
        ShippingRate mShipping = checkout.getShippingLine();
        // If there is no shipping line or price, the totals shown by populateCheckout stay as they
        // are.
        if (mShipping == null || mShipping.getPrice() == null) {
            return;
        }
        // Zero shipping shows the free-shipping label with no currency and leaves the totals
        // untouched. Any other price also refreshes the product, total and tax amounts from this
        // checkout.
        if (mShipping.getPrice().doubleValue() == 0) {
            mTvShippingPriceCurrency.setText("");
            mTvShippingPrice.setText(R.string.free_shipping);
        } else {
            mTvShippingPriceCurrency.setText(checkout.getCurrency());
            mTvShippingPrice.setText(getString(R.string.dollar_price_amount, mShipping.getPrice()));
            
            String totalPrice = getString(R.string.dollar_price_amount, checkout.getTotalPrice());
            String taxPrice = getString(R.string.dollar_price_amount, checkout.getTaxPrice());
            mTvProductPrice.setText(totalPrice);
            
            mTvTotalPrice.setText(totalPrice);
            mTvTaxesPrice.setText(taxPrice);
        }

    }

    /**
     * The order matters: presenters must exist before populateCheckout loads shipping rates, and
     * populateCheckout sets checkout, which showDiscount reads.
     */
    @Override
    protected void initViews(View view) {
        initPresenters();
        showTitle(R.string.payment);
        mTvTitle.setText(AppUtils.getTitleWithColor(view.getContext(), R.color.colorPrimaryDark));
        mEtCardNumber.addTextChangedListener(new CardNumberWatcher());
        // With no key listener the expiry text cannot be typed, so it changes only through the
        // picker.
        mEtCardMonthFormat.setKeyListener(null);
        populateCheckout();
        showDiscount();
        showPurchasedProduct();
        // Hides the complete-order button while the soft keyboard is open.
        rlParent.setOnSoftKeyboardListener(isOpen -> mTvCompleteOrder.setVisibility(isOpen ? View.GONE : View.VISIBLE));
    }

    /**
     * Builds the credit card from the form and submits it with the token received.
     */
    @Override
    public void onNotice(String skToken) {

        String nameOnCard = mEtNameOnCard.getText().toString();
        String cardNumber = mEtCardNumber.getText().toString();
        String cvv = mEtCardCvv.getText().toString();
        // The first word becomes the first name and the rest becomes the last name. Example: "Al
        // Bo Cy" gives "Al" and "Bo Cy".
        String firstName = nameOnCard.split(" ")[0];
        String lastName = nameOnCard.substring(firstName.length() + 1);

        com.shopify.buy3.CreditCard.Builder creditCardRequest = com.shopify.buy3.CreditCard.builder();
        creditCardRequest.firstName(firstName);
        creditCardRequest.lastName(lastName);
        creditCardRequest.number(cardNumber);
        creditCardRequest.expireMonth(expiryMonth);
        creditCardRequest.expireYear(expiryYear);
        creditCardRequest.verificationCode(cvv);

        com.shopify.buy3.CreditCard creditCard = creditCardRequest.build();

        paymentPresenter.submitCheckout(creditCard, skToken);
    }

    /**
     * Since typing is disabled, focusing the expiry field opens the picker, just as clicking it
     * does.
     */
    @OnFocusChange({R.id.et_card_month_format})
    public void onViewClicked(boolean hasFocus) {
        if (hasFocus) {
            showExpiryPicker();
        }
    }

    /**
     * monthOfYear is 0-based. Example: 2 stores "03" and shows "03/<year>", the format that
     * showExpiryPicker parses back.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onPicked(int monthOfYear, String monthName, int year, String valueName) {

        expiryMonth = String.format("%02d", monthOfYear + 1);
        expiryYear = String.format("%s", valueName);
        mEtCardMonthFormat.setText(String.format("%02d/%s", monthOfYear + 1, valueName));

    }

    /**
     * The parameter checkoutId shadows the field. The order is placed only when a checkout is
     * held.
     */
    @Override
    public void onFieldError(String checkoutId) {
        if(checkout != null){
            discountPresenter.placeOrder(checkoutId, checkout);
        }

    }
    
    /**
     * Groups the card number into blocks of four digits while keeping the cursor in place.
     */
    public class CardNumberWatcher implements TextWatcher {
        /**
         * State recorded in beforeTextChanged: the position where the edit started and the full
         * text before it.
         */
        private int previousCursor;
        private String previousText;
        /**
         * Stops re-entry, because setText inside onTextChanged fires the watcher again.
         */
        private boolean updating;
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (s == null) {
                return;
            }

            previousCursor = start;
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (updating) {
                return;
            }
            updating = true;

            String digits = s.toString().replaceAll(String.valueOf(' '), "");

            StringBuilder formattedDigits = new StringBuilder(digits);
            // Inserts at 4, 9, 14 and so on, skipping over each inserted space. Example:
            // "123456789" becomes "1234 5678 9".
            for (int i = 4; i < formattedDigits.length(); i += 5) {
                if (formattedDigits.charAt(i) != ' ') {
                    formattedDigits.insert(i, ' ');
                }
            }

            // setText below calls beforeTextChanged again, so keep the earlier state first
            int cursorBefore = previousCursor;
            String textBefore = previousText;
            String newText = formattedDigits.toString();
            int newCursorIndex;

            mEtCardNumber.setText(formattedDigits);
            // When the text grows, the cursor keeps its distance from the end. Example: typing at
            // the end of "1234" (cursor 4) gives "1234 5", so the cursor goes to 6 - (4 - 4) = 6.
            if (newText.length() > textBefore.length()) {
                newCursorIndex = newText.length() - (textBefore.length() - cursorBefore);
                mEtCardNumber.setSelection(newCursorIndex < 0 ? 0 : newCursorIndex);
            } else if (newText.length() - textBefore.length() == -2 &&
                    start >= newText.length()) {
                mEtCardNumber.setSelection(newText.length());
            } else {
                mEtCardNumber.setSelection(start);
            }

            updating = false;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
