package com.torrara.lifeprofile.shopify.queries;

import com.shopify.buy3.Storefront;

/**
 * The checkout fields the app reads (see CheckoutMapper): currency, e-mail, line items, shipping address and line,
 * and the totals.
 */
public final class QueryCheckoutDefinition implements Storefront.CheckoutQueryDefinition {
    /**
     * Only the first 10 line items come back, so a checkout with more holds a shortened list.
     */
    private static final int MAX_LINE_ITEMS = 10;

    @Override
    public void define(Storefront.CheckoutQuery checkout) {
        // The response holds only the fields asked for here, so a field CheckoutMapper starts
        // reading must be added here too.
        checkout.currencyCode()
                .email()
                .lineItems(args -> args.first(MAX_LINE_ITEMS), lines -> lines.edges(edge -> edge.node(line -> line
                        .quantity()
                        .variant(variant -> {
                        }))))
                .shippingAddress(new QueryMailingAddressDefinition())
                .shippingLine(new QueryShippingRateDefinition())
                .subtotalPrice()
                .totalPrice()
                .totalTax();
    }
}
