/*
 * A single callback that delivers the shipping details from ShippingAddressPresenter; errors come
 * through the inherited onError.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.customer.ShippingDetailsResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface ShippingDetailsView extends LoadingCallback {

    void onShippingDetails(ShippingDetailsResponse shippingDetailsResponse);

}
