package com.torrara.lifeprofile.shopify.queries;

/**
 * What an in-app purchase is for (product, SNP, in-app item and its variant), sent with the checkout as custom
 * attributes.
 */
public final class InAppPayloadInfo {
    private final String productId;
    private final String snpId;
    private final String inappId;
    private final String variant;

    /**
     * Values are kept as given, nulls included; nothing here checks them before they go into the
     * checkout attributes.
     */
    public InAppPayloadInfo(String productId, String snpId, String inappId, String variant) {
        this.productId = productId;
        this.snpId = snpId;
        this.inappId = inappId;
        this.variant = variant;
    }

    public String getProductId() {
        return productId;
    }

    public String getSnpId() {
        return snpId;
    }

    public String getInappId() {
        return inappId;
    }

    public String getVariant() {
        return variant;
    }
}
