/*
 * Stand-in for com.shopify.buy3.QueryGraphCall of the Shopify Buy SDK (not served here): a query call.
 */
package com.shopify.buy3;

public final class QueryGraphCall extends StoreCall<Storefront.QueryRoot> {
    QueryGraphCall(Operation<Storefront.QueryRoot> operation) {
        super(operation);
    }
}
