/*
 * Drives the customer-details screen. loadCustomerDetails shows a spinner and asks
 * ShippingAddressPresenter for the saved details by e-mail. The answer comes back through
 * onShippingDetails or onError, which this presenter implements as a ShippingDetailsView and which
 * prepareView pairs with the interactor. validateAddresses checks the screen's input: it reports
 * each empty required field and each malformed phone to the view, and moves on to the checkout
 * e-mail only when no check failed.
 */
package app.core.base.features.shop.presenter;

import android.text.TextUtils;

import app.shop.interactor.ShippingAddressPresenter;
import app.shop.view.ShippingDetailsView;
import app.shop.view.ShippingFlowView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;
import com.torrara.lifeprofile.network.response.order.customer.ShippingDetailsResponse;

import yml.com.baselibrary.base.BasePresenter;

/**
 * The customer-details screen's presenter: loads the buyer's saved order details (addresses and countries)
 * by e-mail, and checks the billing address and, unless it is used for both, the shipping address.
 */
public final class CustomerDetailsPresenter extends BasePresenter<ShippingFlowView, ShippingDetailsResponse> implements ShippingDetailsView {
    private ShippingAddressPresenter interactor = new ShippingAddressPresenter();

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    public void loadCustomerDetails(String email) {
        // With no view attached nothing happens: no spinner is shown and no request is made.
        if (getView() != null) {
            getView().showLoading();
            interactor.fetchShippingDetails(email);
        }
    }

    @Override
    public void onShippingDetails(ShippingDetailsResponse shippingDetailsResponse) {
        // A view that has gone before the answer arrives gets neither the spinner hidden nor the
        // details.
        if (getView() != null) {
            getView().hideLoading();
            getView().onShippingSaved(shippingDetailsResponse);
        }
    }

    @Override
    public void onError(Throwable th) {
        // Errors go to the shared handler with whatever view is attached at that moment, which may
        // be null.
        AppUtils.handleError(th, getView());
    }

    /**
     * Names, street, city, country, state and postal code are required; the phone is optional but must look
     * like one when given. Every invalid field is reported; when none is, the checkout e-mail is updated next.
     */
    public void validateAddresses(CustomerAddress billing, CustomerAddress shipping, boolean sameAsBilling) {
        ShippingFlowView view = getView();
        if (view == null) {
            return;
        }
        // The checks never return early on the first failure, so every bad field is flagged at
        // once; valid only records that some check failed.
        boolean valid = true;
        if (TextUtils.isEmpty(billing.getFirstName())) { view.onBillingFirstNameInvalid(); valid = false; }
        if (TextUtils.isEmpty(billing.getLastName())) { view.onBillingLastNameInvalid(); valid = false; }
        if (TextUtils.isEmpty(billing.getAddress1())) { view.onBillingAddressInvalid(); valid = false; }
        if (TextUtils.isEmpty(billing.getCity())) { view.onBillingCityInvalid(); valid = false; }
        if (TextUtils.isEmpty(billing.getCountry())) { view.onBillingCountryInvalid(); valid = false; }
        if (TextUtils.isEmpty(billing.getProvince())) { view.onBillingStateInvalid(); valid = false; }
        if (TextUtils.isEmpty(billing.getZip())) { view.onBillingPostalCodeInvalid(); valid = false; }
        if (!isPhoneValid(billing.getPhone())) { view.onBillingPhoneInvalid(); valid = false; }
        // When sameAsBilling is true, no shipping field is read, so the shipping address may be
        // empty or even null.
        if (!sameAsBilling) {
            if (TextUtils.isEmpty(shipping.getFirstName())) { view.onShippingFirstNameInvalid(); valid = false; }
            if (TextUtils.isEmpty(shipping.getLastName())) { view.onShippingLastNameInvalid(); valid = false; }
            if (TextUtils.isEmpty(shipping.getAddress1())) { view.onShippingAddressInvalid(); valid = false; }
            if (TextUtils.isEmpty(shipping.getCity())) { view.onShippingCityInvalid(); valid = false; }
            if (TextUtils.isEmpty(shipping.getCountry())) { view.onShippingCountryInvalid(); valid = false; }
            if (TextUtils.isEmpty(shipping.getProvince())) { view.onShippingStateInvalid(); valid = false; }
            if (TextUtils.isEmpty(shipping.getZip())) { view.onShippingPostalCodeInvalid(); valid = false; }
            if (!isPhoneValid(shipping.getPhone())) { view.onShippingPhoneInvalid(); valid = false; }
        }
        if (valid) {
            view.updateCheckoutEmail();
        }
    }

    /**
     * An empty or null phone passes, since the field is optional. Otherwise only digits, +,
     * parentheses, hyphens, dots and spaces are allowed, and at least seven digits must remain
     * once everything else is stripped. For example, "+1 (555) 123-4567" passes with 11 digits,
     * "555-12" fails with 5, and "555-1234x" fails on the letter.
     */
    private static boolean isPhoneValid(String phone) {
        return TextUtils.isEmpty(phone) || (phone.matches("[0-9+()\\-. ]+") && phone.replaceAll("\\D", "").length() >= 7);
    }
}
