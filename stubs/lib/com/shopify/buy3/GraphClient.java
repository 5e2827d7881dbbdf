/*
 * Stand-in for com.shopify.buy3.GraphClient of the Shopify Buy SDK (not served here): a client for one shop,
 * built from the shop domain and the storefront access token. Calls run against the in-process store
 * (InProcessStore); without a domain or token every call fails as the store would, with HTTP 401.
 */
package com.shopify.buy3;

import android.content.Context;

public final class GraphClient {
    private final String shopDomain;
    private final String accessToken;

    private GraphClient(Builder builder) {
        this.shopDomain = builder.shopDomain;
        this.accessToken = builder.accessToken;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    private InProcessStore store() throws GraphHttpError {
        if (shopDomain.trim().isEmpty() || accessToken.trim().isEmpty()) {
            throw new GraphHttpError(401, "Unauthorized");
        }
        return InProcessStore.forShop(shopDomain);
    }

    public QueryGraphCall queryGraph(Storefront.QueryRootQuery query) {
        return new QueryGraphCall(errors -> store().query(query, errors));
    }

    public MutationGraphCall mutateGraph(Storefront.MutationQuery query) {
        return new MutationGraphCall(errors -> store().mutate(query));
    }

    public static final class Builder {
        private String shopDomain;
        private String accessToken;

        public Builder shopDomain(String shopDomain) {
            this.shopDomain = shopDomain;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public GraphClient build() {
            if (shopDomain == null || accessToken == null) {
                throw new NullPointerException("shopDomain and accessToken are required");
            }
            return new GraphClient(this);
        }
    }
}
