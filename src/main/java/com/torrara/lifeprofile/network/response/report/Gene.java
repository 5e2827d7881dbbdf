package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The genes of a product category, grouped by gene; unlike snp.Gene (one gene of a SNP result)
 * it carries the category's gene list.
 */
public class Gene {

    /**
     * Null, not empty, when the answer has no geneCategories key. Callers must check.
     */
    @Expose
    @SerializedName("geneCategories")
    private List<GeneCategory> geneCategories;

    public List<GeneCategory> getGeneCategories() { return geneCategories; }
}
