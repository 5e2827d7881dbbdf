/*
 * Holds one SNP result for a gene: its names and descriptions, a parsed Result, and the list of
 * possible variants. getVariantWithResult finds which variant is marked selected, so that variant
 * is reached through the selected flags and not through result.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneSnpResult {
    /**
     * This field has no annotations, unlike the others, so whether Gson fills it depends on how
     * the Gson instance is set up; setGeneName lets code fill it after parsing.
     */
    private String geneName;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Nothing here ties this object to the variants list; the two are read from separate keys.
     */
    @SerializedName("result")
    @Expose
    private Result result;
    @SerializedName("snpDescription")
    @Expose
    private String snpDescription;
    @SerializedName("snpName")
    @Expose
    private String snpName;
    @SerializedName("snpShortDesc")
    @Expose
    private String snpShortDesc;

    @SerializedName("variants")
    @Expose
    private List<Variant> variants = null;

    public String getGeneName() {
        return geneName;
    }public Integer getId() {
        return id;
    }public Result getResult() {
        return result;
    }public String getSnpDescription() {
        return snpDescription;
    }public String getSnpName() {
        return snpName;
    }public String getSnpShortDesc() {
        return snpShortDesc;
    }
    // Returns the first selected variant, or null if none is selected
    public Variant getVariantWithResult(){
        // The guard returns null for a null or empty list; a null element inside the list would
        // still throw at isSelected(). For variants [A(false), B(true), C(true)] the loop returns
        // B.
        if(variants != null && variants.size() > 0){
            for(Variant variant : variants){
                if(variant.isSelected())
                    return variant;
            }
        }
        // Reached when the list is null or empty, or when no variant has selected set to true.
        return null;
    }
    public List<Variant> getVariants() {
        return variants;
    }public void setGeneName(String geneName) {
        this.geneName = geneName;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setResult(Result result) {
        this.result = result;
    }public void setSnpDescription(String snpDescription) {
        this.snpDescription = snpDescription;
    }public void setSnpName(String snpName) {
        this.snpName = snpName;
    }public void setSnpShortDesc(String snpShortDesc) {
        this.snpShortDesc = snpShortDesc;
    }public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }
}
