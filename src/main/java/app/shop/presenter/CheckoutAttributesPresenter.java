/*
 * Updates a checkout's email through CheckoutInteractor and reports to a CheckoutAddressView.
 * updateAttributes shows loading and starts the mutation. The interactor then calls one of two
 * methods here. For a clean payload it calls onProductLoaded, which maps the checkout into
 * onAddressSaved. Otherwise it calls showUserError with the first user error's title and message.
 * Both paths hide loading before updating the view.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.CheckoutInteractor;
import app.shop.view.CheckoutAddressView;
import app.shop.view.ProductView;
import app.shopify.mapper.CheckoutMapper;
import app.util.AppUtils;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.BasePresenter;

public final class CheckoutAttributesPresenter extends BasePresenter<CheckoutAddressView, Storefront.CheckoutEmailUpdatePayload> implements ProductView {
    private CheckoutInteractor interactor;

    public CheckoutAttributesPresenter(Context context) {
        interactor = new CheckoutInteractor(context);
    }

    @Override
    public void showUserError(String email, String errorMsg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showUserError(email, errorMsg);
        }
    }

    @Override
    public void onProductLoaded(Storefront.CheckoutEmailUpdatePayload payload) {
        if (getView() != null) {
            getView().hideLoading();
            // The payload's checkout is mapped without a null check, so the mapper receives
            // whatever getCheckout() returns.
            getView().onAddressSaved(CheckoutMapper.toCheckout(payload.getCheckout()));
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * Loading is shown before the request, so a result or error callback is what clears it.
     */
    public void updateAttributes(String checkoutId, String email) {
        if (getView() != null) {
            getView().showLoading();
            interactor.updateCheckout(checkoutId, email);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }

}
