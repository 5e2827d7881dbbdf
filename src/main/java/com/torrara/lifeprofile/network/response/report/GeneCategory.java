/*
 * Models one gene entry in a report: a name, a comment, an id, an active flag and the list of
 * per-SNP results parsed from the same JSON object. It is a data holder with no behaviour of its
 * own.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneCategory {

    @SerializedName("geneComments")
    @Expose
    private String geneComments;
    @SerializedName("geneName")
    @Expose
    private String geneName;
    /**
     * The JSON key "geneSNPs" is mapped to a field with a different Java name. Each element is
     * parsed as a GeneSnpResult, and the list is null when the key is absent.
     */
    @SerializedName("geneSNPs")
    @Expose
    private List<GeneSnpResult> geneSnpResults = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_active")
    @Expose
    private Boolean isActive;


    public String getGeneComments() {
        return geneComments;
    }public String getGeneName() {
        return geneName;
    }public List<GeneSnpResult> getGeneSnpResults() {
        return geneSnpResults;
    }public Integer getId() {
        return id;
    }public Boolean getIsActive() {
        return isActive;
    }
    public void setGeneComments(String geneComments) {
        this.geneComments = geneComments;
    }public void setGeneName(String geneName) {
        this.geneName = geneName;
    }public void setGeneSnpResults(List<GeneSnpResult> geneSnpResults) {
        this.geneSnpResults = geneSnpResults;
    }public void setId(Integer id) {
        this.id = id;
    }public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
}
