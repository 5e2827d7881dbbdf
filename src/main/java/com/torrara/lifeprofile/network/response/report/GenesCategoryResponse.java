/*
 * Wraps one Gene together with the list of Qualifier objects that belong to it. Only gene and
 * qualifiers carry JSON annotations.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenesCategoryResponse {
    /**
     * Unannotated and typed as String, unlike the Integer ids of the other report classes, so it
     * is expected to be set through setId.
     */
    private String id;

    @SerializedName("gene")
    @Expose
    private Gene gene;

    /**
     * Stays null when "qualifiers" is absent.
     */
    @SerializedName("qualifiers")
    @Expose
    private List<Qualifier> qualifiers = null;

    public Gene getGene() {
        return gene;
    }
    public String getId() {
        return id;
    }
    public List<Qualifier> getQualifiers() {
        return qualifiers;
    }
    public void setGene(Gene gene) {
        this.gene = gene;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setQualifiers(List<Qualifier> qualifiers) {
        this.qualifiers = qualifiers;
    }
}
