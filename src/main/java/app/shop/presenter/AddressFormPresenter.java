/*
 * Validates address-form fields and submits a card payment, reporting both to a CheckoutFlowView.
 * prepareView hands the SearchPresenter model and this presenter to setModelAndListener. Results
 * then come back through onSearchResult, showError and onError. submitCheckout shows loading and
 * passes the card and checkout id on, and both onSearchResult and showError hide loading again.
 * validateAddress checks fields in a fixed order and reports only the first failure.
 */
package app.shop.presenter;

import android.text.TextUtils;

import app.shop.interactor.SearchPresenter;
import app.shop.view.CheckoutFlowView;
import app.shop.view.SearchResultView;
import app.util.AppUtils;

import yml.com.baselibrary.base.BasePresenter;

public final class AddressFormPresenter extends BasePresenter<CheckoutFlowView, Object> implements SearchResultView {
    private SearchPresenter interactor = new SearchPresenter();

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

    public void submitCheckout(com.shopify.buy3.CreditCard checkoutInput, String checkoutId) {
        if (getView() != null) {
            getView().showLoading();
            interactor.searchProducts(checkoutInput, checkoutId);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }

    /**
     * Checks run in this order: address line, name, full name, city, then state and zip. The first
     * failing check reports and returns, and onAddressValid fires only when all pass. Example: a
     * name of "Ann" splits into one part and gets showFullNameRequired, while " Ann" with a
     * leading space splits into two parts and passes.
     */
    public void validateAddress(String customerName, String addressLine1, String city, String state, String zip) {
        if (getView() != null) {
            if (TextUtils.isEmpty(addressLine1)) {
                getView().showAddressRequired();
                return;
            } else if (TextUtils.isEmpty(customerName)) {
                getView().showNameRequired();
                return;
            } else if (!TextUtils.isEmpty(customerName) && customerName.split(" ").length < 2) {
                // The name needs at least two space-separated parts
                getView().showFullNameRequired();
                return;
            } else if (TextUtils.isEmpty(city)) {
                getView().showCityRequired();
                return;
            } else if (TextUtils.isEmpty(state) || TextUtils.isEmpty(zip)) {
                getView().showStateOrZipRequired();
                return;
            }
            getView().onAddressValid();
        }
    }

    @Override
    public void onSearchResult(String errorMsg) {
        if (getView() != null) {
            getView().onFieldError(errorMsg);
            getView().hideLoading();
        }
    }
}
