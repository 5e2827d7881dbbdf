/*
 * Sends a checkoutShippingLineUpdate mutation through the Storefront GraphClient and routes the
 * payload to a ProductListView listener. applyDiscount builds the mutation, asking for the
 * checkout and its user errors. It then runs the request through RxUtils.fromMutation and the base
 * transformer, maps the response to its shipping-line payload, and subscribes with an observer
 * built around this object. onResult and onError then forward to the view. The listener is fetched
 * from the base class on every callback, so it must be a ProductListView, and a missing listener
 * turns each callback into a no-op.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.ProductListView;
import app.shopify.ShopifyClientFactory;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import lib.net.callback.ResultCallback;

import yml.com.baselibrary.base.BaseInteractor;

public final class CheckoutDiscountInteractor extends BaseInteractor<Storefront.CheckoutShippingLineUpdatePayload> implements ResultCallback<Storefront.CheckoutShippingLineUpdatePayload> {
    private Context context;
    /**
     * Obtained once per instance from ShopifyClientFactory, using the context given at
     * construction.
     */
    private GraphClient shopClient;

    public CheckoutDiscountInteractor(Context context) {
        this.context = context;
        shopClient = ShopifyClientFactory.getClient(context);
    }

    private ProductListView getView() {
        return ((ProductListView) super.getListener());
    }

    @Override
    public void onError(Throwable th) {
        if (getView() != null) {
            getView().onError(th);
        }
    }

    @Override
    public void onResult(Storefront.CheckoutShippingLineUpdatePayload payload, boolean flag) {
        if (getView() != null) {
            // Only a non-null, empty userErrors list counts as success. A null list or one with
            // entries goes to the error branch, which shows only the first entry's title and
            // message.
            if (payload.getUserErrors() != null && payload.getUserErrors().isEmpty()) {
                getView().onProductsLoaded(payload);
            } else {
                ShopifyUserError userErrors = AppUtils.toShopifyUserError(AppUtils.firstOrNull(payload.getUserErrors()));
                if (getView() != null) {
                    getView().showUserError(userErrors.getTitle(), userErrors.getMessage());
                }
            }
        }
    }

    /**
     * discountCode is passed to checkoutShippingLineUpdate after the checkout id, so it is sent as
     * the shipping-line value for that checkout. No request is made when the instance was built
     * with a null context.
     */
    public void applyDiscount(String discountCode, ID checkoutId) {
        if (context == null) {
            return;
        }

        // Selects the checkout fields and the user errors so that onResult has both to inspect.
        Storefront.CheckoutShippingLineUpdatePayloadQueryDefinition definition = payloadQuery -> {
            payloadQuery.checkout(new QueryCheckoutDefinition());
            payloadQuery.userErrors(new QueryUserErrorDefinition());
        };
        RxUtils.fromMutation(this.shopClient.mutateGraph(Storefront.mutation(mutationQuery -> mutationQuery.checkoutShippingLineUpdate(checkoutId, discountCode, definition))))
                .compose(getTransformer())
                .map(Storefront.Mutation::getCheckoutShippingLineUpdate)
                .subscribe(createObserver(this));
    }
}
