/*
 * Fetches a checkout's available shipping rates by node id and reports them to a ShopInfoView
 * listener. fetchShippingRates queries the checkout fragment for its web URL, shipping address and
 * available rates with their readiness flag. It maps the response to its node and subscribes with
 * an observer built around this object. onResult passes a non-empty rate list to onShopInfoLoaded
 * and calls showEmpty when the rates object or list is null or empty. A null node gets a localized
 * shipping-address message.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.ShopInfoView;
import app.shopify.ShopifyClientFactory;
import app.util.RxUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.shopify.queries.QueryMailingAddressDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryShippingRateDefinition;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import lib.net.callback.ResultCallback;

import yml.com.baselibrary.base.BaseInteractor;

public final class ShippingRateInteractor extends BaseInteractor<Storefront.Node> implements ResultCallback<Storefront.Node> {
    private Context context;
    private GraphClient shopClient;

    public ShippingRateInteractor(Context context) {
        this.context = context;
        shopClient = ShopifyClientFactory.getClient(context);
    }

    private ShopInfoView getView() {
        return ((ShopInfoView) super.getListener());
    }

    @Override
    public void onError(Throwable th) {
        if (getView() != null) {
            getView().onError(th);
        }
    }

    /**
     * checkoutId is used directly as the node id, with no conversion. A null context sends
     * nothing.
     */
    public void fetchShippingRates(ID checkoutId) {
        if (context == null) {
            return;
        }

        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery.node(checkoutId, nodeQuery -> nodeQuery.onCheckout(checkoutQuery -> {
            checkoutQuery.webUrl();
            checkoutQuery.shippingAddress(new QueryMailingAddressDefinition());
            checkoutQuery.availableShippingRates(ratesQuery -> {
                // The ready flag is fetched, but onResult decides only by the rate list, so a null
                // or empty list leads to showEmpty whatever ready holds.
                ratesQuery.ready();
                ratesQuery.shippingRates(new QueryShippingRateDefinition());
            });
        })));

        RxUtils.fromQuery(this.shopClient.queryGraph(query))
                .compose(getTransformer())
                .map(Storefront.QueryRoot::getNode)
                .subscribe(createObserver(this));

    }

    @Override
    public void onResult(Storefront.Node result, boolean flag) {
        if (result != null && getView() != null) {
            // The node result is cast to Storefront.Checkout, so the id must resolve to that node type or
            // the cast throws.
            Storefront.AvailableShippingRates cartShopInfo = ((Storefront.Checkout) result).getAvailableShippingRates();
            // Example: a list with one rate is enough for onShopInfoLoaded, while zero rates or a
            // null list go to showEmpty.
            if (cartShopInfo != null && cartShopInfo.getShippingRates() != null && cartShopInfo.getShippingRates().size() > 0) {
                getView().onShopInfoLoaded(cartShopInfo);
            } else {
                getView().showEmpty();
            }
        } else if (getView() != null) {
            getView().showError(context.getString(R.string.shipping_address_not_available));
        }
    }
}
