package com.torrara.lifeprofile.network.response.order.product;

import java.util.List;

/**
 * A store product as the product page shows it: its variants and image URLs.
 */
public final class ProductDetails {
    /**
     * Both lists are stored as given, without a copy, so later changes to the caller's lists show
     * here.
     */
    private final List<Variant> variants;
    private final List<String> images;

    public ProductDetails(List<Variant> variants, List<String> images) {
        this.variants = variants;
        this.images = images;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public List<String> getImages() {
        return images;
    }
}
