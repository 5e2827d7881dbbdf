/*
 * Callbacks for saving an address: the resulting Checkout, or a user error's title and
 * description.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import yml.com.baselibrary.base.BaseView;

public interface CheckoutAddressView extends BaseView {

    void showUserError(String title, String description);

    void onAddressSaved(Checkout checkout);
}
