/*
 * Forwards a shipping-line update to CheckoutDiscountInteractor and shows the resulting checkout
 * on a CheckoutFlowView. applyDiscount shows loading first. onProductsLoaded maps a non-null
 * payload's checkout into onCheckoutReady and then hides loading. showUserError hides loading
 * before showing the error.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.CheckoutDiscountInteractor;
import app.shop.view.CheckoutFlowView;
import app.shop.view.ProductListView;
import app.shopify.mapper.CheckoutMapper;
import app.util.AppUtils;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import yml.com.baselibrary.base.BasePresenter;

public final class CheckoutDiscountPresenter extends BasePresenter<CheckoutFlowView, Storefront.CheckoutShippingLineUpdatePayload> implements ProductListView {
    private CheckoutDiscountInteractor interactor;

    public CheckoutDiscountPresenter(Context context) {
        interactor = new CheckoutDiscountInteractor(context);
    }

    @Override
    public void showUserError(String email, String errorMsg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showUserError(email, errorMsg);
        }
    }

    @Override
    public void onProductsLoaded(Storefront.CheckoutShippingLineUpdatePayload payload) {
        // Loading is hidden even when the payload is null and nothing is mapped.
        if (getView() != null) {
            if (payload != null) {
                getView().onCheckoutReady(CheckoutMapper.toCheckout(payload.getCheckout()));
            }
            getView().hideLoading();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * The String checkoutId fills the interactor's discountCode parameter, and the ID
     * discountCodes fills its checkout ID parameter, in that order.
     */
    public void applyDiscount(String checkoutId, ID discountCodes) {
        if (getView() != null) {
            getView().showLoading();
            interactor.applyDiscount(checkoutId, discountCodes);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }

}
