package com.torrara.lifeprofile.network.response.snp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One possible variant of a SNP in a SNP report, with its qualifier colour and sort order. The
 * category report's report.Variant has other keys.
 */
public class Variant {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("qualifierColorcode")
    private String qualifierColorcode;

    /**
     * Boxed, so a variant without qualifierSortId is null, and sort code must handle that before
     * unboxing.
     */
    @Expose
    @SerializedName("qualifierSortId")
    private Integer qualifierSortId;

    public String getName() { return name; }

    public String getDescription() { return description; }

    public String getQualifierColorcode() { return qualifierColorcode; }

    public Integer getQualifierSortId() { return qualifierSortId; }

    /**
     * Only name and qualifierSortId have setters. Description and the colour code have no setter
     * here.
     */
    public void setName(String name) { this.name = name; }

    public void setQualifierSortId(Integer qualifierSortId) { this.qualifierSortId = qualifierSortId; }
}
