/*
 * A link record that ties a category id to a gene-SNP id under its own String id. It holds data
 * only and has no logic.
 */
package com.torrara.lifeprofile.network.response.report;

public final class ProductCategoryGenes {
    private long categoryId;
    /**
     * Kept as a String while categoryId is a long, so any comparison with numeric ids needs an
     * explicit conversion.
     */
    private String geneSnpId;
    private String id;

    public long getCategoryId() {
        return categoryId;
    }
    public String getGeneSnpId() {
        return geneSnpId;
    }
    public String getId() {
        return id;
    }
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
    public void setGeneSnpId(String geneSnpId) {
        this.geneSnpId = geneSnpId;
    }
    public void setId(String id) {
        this.id = id;
    }
}
