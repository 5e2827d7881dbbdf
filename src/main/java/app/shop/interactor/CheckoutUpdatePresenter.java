/*
 * Sets the quantity of the first line item of an existing checkout through a
 * checkoutLineItemsUpdate mutation. It then hands the payload or the first user error to a
 * CartAddView. updateCheckoutLine reads the checkout id and first line item, builds the update
 * input, and runs the mutation through RxUtils on the base schedulers. onSuccess and onError
 * report through whatever listener BaseInteractor holds. No request is sent when the context is
 * null.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.CartAddView;
import app.shopify.ShopifyClientFactory;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.checkout.LineItem;
import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.GraphClient;
import com.shopify.graphql.support.ID;

import java.util.Collections;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

public final class CheckoutUpdatePresenter extends BaseInteractor<Storefront.CheckoutLineItemsUpdatePayload> implements ResponseListener<Storefront.CheckoutLineItemsUpdatePayload> {
    private GraphClient client;
    private Context context;

    public CheckoutUpdatePresenter(Context context) {
        this.context = context;
        this.client = ShopifyClientFactory.getClient(context);
    }

    private CartAddView getView() {
        return ((CartAddView) getListener());
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    @Override
    public void onSuccess(Storefront.CheckoutLineItemsUpdatePayload mutationUpdateCartQuery, boolean isFromCache) {
        if (mutationUpdateCartQuery != null) {
            // Success needs a non-null, empty userErrors list; a null payload triggers no
            // callback.
            if (mutationUpdateCartQuery.getUserErrors() != null && mutationUpdateCartQuery.getUserErrors().isEmpty()) {
                if (getView() != null) {
                    getView().onCheckoutCreated(mutationUpdateCartQuery);
                }
            } else {
                ShopifyUserError shopifyUserError = AppUtils.toShopifyUserError(AppUtils.firstOrNull(mutationUpdateCartQuery.getUserErrors()));
                // A null converted error is skipped, so nothing is shown in that case.
                if (getView() != null && shopifyUserError != null) {
                    getView().showUserError(shopifyUserError.getTitle(), shopifyUserError.getMessage());
                }
            }
        }
    }

    /**
     * incremental is passed unchanged as the line's quantity value.
     */
    public void updateCheckoutLine(Checkout updateCheckout, Integer incremental) {
        if (context == null) {
            return;
        }

        String checkoutId = updateCheckout.getId();

        ID cartId = new ID(checkoutId);
        // Selects the checkout and its userErrors; onSuccess depends on the userErrors field being
        // present.
        Storefront.CheckoutLineItemsUpdatePayloadQueryDefinition cartIdList = payload -> {
            payload.checkout(new QueryCheckoutDefinition());
            payload.userErrors(new QueryUserErrorDefinition());
        };
        Storefront.CheckoutLineItemUpdateInput lineItemInput = new Storefront.CheckoutLineItemUpdateInput();
        lineItemInput.setQuantity(incremental);
        // Only the first line item is put in the request; any other lines in the checkout are left
        // out.
        LineItem lineItem = AppUtils.firstOrNull(updateCheckout.getLineItems());
        // With no line items, both the variant id and the line id given to the input are null.
        String variantId = (lineItem != null ? lineItem.getVariantId() : null);
        lineItemInput.setVariantId(new ID(variantId));
        String lineItemId = (lineItem != null ? lineItem.getId() : null);
        lineItemInput.setId(new ID(lineItemId));
        Storefront.MutationQuery mutationUpdateCartQuery = Storefront.mutation(root -> root.checkoutLineItemsUpdate(cartId, Collections.singletonList(lineItemInput), cartIdList));

        // The stream runs on the base schedulers and is unwrapped to the checkoutLineItemsUpdate
        // payload before onSuccess.
        RxUtils.fromMutation(client.mutateGraph(mutationUpdateCartQuery))
                .compose(applySchedulers())
                .map(Storefront.Mutation::getCheckoutLineItemsUpdate)
                .subscribe(createSubscriber(this));
    }
}
