/*
 * A link record that pairs one category id with one product id under its own String id. The class
 * is final and has only accessors.
 */
package com.torrara.lifeprofile.network.response.report;

public final class ProductCategory {
    /**
     * The primitive long fields read as 0 until they are set.
     */
    private long categoryId;
    private String id;
    private long productId;

    public long getCategoryId() {
        return categoryId;
    }
    public String getId() {
        return id;
    }
    public long getProductId() {
        return productId;
    }
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setProductId(long productId) {
        this.productId = productId;
    }
}
