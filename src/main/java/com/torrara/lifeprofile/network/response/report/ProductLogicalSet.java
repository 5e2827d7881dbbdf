/*
 * A link record that pairs a logical-set id with a product id, keyed by its own String id. It
 * holds no logic.
 */
package com.torrara.lifeprofile.network.response.report;

public final class ProductLogicalSet {
    /**
     * A primitive long, so both ids are 0 until set and no null check is needed.
     */
    private long logicalSetId;
    private long productId;
    private String id;

    public String getId() {
        return id;
    }
    public long getLogicalSetId() {
        return logicalSetId;
    }
    public long getProductId() {
        return productId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLogicalSetId(long logicalSetId) {
        this.logicalSetId = logicalSetId;
    }
    public void setProductId(long productId) {
        this.productId = productId;
    }
}
