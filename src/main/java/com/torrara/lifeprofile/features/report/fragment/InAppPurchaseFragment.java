/*
 * Shows an in-app product from the "inAppItem" argument and lets the user buy it. initViews fills
 * the name, texts and media from that argument and asks ProductDetailsPresenter for the store
 * product. onProductDetails shows the first variant's price, enables the button and preloads a
 * checkout through VariantPresenter, so that onCheckoutLoaded can show the currency. A click asks
 * for the checkout again with buyNow set, and the next onCheckoutLoaded packs the checkout and
 * item details into a bundle for the listener. buyNow is the shared state that tells these two
 * kinds of checkout load apart.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.report.adapter.InAppMediaFragmentAdapter;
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
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.network.response.snp.InAppPurchase;
import com.torrara.lifeprofile.shopify.queries.InAppPayloadInfo;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;
import com.torrara.lifeprofile.support.PagerIndicator;

/**
 * Details of an in-app product offered in a report (action 64): its media, name, store price,
 * highlights, about and description. Checkout creates a store checkout carrying the in-app
 * attributes (product, SNP, in-app id, result variant) and hands it to the purchase flow (action
 * 18), which ends back here.
 */
public final class InAppPurchaseFragment extends Orig3nToolbarFragment implements ProductDetailsView, CheckoutView {

    CustomTextView tvProductName;
    CustomTextView tvProductCurrency;
    CustomTextView tvProductPrice;
    CustomTextView mTvProductPriceActual;
    CustomTextView tvProductHighLite;
    CustomTextView tvProductAbout;
    CustomTextView tvProductDsc;
    ViewPager vpInAppProduct;
    PagerIndicator mPagerIndicator;
    CustomButton checkoutBtn;

    /**
     * Set in onCreateView and released in onDestroyView, which null-checks it in case no view was
     * ever created.
     */
    private Unbinder unbinder;
    private ProductDetailsPresenter productDetailsPresenter;
    private VariantPresenter checkoutPresenter;
    private InApp inApp;
    private String productId;
    private String snpId;
    private String variantName;
    /**
     * Null until onProductDetails runs; requestCheckout and onCheckoutClick both do nothing while
     * it is null, so no checkout can start before a price is known.
     */
    private ProductDetails productDetails;
    /**
     * True only between a checkout click and the checkout it produces; it decides whether
     * onCheckoutLoaded only shows the currency or also opens the purchase flow.
     */
    private boolean buyNow;

    /**
     * The arguments must carry the "inAppItem" parcelable; without it initViews leaves the screen
     * empty and the checkout button disabled.
     */
    public static InAppPurchaseFragment newInstance(Bundle args) {
        InAppPurchaseFragment fragment = new InAppPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_app_purchase, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Both presenters are attached before the argument check, so onDestroyView has them to
        // detach even when initViews returns early.
        productDetailsPresenter = new ProductDetailsPresenter(view.getContext());
        productDetailsPresenter.attachView(this);
        checkoutPresenter = new VariantPresenter(view.getContext());
        checkoutPresenter.attachView(this);
        // Stays disabled until onProductDetails finds a variant, so a click cannot run before
        // there is a price.
        checkoutBtn.setEnabled(false);
        if (getArguments() == null || getArguments().getParcelable("inAppItem") == null) {
            return;
        }
        // The report sends its ids as strings; snpId and Variant are empty when the in-app item was
        // opened from a web page.
        inApp = getArguments().getParcelable("inAppItem");
        productId = getArguments().getString("productID");
        snpId = getArguments().getString("snpId");
        variantName = getArguments().getString("Variant");

        showCenterTitle(inApp.getName());
        tvProductName.setText(inApp.getName());
        InAppPurchase purchase = inApp.getPurchase();
        if (purchase != null) {
            tvProductHighLite.setText(purchase.getHighlights());
            tvProductAbout.setText(purchase.getAbout());
            tvProductDsc.setText(purchase.getDescription());
            // Without a connection no store request is made, so the price stays blank and the
            // button stays disabled.
            if (NetworkUtils.isConnected(view.getContext(), true)) {
                productDetailsPresenter.loadProductDetails(purchase.getStoreProductId());
            }
        }
        if (inApp.getMediaList() != null && !inApp.getMediaList().isEmpty()) {
            vpInAppProduct.setAdapter(new InAppMediaFragmentAdapter(getChildFragmentManager(), inApp.getMediaList(), true));
            mPagerIndicator.configureIndicator(-1, -1, -1, R.animator.scale_with_alpha, 0, R.drawable.primary_color_fill, R.drawable.primary_darker_radius);
            // With a single media item the pager gets no indicator; from two items on, the
            // indicator follows the pager.
            if (inApp.getMediaList().size() > 1) {
                mPagerIndicator.setViewPager(vpInAppProduct);
            }
        }
    }

    /**
     * A checkout is asked for once the store product is known (for its currency), and again on
     * checkout (to hand on).
     */
    private void requestCheckout(boolean buyNow) {
        this.buyNow = buyNow;
        // Only the first variant is used; with no details or no variants, no checkout is asked
        // for.
        Variant variant = productDetails == null ? null : AppUtils.firstOrNull(productDetails.getVariants());
        if (variant != null) {
            checkoutPresenter.addVariant(variant, "inapp",
                    new InAppPayloadInfo(productId, snpId, String.valueOf(inApp.getId()), variantName));
        }
    }

    @Override
    public void onProductDetails(ProductDetails details) {
        productDetails = details;
        Variant variant = AppUtils.firstOrNull(details.getVariants());
        // With no variants the error status is shown, and the button stays disabled as initViews
        // left it.
        if (variant == null) {
            showStatus(getString(R.string.product_details_unavailable), false);
            return;
        }
        tvProductPrice.setText(variant.getPrice().toString());
        mTvProductPriceActual.setVisibility(View.GONE);
        // BigDecimal.compareTo ignores scale, so a compare-at price of 10.00 against a price of
        // 10.0 counts as equal and the struck price stays hidden; a null compare-at price also
        // keeps it hidden.
        if (variant.getCompareAtPrice() != null && variant.getCompareAtPrice().compareTo(variant.getPrice()) != 0) {
            mTvProductPriceActual.setText(variant.getCompareAtPrice().toString());
            mTvProductPriceActual.setVisibility(View.VISIBLE);
        }
        checkoutBtn.setEnabled(true);
        // Preloads a checkout only for its currency; passing false keeps onCheckoutLoaded from
        // leaving the screen.
        requestCheckout(false);
    }

    @Override
    public void onCheckoutLoaded(Checkout checkout) {
        // The currency is refreshed on every checkout load, the preload included.
        tvProductCurrency.setText(checkout.getCurrency());
        if (!buyNow || listener == null) {
            return;
        }
        // Cleared before navigating, so a later checkout load only updates the currency.
        buyNow = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkout", checkout);
        bundle.putInt("productID", parseId(productId));
        bundle.putString("productName", inApp.getName());
        bundle.putString("productShortDescriptionTitle", inApp.getShortDescription());
        if (inApp.getMediaList() != null && !inApp.getMediaList().isEmpty()) {
            bundle.putString("productImageUrl", inApp.getMediaList().get(0).mediaThumbnailUrl);
        }
        bundle.putBoolean("is_inapp_purchase", true);
        // getPurchase() is not null here, because initViews only requests product details, and
        // with them any checkout, when a purchase is present.
        bundle.putString("inapp_purchase_success_msg", inApp.getPurchase().getSuccessMessage());
        listener.onActionRequested(18, bundle);
    }

    /**
     * Turns the string id into an int, or 0 when it is not plain digits: "42" gives 42, while "4a"
     * and "-3" give 0. The isEmpty check is needed because isDigitsOnly accepts an empty string.
     */
    private static int parseId(String id) {
        return TextUtils.isDigitsOnly(id) && !TextUtils.isEmpty(id) ? Integer.parseInt(id) : 0;
    }

    public void onCheckoutClick() {
        // Needs both a connection and loaded product details; otherwise the click does nothing.
        if (NetworkUtils.isConnected(getContext(), true) && productDetails != null) {
            requestCheckout(true);
        }
    }

    public void onViewClicked(View view) {
        // Asks the host for action 6 with no arguments; without a listener the click is ignored.
        if (listener != null) {
            listener.onActionRequested(6, null);
        }
    }

    @Override
    public void showStatus(String status, boolean isForm) {
        retryAction();
        AppUtils.showInfoDialog(getContext(), status);
    }

    @Override
    public void showUserError(String title, String description) {
        AppUtils.showDialogIfActive(getContext(), title, description, getString(android.R.string.ok), "", null);
    }

    @Override
    public void showMessage(String message) {
        retryAction();
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showContent() {
        retryAction();
    }

    @Override
    public void showNetworkError() {
        retryAction();
        showLongToast(getString(R.string.server_error_message));
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void onDestroyView() {
        // The views are unbound and both presenters detached before super.onDestroyView, so the
        // presenters stop holding this fragment once its views are gone.
        if (unbinder != null) unbinder.unbind();
        if (productDetailsPresenter != null && productDetailsPresenter.isViewAttached(this)) productDetailsPresenter.detachView(this);
        if (checkoutPresenter != null && checkoutPresenter.isViewAttached(this)) checkoutPresenter.detachView(this);
        super.onDestroyView();
    }
}
