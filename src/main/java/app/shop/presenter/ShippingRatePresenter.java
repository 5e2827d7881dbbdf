/*
 * Loads a checkout's shipping rates through ShippingRateInteractor and offers the first rate's
 * handle to a PromoView. loadShippingRates shows loading only when its flag is true, but it starts
 * the fetch whenever a view is attached. onShopInfoLoaded, showEmpty and showError each hide
 * loading when a view is attached.
 */
package app.shop.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.shop.interactor.ShippingRateInteractor;
import app.shop.view.PromoView;
import app.shop.view.ShopInfoView;
import app.util.AppUtils;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import yml.com.baselibrary.base.BasePresenter;

public final class ShippingRatePresenter extends BasePresenter<PromoView, Storefront.Node> implements ShopInfoView {
    private ShippingRateInteractor interactor;

    public ShippingRatePresenter(Context context) {
        interactor = new ShippingRateInteractor(context);
    }

    @Override
    public void onShopInfoLoaded(Storefront.AvailableShippingRates cartShopInfo) {
        // Only the first rate is used, and its handle is passed to onPromoApplied when non-empty.
        // Example: with rates [standard, express], the standard handle is applied; an empty handle
        // applies nothing but still hides loading.
        if (getView() != null && cartShopInfo != null && cartShopInfo.getShippingRates() != null && !cartShopInfo.getShippingRates().isEmpty()) {
            Storefront.ShippingRate shippingRate = AppUtils.firstOrNull(cartShopInfo.getShippingRates());
            if (shippingRate != null) {
                String rate = shippingRate.getHandle();
                if (!TextUtils.isEmpty(rate)) {
                    getView().onPromoApplied(rate);
                }
            }
        }
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    @Override
    public void showError(String msg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showMessage(msg);
        }
    }

    @Override
    public void showEmpty() {
        if (getView() != null) {
            getView().hideLoading();
            getView().showNoShippingRates();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * With loading false, the fetch runs without showing the indicator. The later callbacks still
     * hide it.
     */
    public void loadShippingRates(boolean loading, ID checkoutId) {
        if (getView() != null) {
            if (loading) {
                getView().showLoading();
            }
            interactor.fetchShippingRates(checkoutId);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }
}
