/*
 * A single callback that delivers a loaded order as a Checkout.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import yml.com.baselibrary.base.BaseView;

public interface OrderView extends BaseView {

    void onOrderLoaded(Checkout order);

}
