/*
 * Callbacks for saving a checkout: the saved Checkout, or a user error's title and description.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import yml.com.baselibrary.base.BaseView;

public interface CheckoutSaveView extends BaseView {

    void onCheckoutSaved(Checkout checkout);

    void showUserError(String title, String description);

}
