/*
 * Creates a Shopify checkout holding one unit of a chosen variant, then hands the created payload
 * or the first user error to a CartMutationView. addToCart builds the line item and custom
 * attributes and wraps them in a checkoutCreate mutation that selects the checkout and userErrors
 * fields. It runs the mutation through RxUtils on the base class schedulers. The result arrives in
 * onSuccess or onError, which both act on whatever listener BaseInteractor holds. Nothing is sent
 * when the context is null.
 */
package app.shop.interactor;

import android.content.Context;

import app.shop.view.CartMutationView;
import app.shopify.ShopifyClientFactory;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.network.response.order.product.Variant;
import com.torrara.lifeprofile.shopify.queries.InAppPayloadInfo;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.GraphClient;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

public final class AddToCartPresenter extends BaseInteractor<Storefront.CheckoutCreatePayload> implements ResponseListener<Storefront.CheckoutCreatePayload> {
    /**
     * GraphQL client built from the context by ShopifyClientFactory at construction.
     */
    private GraphClient client;
    private Context context;

    public AddToCartPresenter(Context context) {
        this.context = context;
        this.client = ShopifyClientFactory.getClient(context);
    }

    /**
     * The listener is cast to the view type on each call; callers check it for null before use.
     */
    private CartMutationView getView() {
        return ((CartMutationView) getListener());
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    public void addToCart(Variant variant, String productType, InAppPayloadInfo appPayloadInfo) {
        if (context == null) {
            return;
        }

        // Setup line items in checkout
        Storefront.CheckoutLineItemInput lineItems = new Storefront.CheckoutLineItemInput(1, new ID(variant.getId()));

        // Every checkout carries the source and product type attributes. For type "inapp" with a
        // payload, four more identify the in-app item, six in all; "inapp" without a payload gets
        // only the first two.
        List<Storefront.AttributeInput> attrList = new ArrayList<>();
        attrList.add(new Storefront.AttributeInput("shopifySource", "Android"));
        attrList.add(new Storefront.AttributeInput("productType", productType));
        // productType must be non-null here.
        if (productType.equals("inapp")) {
            if (appPayloadInfo != null) {
                attrList.add(new Storefront.AttributeInput("productId", appPayloadInfo.getProductId()));
                attrList.add(new Storefront.AttributeInput("snpId", appPayloadInfo.getSnpId()));
                attrList.add(new Storefront.AttributeInput("inappId", appPayloadInfo.getInappId()));
                attrList.add(new Storefront.AttributeInput("variant", appPayloadInfo.getVariant()));
            }
        }


        // Setup cart input
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput();
        input.setCustomAttributes(attrList);
        // The single line item is wrapped in Input.value so the field is sent as set.
        input.setLineItemsInput(Input.value(Collections.singletonList(lineItems)));

        // Create mutation cart
        Storefront.MutationQuery mutation = Storefront.mutation(root -> root.checkoutCreate(input, rootResponse -> {
            // userErrors must be selected, since onSuccess decides success by an empty error list.
            rootResponse.checkout(new QueryCheckoutDefinition());
            rootResponse.userErrors(new QueryUserErrorDefinition());
        }));

        // fromMutation turns the GraphCall into an Rx stream, and map keeps only the
        // checkoutCreate payload.
        RxUtils.fromMutation(client.mutateGraph(mutation))
                .compose(applySchedulers())
                .map(Storefront.Mutation::getCheckoutCreate)
                .subscribe(createSubscriber(this));
    }

    @Override
    public void onSuccess(Storefront.CheckoutCreatePayload cartAddQuery, boolean isFromCache) {
        // A null payload produces no callback at all.
        if (cartAddQuery != null) {
            // A null error list takes the error branch like a non-empty one; only an empty list
            // counts as success.
            if (cartAddQuery.getUserErrors() != null && cartAddQuery.getUserErrors().isEmpty()) {
                if (getView() != null) {
                    getView().onCartMutated(cartAddQuery);
                }
            } else {
                // Only the first user error is converted and shown.
                ShopifyUserError shopifyUserError = AppUtils.toShopifyUserError(AppUtils.firstOrNull(cartAddQuery.getUserErrors()));
                if (getView() != null) {
                    getView().showUserError(shopifyUserError.getTitle(), shopifyUserError.getMessage());
                }
            }
        }
    }

}
