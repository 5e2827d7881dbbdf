package app.shop.interactor;

import android.content.Context;

import app.shop.view.ShopDataView;
import app.shopify.GraphClientProvider;
import app.util.RxUtils;

import com.shopify.buy3.c0;
import com.shopify.buy3.g_2;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Interactor that loads basic shop fields and hands them to the view.
 */
public final class ShopInfoPresenter extends BaseInteractor<c0.z3> implements ResponseListener<c0.g5> {
    private g_2 client;
    private Context context;

    public ShopInfoPresenter(Context context) {
        this.context = context;
        this.client = GraphClientProvider.getClient(context);
    }

    private ShopDataView getView() {
        return ((ShopDataView) getListener());
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    public void fetchShopInfo() {
        // Without a context no client exists to query, so the call does nothing.
        if (context == null) {
            return;
        }

        // Query selects the shop fields needed for display.
        c0.y4 query = c0.b(
                Shopify -> Shopify.f(
                        shop -> shop.e(
                                shopFields -> {
                                    shopFields.e();
                                    shopFields.g();
                                    shopFields.h();
                                    shopFields.i();
                                    shopFields.j();
                                    shopFields.f();
                                }
                        )
                )
        );

        // Runs on the standard schedulers; the mapped root result is delivered to onSuccess.
        RxUtils.wrapQuery(client.d(query))
                .d(applySchedulers())
                .k(c0.x4::k)
                .b(createSubscriber(this));
    }

    @Override
    public void onSuccess(c0.g5 shopDataQuery, boolean isFromCache) {
        // A null result is ignored and the view is not notified.
        if (getView() != null && shopDataQuery != null) {
            c0.z3 shopInfo = shopDataQuery.j();
            getView().onShopDataLoaded(shopInfo);
        }
    }
}
