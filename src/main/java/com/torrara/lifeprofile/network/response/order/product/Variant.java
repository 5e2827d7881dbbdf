package com.torrara.lifeprofile.network.response.order.product;

import java.math.BigDecimal;

/**
 * A store variant of a product: its id and prices; the compare-at price may be null.
 */
public final class Variant {
    private final String id;
    private final BigDecimal price;
    private final BigDecimal compareAtPrice;

    /**
     * Values are taken as given. Nothing is checked, and price and compareAtPrice are never
     * compared here.
     */
    public Variant(String id, BigDecimal price, BigDecimal compareAtPrice) {
        this.id = id;
        this.price = price;
        this.compareAtPrice = compareAtPrice;
    }

    public String getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getCompareAtPrice() {
        return compareAtPrice;
    }
}
