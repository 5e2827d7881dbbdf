/*
 * Holds one SNP of a gene: identifiers, name, short and long descriptions, and the GeneSNPProduct
 * entries tied to it. It is the middle level between Genes, which lists these, and the product
 * entries below it. No field is annotated, so JSON keys match the field names, and every field
 * stays null when its key is absent.
 */
package com.torrara.lifeprofile.network.response.dashboard;

import java.util.List;

/**
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 * API response for the Gene SNPs
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 */

public final class GeneSNPs {

    // fields

    private String geneId, geneName, id;

    /**
     * Kept as the setter gives it; null when the response carries no products.
     */
    private List<GeneSNPProduct> productList;

    private String snpDescription;

    private String snpName, snpShortDesc;

    // getters

    public String getGeneId() { return geneId; }

    public String getGeneName() { return geneName; }

    public String getId() { return id; }

    public List<GeneSNPProduct> getProductList() { return productList; }

    public String getSnpDescription() { return snpDescription; }

    public String getSnpName() { return snpName; }

    public String getSnpShortDesc() { return snpShortDesc; }

    // setters

    public void setGeneId(String geneId) { this.geneId = geneId; }

    public void setGeneName(String geneName) { this.geneName = geneName; }

    public void setId(String id) { this.id = id; }

    public void setProductList(List<GeneSNPProduct> productList) { this.productList = productList; }

    public void setSnpDescription(String snpDescription) { this.snpDescription = snpDescription; }

    public void setSnpName(String snpName) { this.snpName = snpName; }

    public void setSnpShortDesc(String snpShortDesc) { this.snpShortDesc = snpShortDesc; }
}
