/*
 * Top-level gene entry from the genes response, listing its GeneSNPs along with name, comments and
 * id. Only isActive is renamed, read from is_active.
 */
package com.torrara.lifeprofile.network.response.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 * Response for API call to genes
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 */

public final class Genes {

    // fields

    private String geneComments, geneName;

    /**
     * Null when the response lacks geneSNPs; each entry nests its own product list.
     */
    private List<GeneSNPs> geneSNPs;

    private String id;

    /**
     * Held as a String, not a boolean, so callers compare its text; Product keeps the same
     * is_active key as a Boolean.
     */
    @SerializedName("is_active")
    private String isActive;

    // getters

    public String getGeneComments() { return geneComments; }

    public String getGeneName() { return geneName; }

    public List<GeneSNPs> getGeneSNPs() { return geneSNPs; }

    public String getId() { return id; }

    public String getIsActive() { return isActive; }

    // setters

    public void setGeneComments(String geneComments) { this.geneComments = geneComments; }

    public void setGeneName(String geneName) { this.geneName = geneName; }

    public void setGeneSNPs(List<GeneSNPs> geneSNPs) { this.geneSNPs = geneSNPs; }

    public void setId(String id) { this.id = id; }

    public void setIsActive(String isActive) { this.isActive = isActive; }
}
