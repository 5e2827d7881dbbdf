/*
 * Stand-in for the store behind the Shopify Buy SDK (see Storefront.java): the in-process store's catalogue and
 * rules. This is the one place that names the store product ids; they match the `storeProductId` values the
 * REST stand-in (stubs/server) hands out with the products.
 */
package com.shopify.buy3;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StoreCatalogue {
    private StoreCatalogue() {
    }

    static final class Item {
        final String productId;
        final String variantId;
        final BigDecimal price;
        final BigDecimal compareAtPrice;

        Item(String productId, String variantId, String price, String compareAtPrice) {
            this.productId = productId;
            this.variantId = variantId;
            this.price = new BigDecimal(price);
            this.compareAtPrice = compareAtPrice == null ? null : new BigDecimal(compareAtPrice);
        }
    }

    /** One variant per product: the kits of the REST stand-in's products 102, 101 and 103, and its in-app product 501. */
    static final List<Item> ITEMS = Arrays.asList(
            new Item("5001", "50011", "199.00", "249.00"),
            new Item("5002", "50021", "99.00", null),
            new Item("5003", "50031", "79.00", "79.00"),
            new Item("5101", "51011", "9.99", null));

    /** The one discount code the store knows (any case): 10% off the line items. */
    static final String DISCOUNT_CODE = "WELCOME10";
    static final BigDecimal DISCOUNT_RATE = new BigDecimal("0.10");

    /** Countries the store ships to (by name or code, any case), with their tax rate on the subtotal. */
    static final Map<String, BigDecimal> TAX_RATES = new HashMap<>();

    static {
        BigDecimal us = new BigDecimal("0.08");
        BigDecimal ca = new BigDecimal("0.13");
        TAX_RATES.put("united states", us);
        TAX_RATES.put("us", us);
        TAX_RATES.put("canada", ca);
        TAX_RATES.put("ca", ca);
    }

    /** Shipping rates for a supported country: standard (free from FREE_SHIPPING_FROM) and express. */
    static final String STANDARD = "standard";
    static final BigDecimal STANDARD_PRICE = new BigDecimal("5.00");
    static final BigDecimal FREE_SHIPPING_FROM = new BigDecimal("150.00");
    static final String EXPRESS = "express";
    static final BigDecimal EXPRESS_PRICE = new BigDecimal("15.00");
}
