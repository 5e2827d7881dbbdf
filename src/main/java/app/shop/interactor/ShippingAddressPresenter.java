/*
 * Fetches the shipping details for a partner id from Orig3nApiService and passes the response to a
 * ShippingDetailsView. The base class subscriber routes the result to onSuccess or onError, and
 * both skip the view when none is attached.
 */
package app.shop.interactor;

import app.shop.view.ShippingDetailsView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.order.customer.ShippingDetailsResponse;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

public final class ShippingAddressPresenter extends BaseInteractor<ShippingDetailsResponse> implements ResponseListener<ShippingDetailsResponse> {
    private final Orig3nApiService apiService;

    public ShippingAddressPresenter() {
        this.apiService = new Orig3nApiService();
    }

    private ShippingDetailsView getView() {
        return ((ShippingDetailsView) getListener());
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    public void fetchShippingDetails(String partnerId) {
        // No schedulers are composed here, so the stream runs on whatever threads the service's
        // stream uses.
        apiService.getShippingDetails(partnerId).subscribe(createSubscriber(this));
    }

    @Override
    public void onSuccess(ShippingDetailsResponse data, boolean fromCache) {
        // The data is passed on even when it is null.
        if (getView() != null) {
            getView().onShippingDetails(data);
        }
    }
}
