package com.torrara.lifeprofile.shopify.queries;

import com.shopify.buy3.Storefront;

/**
 * A user error's field path and message (see AppUtils.toShopifyUserError).
 */
public final class QueryUserErrorDefinition implements Storefront.UserErrorQueryDefinition {
    @Override
    public void define(Storefront.UserErrorQuery error) {
        // Only these two fields come back; nothing else about the error is in the response.
        error.field()
                .message();
    }
}
