/*
 * Updates checkout line items through CheckoutUpdatePresenter and reports the updated checkout to
 * a CheckoutLineView. loadCheckout shows loading and passes the checkout and quantity to
 * updateCheckoutLine. onCheckoutCreated maps the checkout only when payload and checkout are both
 * present, and hides loading whenever a view is attached. showUserError hides loading before
 * showing the error.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.CheckoutUpdatePresenter;
import app.shop.view.CartAddView;
import app.shop.view.CheckoutLineView;
import app.shopify.mapper.CheckoutMapper;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.BasePresenter;

public final class CheckoutPresenter extends BasePresenter<CheckoutLineView, Storefront.CheckoutLineItemsUpdatePayload> implements CartAddView {
    private CheckoutUpdatePresenter interactor;

    public CheckoutPresenter(Context context) {
        interactor = new CheckoutUpdatePresenter(context);
    }

    @Override
    public void showUserError(String email, String errorMsg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showUserError(email, errorMsg);
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * variantQuantity is passed through as given, including null. A detached view means no loading
     * and no request.
     */
    public void loadCheckout(Checkout checkout, Integer variantQuantity) {
        if (getView() != null) {
            getView().showLoading();
            interactor.updateCheckoutLine(checkout, variantQuantity);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }

    @Override
    public void onCheckoutCreated(Storefront.CheckoutLineItemsUpdatePayload checkoutCreate) {
        if (getView() != null) {
            // A null payload or checkout skips the update but still reaches hideLoading below.
            if (!(checkoutCreate == null || checkoutCreate.getCheckout() == null)) {
                getView().onCheckoutUpdated(CheckoutMapper.toCheckout(checkoutCreate.getCheckout()));
            }
            getView().hideLoading();
        }
    }

}
