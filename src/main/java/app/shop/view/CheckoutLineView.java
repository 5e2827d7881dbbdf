/*
 * Callbacks for a checkout line change: the updated Checkout, or a user error's title and
 * description.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import yml.com.baselibrary.base.BaseView;

public interface CheckoutLineView extends BaseView {

    void showUserError(String title, String description);

    void onCheckoutUpdated(Checkout checkout);

}
