package com.torrara.lifeprofile.shopify.queries;

import com.shopify.buy3.Storefront;

/**
 * A shipping rate's handle (to choose it) and price.
 */
public final class QueryShippingRateDefinition implements Storefront.ShippingRateQueryDefinition {
    @Override
    public void define(Storefront.ShippingRateQuery rate) {
        // Only handle and price come back; no other field of the rate is fetched.
        rate.handle()
                .price();
    }
}
