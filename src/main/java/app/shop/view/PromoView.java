/*
 * Callbacks for applying a promo: the response string, a message, or no shipping rates.
 */
package app.shop.view;

import yml.com.baselibrary.base.BaseView;

public interface PromoView extends BaseView {

    @Override
    void showMessage(String message);

    void showNoShippingRates();

    void onPromoApplied(String response);
}
