/*
 * Updates the email on a checkout through a checkoutEmailUpdate mutation and reports the outcome
 * to a ProductView listener. updateCheckout wraps the checkout id string in a GraphQL ID and
 * requests the checkout and user errors. It then subscribes through the base transformer with an
 * observer built around this object. onResult forwards a clean payload to onProductLoaded;
 * otherwise it forwards the first user error to showUserError. A null payload is dropped before
 * the view is looked up.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.ProductView;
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

public final class CheckoutInteractor extends BaseInteractor<Storefront.CheckoutEmailUpdatePayload> implements ResultCallback<Storefront.CheckoutEmailUpdatePayload> {
    private Context context;
    private GraphClient shopClient;

    public CheckoutInteractor(Context context) {
        this.context = context;
        shopClient = ShopifyClientFactory.getClient(context);
    }

    private ProductView getView() {
        return ((ProductView) super.getListener());
    }

    @Override
    public void onError(Throwable th) {
        if (getView() != null) {
            getView().onError(th);
        }
    }

    @Override
    public void onResult(Storefront.CheckoutEmailUpdatePayload payload, boolean flag) {
        // A null payload produces no view callback at all.
        if (payload != null) {
            // Success requires a non-null, empty error list. Any other case is handled as a user
            // error.
            if (payload.getUserErrors() != null && payload.getUserErrors().isEmpty()) {
                if (getView() != null) {
                    getView().onProductLoaded(payload);
                }
            } else {
                // Only the first user error is converted. Its title and message become the two
                // arguments of showUserError, in that order.
                ShopifyUserError userError = AppUtils.toShopifyUserError(AppUtils.firstOrNull(payload.getUserErrors()));
                if (getView() != null) {
                    getView().showUserError(userError.getTitle(), userError.getMessage());
                }
            }
        }
    }

    public void updateCheckout(String checkoutId, String email) {
        if (context == null) {
            return;
        }

        // The string is wrapped as given. Unlike ProductInteractor.fetchProduct, no base64
        // encoding is applied here.
        ID identifier = new ID(checkoutId);
        Storefront.CheckoutEmailUpdatePayloadQueryDefinition definition = payloadQuery -> {
            payloadQuery.checkout(new QueryCheckoutDefinition());
            payloadQuery.userErrors(new QueryUserErrorDefinition());
        };
        // The checkout ID comes first and the email second in this mutation's arguments.
        RxUtils.fromMutation(this.shopClient.mutateGraph(Storefront.mutation(mutationQuery -> mutationQuery.checkoutEmailUpdate(identifier, email, definition))))
                .compose(getTransformer())
                .map(Storefront.Mutation::getCheckoutEmailUpdate)
                .subscribe(createObserver(this));
    }

}
