/*
 * Looks up a single product by its numeric store id and hands it to a CustomerDetailsView
 * listener. fetchProduct builds a Shopify global id, base64-encodes it and queries that node for
 * product fields and variant availability. It casts the node to Storefront.Product and subscribes
 * with an observer built around this object. onResult shows the details, or a localized
 * unavailable message for a null product; onError shows the same message for the two error types
 * it singles out. Exceptions thrown while building the request are printed and recorded with
 * Crashlytics instead of reaching the view.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.CustomerDetailsView;
import app.shopify.ShopifyClientFactory;
import app.util.AppUtils;
import app.util.RxUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.shopify.queries.QueryProductDefinition;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphHttpError;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import lib.net.callback.ResultCallback;

import yml.com.baselibrary.base.BaseInteractor;

public final class ProductInteractor extends BaseInteractor<Storefront.Product> implements ResultCallback<Storefront.Product> {
    private Context context;
    private GraphClient shopClient;

    public ProductInteractor(Context context) {
        this.context = context;
        shopClient = ShopifyClientFactory.getClient(context);
    }

    private CustomerDetailsView getView() {
        return ((CustomerDetailsView) super.getListener());
    }

    @Override
    public void onError(Throwable th) {
        if (getView() != null) {
            // HTTP-level GraphQL errors and a product the store doesn't have (a null node, which
            // map refuses) show a product-unavailable message; other failures go to the generic handler.
            if (th instanceof GraphHttpError || th instanceof NullPointerException) {
                getView().showProductUnavailable(context.getString(R.string.product_details_unavailable), false);
            } else {
                getView().onError(th);
            }
        }
    }

    public void fetchProduct(String identifier) {
        if (context == null) {
            return;
        }

        try {
            String encodedId = AppUtils.base64Encode("gid://shopify/Product/" + identifier).trim();

            Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery.node(new ID(encodedId), nodeQuery -> {
                nodeQuery.onProduct(new QueryProductDefinition());
                // Product fields come from QueryProductDefinition. For a variant node, only
                // availableForSale is requested.
                nodeQuery.onProductVariant(fragmentQuery -> fragmentQuery.availableForSale());
            }));
            RxUtils.fromQuery(this.shopClient.queryGraph(query))
                    .compose(getTransformer())
                    .map(root -> (Storefront.Product) root.getNode())
                    .subscribe(createObserver(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    @Override
    public void onResult(Storefront.Product result, boolean flag) {
        if (result != null && getView() != null) {
            getView().showProductDetails(result);
        } else if (getView() != null) {
            // Both unavailable paths pass false as the second argument, and both use the same
            // string resource.
            getView().showProductUnavailable(context.getString(R.string.product_details_unavailable), false);
        }
    }
}
