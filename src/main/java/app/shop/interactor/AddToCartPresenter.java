package app.shop.interactor;

import android.content.Context;

import app.shop.view.CartMutationView;
import app.shopify.GraphClientProvider;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.network.response.order.product.Variant;
import com.torrara.lifeprofile.shopify.queries.InAppPayloadInfo;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.c0;
import com.shopify.buy3.g_2;
import com.shopify.graphql.support.d_2;
import com.shopify.graphql.support.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Interactor that creates a cart with one variant and tags it with source and product attributes.
 */
public final class AddToCartPresenter extends BaseInteractor<c0.b0> implements ResponseListener<c0.b0> {
    private g_2 client;
    private Context context;

    public AddToCartPresenter(Context context) {
        this.context = context;
        this.client = GraphClientProvider.getClient(context);
    }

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
        c0.v0 lineItems = new c0.v0(1, new d_2(variant.getId()));

        List<c0.i_2> attrList = new ArrayList<>();
        attrList.add(new c0.i_2("shopifySource", "Android"));
        attrList.add(new c0.i_2("productType", productType));
        // The in-app attributes are added only for the "inapp" type and only when payload info is
        // present; productType must be non-null or this throws.
        if (productType.equals("inapp")) {
            if (appPayloadInfo != null) {
                attrList.add(new c0.i_2("productId", appPayloadInfo.getProductId()));
                attrList.add(new c0.i_2("snpId", appPayloadInfo.getSnpId()));
                attrList.add(new c0.i_2("inappId", appPayloadInfo.getInappId()));
                attrList.add(new c0.i_2("variant", appPayloadInfo.getVariant()));
            }
        }


        // Setup cart input
        c0.a0 input = new c0.a0();
        input.b(attrList);
        input.c(e_2.d(Collections.singletonList(lineItems)));

        // Create mutation cart
        c0.h3 mutation = c0.a(root -> root.f(input, rootResponse -> {
            rootResponse.e(new QueryCheckoutDefinition());
            rootResponse.f(new QueryUserErrorDefinition());
        }));

        RxUtils.wrapMutation(client.c(mutation))
                .d(applySchedulers())
                .k(c0.g3::k)
                .b(createSubscriber(this));
    }

    @Override
    public void onSuccess(c0.b0 cartAddQuery, boolean isFromCache) {
        if (cartAddQuery != null) {
            // Success requires a non-null, empty error list; a null list is treated as an error.
            if (cartAddQuery.k() != null && cartAddQuery.k().isEmpty()) {
                if (getView() != null) {
                    getView().onCartMutated(cartAddQuery);
                }
            } else {
                // Only the first user error is shown to the user.
                ShopifyUserError shopifyUserError = AppUtils.toShopifyUserError(AppUtils.firstOrNull(cartAddQuery.k()));
                if (getView() != null) {
                    getView().showUserError(shopifyUserError.getTitle(), shopifyUserError.getMessage());
                }
            }
        }
    }

}
