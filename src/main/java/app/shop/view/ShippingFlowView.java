package app.shop.view;

import com.torrara.lifeprofile.network.response.order.customer.ShippingDetailsResponse;

import yml.com.baselibrary.base.BaseView;

/**
 * View for the shipping form; separate missing and invalid callbacks exist for email, phone and
 * zip code.
 */
public interface ShippingFlowView extends BaseView {

    void onShippingSaved(ShippingDetailsResponse response);

    void showFirstNameError();

    void showLastNameError();

    void showEmailError();

    void showInvalidEmailError();

    void showPhoneError();

    void showInvalidPhoneError();

    void showAddressError();

    void showCityError();

    void showStateError();

    void showZipCodeError();

    void showInvalidZipCodeError();

    void showCountryError();

    void showDateOfBirthError();

    void showGenderError();

    void clearErrors();

    void onAddressValid();

    void onSaveFailed();

}
