/*
 * Callbacks for a checkout form: the loaded Checkout, one method each for a missing name, full
 * name, address, city or state/zip, a generic field error and notice, a valid address, and an
 * order placed or failed.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import yml.com.baselibrary.base.BaseView;

public interface CheckoutFlowView extends BaseView {

    void onCheckoutReady(Checkout checkout);

    void showNameRequired();

    void onFieldError(String fieldName);

    void onNotice(String message);

    void showFullNameRequired();

    void showAddressRequired();

    void showCityRequired();

    void showStateOrZipRequired();

    void onAddressValid();

    void showOrderPlaced();

    void showOrderFailed();

    void showUserError(String title, String description);

}
