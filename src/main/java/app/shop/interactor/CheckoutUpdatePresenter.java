package app.shop.interactor;

import android.content.Context;

import app.shop.view.CartAddView;
import app.shopify.GraphClientProvider;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.checkout.LineItem;
import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.c0;
import com.shopify.buy3.g_2;
import com.shopify.graphql.support.d_2;

import java.util.Collections;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Interactor that changes the quantity of a checkout's first line item.
 */
public final class CheckoutUpdatePresenter extends BaseInteractor<c0.b1> implements ResponseListener<c0.b1> {
    private g_2 client;
    private Context context;

    public CheckoutUpdatePresenter(Context context) {
        this.context = context;
        this.client = GraphClientProvider.getClient(context);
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
    public void onSuccess(c0.b1 mutationUpdateCartQuery, boolean isFromCache) {
        if (mutationUpdateCartQuery != null) {
            // Success requires a non-null, empty error list; a null list falls into the error
            // branch.
            if (mutationUpdateCartQuery.k() != null && mutationUpdateCartQuery.k().isEmpty()) {
                if (getView() != null) {
                    getView().onCheckoutCreated(mutationUpdateCartQuery);
                }
            } else {
                // Only the first user error is shown to the user.
                ShopifyUserError shopifyUserError = AppUtils.toShopifyUserError(AppUtils.firstOrNull(mutationUpdateCartQuery.k()));
                if (getView() != null) {
                    getView().showUserError(shopifyUserError.getTitle(), shopifyUserError.getMessage());
                }
            }
        }
    }

    public void updateCheckoutLine(Checkout updateCheckout, Integer incremental) {
        if (context == null) {
            return;
        }

        String checkoutId = updateCheckout.getId();

        d_2 cartId = new d_2(checkoutId);
        c0.d1 cartIdList = payload -> {
            payload.e(new QueryCheckoutDefinition());
            payload.f(new QueryUserErrorDefinition());
        };
        c0.y0 lineItemInput = new c0.y0();
        // The value is passed as the line's quantity.
        lineItemInput.c(incremental);
        // Only the first line item is updated; any other lines are left unchanged.
        LineItem lineItem = AppUtils.firstOrNull(updateCheckout.getLineItems());
        // With no line items both ids become null and are still sent in the request.
        String variantId = (lineItem != null ? lineItem.getVariantId() : null);
        lineItemInput.d(new d_2(variantId));
        String lineItemId = (lineItem != null ? lineItem.getId() : null);
        lineItemInput.b(new d_2(lineItemId));
        // Requests the checkout and user errors back so the result can be checked.
        c0.h3 mutationUpdateCartQuery = c0.a(root -> root.i(cartId, Collections.singletonList(lineItemInput), cartIdList));

        RxUtils.wrapMutation(client.c(mutationUpdateCartQuery))
                .d(applySchedulers())
                .k(c0.g3::n)
                .b(createSubscriber(this));
    }
}
