/*
 * Completes a checkout with a credit card through OrderPlacePresenter and reports the outcome to a
 * CheckoutFlowView. placeOrder shows loading and hands over the input string and the checkout. The
 * outcome then arrives through the callbacks this presenter implements: onOrderPlaced,
 * onOrderFailed, showUserError, showError or onError. Success and failure show their result before
 * hiding loading, while the two message methods hide loading first.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.OrderPlacePresenter;
import app.shop.view.CheckoutFlowView;
import app.shop.view.OrderPlacementView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.BasePresenter;

public final class OrderPresenter extends BasePresenter<CheckoutFlowView, Storefront.CheckoutCompleteWithCreditCardPayload> implements OrderPlacementView {
    private OrderPlacePresenter interactor;

    public OrderPresenter(Context context) {
        interactor = new OrderPlacePresenter(context);
    }

    @Override
    public void onOrderFailed() {
        if (getView() != null) {
            getView().showOrderFailed();
            getView().hideLoading();
        }
    }

    @Override
    public void onOrderPlaced() {
        if (getView() != null) {
            getView().showOrderPlaced();
            getView().hideLoading();
        }
    }


    @Override
    public void showUserError(String email, String errorMsg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showUserError(email, errorMsg);
        }
    }

    @Override
    public void showError(String msg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showMessage(msg);
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * Only an attached view starts the order. The input string and checkout go to the model
     * unchanged.
     */
    public void placeOrder(String input, Checkout checkout) {
        if (getView() != null) {
            getView().showLoading();
            interactor.placeOrder(input, checkout);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }

}
