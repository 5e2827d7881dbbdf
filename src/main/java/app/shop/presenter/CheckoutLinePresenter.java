/*
 * Applies a code to a checkout through CheckoutLineItemInteractor and reports to a
 * CheckoutSaveView. addLineItem shows loading and passes its two strings straight on. shipping
 * becomes the interactor's lineItem, which is sent as the discount code, and tax becomes its
 * checkout id. onAddressesLoaded maps the checkout only when both payload and checkout are
 * non-null, and hides loading either way.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.CheckoutLineItemInteractor;
import app.shop.view.CheckoutSaveView;
import app.shop.view.CustomerAddressView;
import app.shopify.mapper.CheckoutMapper;
import app.util.AppUtils;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.BasePresenter;

public final class CheckoutLinePresenter extends BasePresenter<CheckoutSaveView, Storefront.CheckoutDiscountCodeApplyPayload> implements CustomerAddressView {
    private CheckoutLineItemInteractor interactor;

    public CheckoutLinePresenter(Context context) {
        interactor = new CheckoutLineItemInteractor(context);
    }

    @Override
    public void showUserError(String email, String errorMsg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showUserError(email, errorMsg);
        }
    }

    @Override
    public void onAddressesLoaded(Storefront.CheckoutDiscountCodeApplyPayload payload) {
        if (getView() != null) {
            if (!(payload == null || payload.getCheckout() == null)) {
                getView().onCheckoutSaved(CheckoutMapper.toCheckout(payload.getCheckout()));
            }
            getView().hideLoading();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * Nothing is sent, and no loading is shown, while the view is detached.
     */
    public void addLineItem(String shipping, String tax) {
        if (getView() != null) {
            getView().showLoading();
            interactor.addLineItem(shipping, tax);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }

}
