/*
 * Saves a shipping address on a checkout and gives the mapped checkout to an OrderView.
 * prepareView passes CustomerAddressInteractor and this presenter to setModelAndListener. The
 * interactor then reaches this presenter through onCustomerLoaded, showError or onError.
 * saveAddress forwards only while a view is attached.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.CustomerAddressInteractor;
import app.shop.view.CustomerView;
import app.shop.view.OrderView;
import app.shopify.mapper.CheckoutMapper;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;
import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.BasePresenter;

public final class AddressPresenter extends BasePresenter<OrderView, Storefront.CheckoutShippingAddressUpdatePayload> implements CustomerView {
    private CustomerAddressInteractor interactor;

    public AddressPresenter(Context context) {
        interactor = new CustomerAddressInteractor(context);
    }

    @Override
    public void onCustomerLoaded(Storefront.CheckoutShippingAddressUpdatePayload customerUpdate) {
        if (getView() != null) {
            // No loading indicator is hidden on this path; saveAddress does not show one either.
            // The checkout is mapped without a null check.
            getView().onOrderLoaded(CheckoutMapper.toCheckout(customerUpdate.getCheckout()));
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
     * No loading is shown before the request, and nothing is sent while the view is detached.
     */
    public void saveAddress(CustomerAddress customerAddress, String token) {
        if (getView() != null) {
            interactor.updateAddress(customerAddress, token);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }


}
