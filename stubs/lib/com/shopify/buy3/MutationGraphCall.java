/*
 * Stand-in for com.shopify.buy3.MutationGraphCall of the Shopify Buy SDK (not served here): a mutation call.
 */
package com.shopify.buy3;

public final class MutationGraphCall extends StoreCall<Storefront.Mutation> {
    MutationGraphCall(Operation<Storefront.Mutation> operation) {
        super(operation);
    }
}
