/*
 * Loads the shop's payment settings from the Storefront API and gives them to a ShopDataView.
 * fetchShopInfo builds a shop query for the accepted card brands, country and currency codes,
 * payments account id, digital wallets and card vault URL. It runs the query through RxUtils on
 * the base schedulers and maps the root to the Shop, and onSuccess then takes out the payment
 * settings. Nothing is queried when the context is null.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.ShopDataView;
import app.shopify.ShopifyClientFactory;
import app.util.RxUtils;

import com.shopify.buy3.Storefront;
import com.shopify.buy3.GraphClient;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * The base type is PaymentSettings while the listener receives Shop, because map yields the Shop
 * and the settings are extracted in onSuccess.
 */
public final class ShopInfoPresenter extends BaseInteractor<Storefront.PaymentSettings> implements ResponseListener<Storefront.Shop> {
    private GraphClient client;
    private Context context;

    public ShopInfoPresenter(Context context) {
        this.context = context;
        this.client = ShopifyClientFactory.getClient(context);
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
        if (context == null) {
            return;
        }

        Storefront.QueryRootQuery query = Storefront.query(
                Shopify -> Shopify.shop(
                        shop -> shop.paymentSettings(
                                shopFields -> {
                                    shopFields.acceptedCardBrands();
                                    shopFields.countryCode();
                                    shopFields.currencyCode();
                                    shopFields.shopifyPaymentsAccountId();
                                    shopFields.supportedDigitalWallets();
                                    shopFields.cardVaultUrl();
                                }
                        )
                )
        );

        RxUtils.fromQuery(client.queryGraph(query))
                .compose(applySchedulers())
                .map(Storefront.QueryRoot::getShop)
                .subscribe(createSubscriber(this));
    }

    @Override
    public void onSuccess(Storefront.Shop shopDataQuery, boolean isFromCache) {
        // A null Shop produces no callback, while null payment settings are passed through.
        if (getView() != null && shopDataQuery != null) {
            Storefront.PaymentSettings shopInfo = shopDataQuery.getPaymentSettings();
            getView().onShopDataLoaded(shopInfo);
        }
    }
}
