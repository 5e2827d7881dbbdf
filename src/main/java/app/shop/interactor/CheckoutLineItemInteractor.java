/*
 * Applies a discount code to a checkout through a checkoutDiscountCodeApply mutation and forwards
 * the payload to a CustomerAddressView listener. addLineItem sends its first argument as the code
 * and its second, wrapped in a GraphQL ID, as the checkout. The request asks for the checkout and
 * user errors, goes through the base transformer and is subscribed with an observer built around
 * this object. onResult passes clean payloads to onAddressesLoaded and the first user error to
 * showUserError.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.CustomerAddressView;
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

public final class CheckoutLineItemInteractor extends BaseInteractor<Storefront.CheckoutDiscountCodeApplyPayload> implements ResultCallback<Storefront.CheckoutDiscountCodeApplyPayload> {
    private Context context;
    private GraphClient shopClient;

    public CheckoutLineItemInteractor(Context context) {
        this.context = context;
        shopClient = ShopifyClientFactory.getClient(context);
    }

    private CustomerAddressView getView() {
        return ((CustomerAddressView) super.getListener());
    }

    @Override
    public void onError(Throwable th) {
        if (getView() != null) {
            getView().onError(th);
        }
    }

    /**
     * lineItem becomes the mutation's discount code argument, and checkoutId becomes the checkout
     * ID. Nothing is sent when the context is null, so no callback follows either.
     */
    public void addLineItem(String lineItem, String checkoutId) {
        if (context == null) {
            return;
        }
        ID identifier = new ID(checkoutId);
        Storefront.CheckoutDiscountCodeApplyPayloadQueryDefinition definition = payloadQuery -> {
            payloadQuery.checkout(new QueryCheckoutDefinition());
            payloadQuery.userErrors(new QueryUserErrorDefinition());
        };
        RxUtils.fromMutation(this.shopClient.mutateGraph(Storefront.mutation(mutationQuery -> mutationQuery.checkoutDiscountCodeApply(lineItem, identifier, definition))))
                .compose(getTransformer())
                .map(Storefront.Mutation::getCheckoutDiscountCodeApply)
                .subscribe(createObserver(this));
    }


    @Override
    public void onResult(Storefront.CheckoutDiscountCodeApplyPayload result, boolean flag) {
        // A null result or a missing view suppresses every callback, success and error alike.
        if (result != null && getView() != null) {
            // An empty, non-null error list is the only success case.
            if (result.getUserErrors() != null && result.getUserErrors().isEmpty()) {
                getView().onAddressesLoaded(result);
            } else {
                ShopifyUserError userErrors = AppUtils.toShopifyUserError(AppUtils.firstOrNull(result.getUserErrors()));
                if (getView() != null) {
                    getView().showUserError(userErrors.getTitle(), userErrors.getMessage());
                }
            }
        }
    }
}
