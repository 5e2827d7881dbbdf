/*
 * Describes one SNP as returned in JSON: its texts, flags, references, variants and the in-app
 * offers tied to it. Gson fills it, and UserSnpResponse carries it. It is not Parcelable, unlike
 * InApp, so only the offers in inAppProductList can be placed in a Parcel one by one. Getters
 * return the stored lists themselves, and setters store whatever list they are given.
 */
package com.torrara.lifeprofile.network.response.snp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Snp {

    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Filled from the JSON key inapps. Each element is decoded as an InApp, including its media,
     * landing page and purchase parts.
     */
    @Expose
    @SerializedName("inapps")
    private List<InApp> inAppProductList;
    @Expose
    @SerializedName("shortDesc")
    private String shortDesc;
    /**
     * A boxed Boolean, so callers must handle null when the key is absent. Unboxing null to
     * boolean throws a NullPointerException.
     */
    @Expose
    @SerializedName("shared")
    private Boolean shared;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Remains null when the JSON has no references key. Callers must check for null before they
     * iterate.
     */
    @Expose
    @SerializedName("references")
    private List<String> references = null;

    @Expose
    @SerializedName("variants")
    private List<Variant> variants;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public List<InApp> getInAppProductList() {
        return inAppProductList;
    }

    public String getName() {
        return name;
    }

    public List<String> getReferences() {
        return references;
    }

    public Boolean getShared() {
        return shared;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInAppProductList(List<InApp> inAppProductList) {
        this.inAppProductList = inAppProductList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferences(List<String> references) {
        this.references = references;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }
}
