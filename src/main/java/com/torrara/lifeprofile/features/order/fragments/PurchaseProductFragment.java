/*
 * Shows one product's details and price and starts a checkout for it. initViews creates and
 * attaches two presenters, asks for the product details by the store ID in the arguments, and
 * hides the scroll view until onProductDetails arrives. That callback stores the details, fills
 * the texts from the arguments, loads the first image and calls requestCheckout(false) to fetch a
 * checkout for pricing. The buyNow flag is set before each checkout request, and onCheckoutLoaded
 * uses it to either fill the price views or hand the checkout to the listener with action 18. Both
 * presenters are detached in onDestroyView.
 */
package com.torrara.lifeprofile.features.order.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.listener.ActionCallback;
import app.shop.presenter.ProductDetailsPresenter;
import app.shop.presenter.VariantPresenter;
import app.shop.view.CheckoutView;
import app.shop.view.ProductDetailsView;
import app.util.AppUtils;
import app.util.NetworkUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.product.ProductDetails;
import com.torrara.lifeprofile.network.response.order.product.Variant;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

public final class PurchaseProductFragment extends Orig3nToolbarFragment implements ProductDetailsView, CheckoutView {

    @BindView(R.id.iv_purchase_product_image)
    ImageView mIvPurchaseProductImage;
    @BindView(R.id.tv_product_name)
    CustomTextView mTvProductName;
    @BindView(R.id.tv_product_price_currency)
    CustomTextView mTvProductCurrency;
    @BindView(R.id.tv_product_price)
    CustomTextView mTvProductPrice;
    @BindView(R.id.tv_product_price_actual)
    CustomTextView mTvProductPriceActual;
    @BindView(R.id.tv_product_short_dsc)
    CustomTextView mTvProductShortDsc;
    @BindView(R.id.tv_product_dsc)
    CustomTextView mTvProductDsc;
    @BindView(R.id.tv_product_purchase_steps_title)
    CustomTextView mTvProductPurchaseStepsTitle;
    @BindView(R.id.tv_product_purchase_steps_dsc)
    CustomTextView mTvProductPurchaseStepsDsc;
    @BindView(R.id.sv_main)
    ScrollView mSVMain;

    /**
     * Returned by ButterKnife.bind in onCreateView and released first in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created and attached in initViews; onDestroyView dereferences both presenters without a null
     * check, so initViews must have run before the view is destroyed.
     */
    private ProductDetailsPresenter productDetailsPresenter;
    private VariantPresenter purchasePresenter;
    private Drawable placeholderDrawable;
    /**
     * Set from the first image in onProductDetails and copied into the bundle for action 18 when
     * it is non-null.
     */
    private String productImageUrl;
    /**
     * Null until onProductDetails runs; requestCheckout and the add-product button do nothing
     * while it is null.
     */
    private ProductDetails productDetails;
    /**
     * Tells onCheckoutLoaded which path asked for the checkout; the value from the most recent
     * requestCheckout call is the one read.
     */
    private boolean buyNow;

    /**
     * The flag is stored before the network and null checks, so it changes even when no request
     * goes out; only the first variant is sent, and if none comes back nothing is requested.
     */
    private void requestCheckout(boolean buyNow) {
        this.buyNow = buyNow;
        if (NetworkUtils.checkNetwork(getContext(), true) && productDetails != null) {
            Variant variant = AppUtils.firstOrNull(productDetails.getVariants());
            if (variant != null) {
                // The fragment is attached to this presenter as a CheckoutView, so the resulting
                // checkout comes back through onCheckoutLoaded.
                purchasePresenter.addVariant(variant, "lifeprofile", null);
            }
        }
    }

    /**
     * Arguments read later by this fragment: productName, productStoreId,
     * productShortDescriptionTitle, productShortDescription and productID.
     */
    public static PurchaseProductFragment newInstance(Bundle args) {
        PurchaseProductFragment instance = new PurchaseProductFragment();
        instance.setArguments(args);
        return instance;
    }

    private void goBack() {
        // Action 6 asks the host to go back; EditProfileActivity and RegisterCheekSwapActivity
        // handle it with onBackPressed. When there is no listener, the request is dropped.
        if (listener != null) listener.onActionRequested(6, null);
    }

    private void showErrorDialog(String message) {
        // The dialog is given an empty title and an empty second button label. onCancel runs
        // retryAction and then leaves the screen, while onConfirm does nothing, so confirming
        // keeps the user here.
        AppUtils.showDialogIfActive(getContext(), "", message, getString(android.R.string.ok), "", new ActionCallback() {
            @Override
            public void onCancel() {
                retryAction();
                goBack();
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    @Override
    public void onCheckoutLoaded(Checkout checkout) {
        // True when the add-product button started the request and false when onProductDetails
        // did.
        if (buyNow) {
            Bundle b = new Bundle();
            if (getArguments() != null) {
                String productName = getArguments().getString("productName");
                String productShortDsc = getArguments().getString("productShortDescriptionTitle");
                // The image URL is added only when it is known, and the other product fields only
                // when arguments exist; the checkout itself is always added.
                if (productImageUrl != null) b.putString("productImageUrl", productImageUrl);
                b.putInt("productID", getArguments().getInt("productID"));
                b.putString("productShortDescriptionTitle", productShortDsc);
                b.putString("productName", productName);
                b.putBoolean("is_inapp_purchase", false);
            }
            b.putParcelable("checkout", checkout);
            // Action 18 carries the checkout and product fields to the host; with no listener the
            // checkout is dropped.
            if (listener != null) listener.onActionRequested(18, b);
        } else {
            mTvProductCurrency.setText(checkout.getCurrency());
            // Only the currency comes from the checkout; the amount is the first variant's price.
            // This branch is reached only after requestCheckout checked productDetails and found a
            // first variant.
            mTvProductPrice.setText(getString(R.string.dollar_price_amount, productDetails.getVariants().get(0).getPrice().toString()));
            mTvProductPriceActual.setVisibility(View.GONE);
            // The second price shows only when a compare-at price exists and differs. For example,
            // compare-at 49.99 against price 39.99 shows both and colours 39.99 with color_error;
            // if they are equal, the view stays GONE.
            if (productDetails.getVariants().get(0).getCompareAtPrice() != null && !productDetails.getVariants().get(0).getCompareAtPrice().equals(productDetails.getVariants().get(0).getPrice())) {
                mTvProductPriceActual.setVisibility(View.VISIBLE);
                mTvProductPriceActual.setText(getString(R.string.dollar_price_amount, productDetails.getVariants().get(0).getCompareAtPrice().toString()));
                mTvProductPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_error));
            }
        }
    }

    @Override
    public void showContent() {
        // Runs retryAction and then shows the product-unavailable dialog, whose cancel path leaves
        // the screen.
        retryAction();
        showErrorDialog(getString(R.string.product_details_unavailable));
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    @Override
    public void onProductDetails(ProductDetails productDetails) {
        // Stored before requestCheckout because that method reads this field.
        this.productDetails = productDetails;
        requestCheckout(false);
        // Reveals the scroll view that initViews hid while loading.
        mSVMain.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            String productShortDsc = getArguments().getString("productShortDescriptionTitle");
            String productDsc = getArguments().getString("productShortDescription");
            String productName = getArguments().getString("productName");
            mTvProductShortDsc.setText(productShortDsc);
            mTvProductDsc.setText(productDsc);
            mTvProductName.setText(productName);
        }

        // Uses the first image only; an empty image list throws IndexOutOfBoundsException here.
        productImageUrl = this.productDetails.getImages().get(0);
        AppUtils.loadImage(mIvPurchaseProductImage, productImageUrl, placeholderDrawable);
    }

    @Override
    public void showUserError(String title, String message) {
        AppUtils.showDialogIfActive(getContext(), title, message, getString(android.R.string.ok), "", null);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_purchase_product, container, false);
        // Binding must happen before initViews touches mSVMain.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        // Each presenter is detached only if this fragment is still attached to it; super runs
        // after unbinding.
        if (productDetailsPresenter.isViewAttached(this)) {
            productDetailsPresenter.detachView(this);
        }
        if (purchasePresenter.isViewAttached(this)) {
            purchasePresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @SuppressWarnings("NonConstantResourceId")
    @OnClick({R.id.iv_toolbar_back, R.id.btn_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                goBack();
                break;
            case R.id.btn_add_product:
                // With no network or no details yet, the tap does nothing further.
                if (!NetworkUtils.checkNetwork(getContext(), true) || productDetails == null)
                    return;
                requestCheckout(true);
                break;
            default:
                // Any other id is logged with the class name, the id and the method name.
                AppUtils.logCrashlyticsCase(PurchaseProductFragment.class.getSimpleName(), view.getId(), "onViewClicked", getString(R.string.action_not_supported));
                break;
        }
    }

    @Override
    public void showStatus(String message, boolean fromError) {
        // When fromError is false, the dialog's cancel path leaves the screen; when true, an info
        // dialog is shown and retryAction runs.
        if (!fromError) {
            showErrorDialog(message);
        } else {
            AppUtils.showInfoDialog(getContext(), message);
            retryAction();
        }
    }

    @Override
    protected void initViews(View mView) {
        productDetailsPresenter = new ProductDetailsPresenter(mView.getContext());
        productDetailsPresenter.attachView(this);
        purchasePresenter = new VariantPresenter(mView.getContext());
        purchasePresenter.attachView(this);
        if (getArguments() != null) {
            String productTitle = getArguments().getString("productName");
            showTitleText(productTitle);
            String productStoreID = getArguments().getString("productStoreId");
            // A missing productStoreId key gives null, which is passed on as is.
            productDetailsPresenter.loadProductDetails(productStoreID);
            // Hidden until onProductDetails makes it visible again.
            mSVMain.setVisibility(View.GONE);
        }
        placeholderDrawable = ContextCompat.getDrawable(mView.getContext(), R.drawable.bg_product_place_holder);
    }
}
