/*
 * Loads payment settings through ShopInfoPresenter and passes the card vault URL to a
 * CheckoutFlowView. refreshCart shows loading and starts the fetch. onShopDataLoaded hides loading
 * whether or not settings arrived, and only a non-null result produces onNotice.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.ShopInfoPresenter;
import app.shop.view.CheckoutFlowView;
import app.shop.view.ShopDataView;
import app.util.AppUtils;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.BasePresenter;

public final class CartPresenter extends BasePresenter<CheckoutFlowView, Storefront.PaymentSettings> implements ShopDataView {
    private ShopInfoPresenter interactor;

    public CartPresenter(Context context) {
        interactor = new ShopInfoPresenter(context);
    }

    @Override
    public void onShopDataLoaded(Storefront.PaymentSettings shopInfo) {
        if (getView() != null) {
            if (shopInfo != null) {
                getView().onNotice(shopInfo.getCardVaultUrl());
            }
            getView().hideLoading();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * With no view attached, neither loading nor the fetch starts.
     */
    public void refreshCart() {
        if (getView() != null) {
            getView().showLoading();
            interactor.fetchShopInfo();
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }
}
