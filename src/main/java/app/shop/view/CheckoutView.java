/*
 * Callbacks for loading a checkout: the loaded Checkout, or a user error's title and description.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import yml.com.baselibrary.base.BaseView;

public interface CheckoutView extends BaseView {

    void onCheckoutLoaded(Checkout checkout);

    void showUserError(String title, String description);

}
