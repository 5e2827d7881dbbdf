/*
 * Pairs a sample id string with a product id. It holds data only.
 */
package com.torrara.lifeprofile.network.response.report;

public final class ProductSampleId {
    private String sampleId;
    /**
     * A boxed Integer that may be null, unlike the primitive long product ids in the other link
     * classes.
     */
    private Integer productId;

    public Integer getProductId() {
        return productId;
    }
    public String getSampleId() {
        return sampleId;
    }
    public void setProductId(Integer productId) {
        this.productId = productId;
    }
    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }
}
