package app.shop.view;

import com.torrara.lifeprofile.network.response.order.customer.ShippingDetailsResponse;

import yml.com.baselibrary.base.BaseView;

/**
 * View for the customer-details form: the order details to prefill it, one callback per invalid
 * billing or shipping field, and updateCheckoutEmail once both addresses are valid.
 */
public interface ShippingFlowView extends BaseView {

    void onShippingSaved(ShippingDetailsResponse response);

    void onBillingFirstNameInvalid();

    void onBillingLastNameInvalid();

    void onBillingAddressInvalid();

    void onBillingCityInvalid();

    void onBillingPhoneInvalid();

    void onShippingPhoneInvalid();

    void onShippingAddressInvalid();

    void onShippingCityInvalid();

    void onBillingStateInvalid();

    void onBillingPostalCodeInvalid();

    void onShippingPostalCodeInvalid();

    void onBillingCountryInvalid();

    void onShippingFirstNameInvalid();

    void onShippingLastNameInvalid();

    void onShippingStateInvalid();

    void updateCheckoutEmail();

    void onShippingCountryInvalid();

    void onNoOp();

    void onNoOpSecond();

}
