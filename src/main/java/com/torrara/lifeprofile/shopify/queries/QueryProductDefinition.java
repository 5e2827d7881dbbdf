/*
 * Storefront query fragment selecting each image's source URL and each variant's price and
 * compare-at price.
 */
package com.torrara.lifeprofile.shopify.queries;

import com.shopify.buy3.Storefront;

/**
 * A product's images and variants with their prices, as ProductDetails holds them.
 */
public final class QueryProductDefinition implements Storefront.ProductQueryDefinition {
    /**
     * Page size for both connections: only the first ten images and the first ten variants are
     * fetched.
     */
    private static final int MAX_ITEMS = 10;

    @Override
    public void define(Storefront.ProductQuery product) {
        product.images(args -> args.first(MAX_ITEMS), images -> images.edges(edge -> edge.node(image -> image.src())))
                .variants(args -> args.first(MAX_ITEMS), variants -> variants.edges(edge -> edge.node(variant -> variant
                        .price()
                        .compareAtPrice())));
    }
}
