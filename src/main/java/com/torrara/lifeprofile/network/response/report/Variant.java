/*
 * Describes one possible variant of a SNP, with display fields and a selected flag.
 * GeneSnpResult.getVariantWithResult scans a list of these and returns the first one whose flag is
 * true.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Variant {
    /**
     * Kept as the raw JSON string; nothing here parses or checks the colour value.
     */
    @SerializedName("qualifierColorcode")
    @Expose
    private String qualifierColorcode;
    @SerializedName("qualifierSortId")
    @Expose
    private Integer qualifierSortId;
    /**
     * A primitive boolean, so a missing key leaves it false, and Gson also leaves it false for a
     * JSON null. Only entries sent as true count as selected.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("variantDesc")
    @Expose
    private String variantDesc;
    @SerializedName("variantId")
    @Expose
    private Integer variantId;
    /**
     * The JSON key "variant" fills a field named variantName; changing the annotation breaks that
     * mapping.
     */
    @SerializedName("variant")
    @Expose
    private String variantName;
    @SerializedName("variantQualifier")
    @Expose
    private String variantQualifier;

    public String getQualifierColorcode() {
        return qualifierColorcode;
    }public Integer getQualifierSortId() {
        return qualifierSortId;
    }
    public String getVariantDesc() {
        return variantDesc;
    }
    public Integer getVariantId() {
        return variantId;
    }public String getVariantName() {
        return variantName;
    }public String getVariantQualifier() {
        return variantQualifier;
    }public boolean isSelected() {
        return selected;
    }public void setQualifierColorcode(String qualifierColorcode) {
        this.qualifierColorcode = qualifierColorcode;
    }public void setQualifierSortId(Integer qualifierSortId) {
        this.qualifierSortId = qualifierSortId;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }public void setVariantDesc(String variantDesc) {
        this.variantDesc = variantDesc;
    }public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }public void setVariantName(String variantName) {
        this.variantName = variantName;
    }public void setVariantQualifier(String variantQualifier) {
        this.variantQualifier = variantQualifier;
    }
}
