/*
 * Holds the outcome parsed for one SNP: the variant id, name and qualifier it resolved to, plus a
 * short comment. It is a plain Gson-mapped holder.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("shortComment")
    @Expose
    private String shortComment;
    /**
     * Stored independently of Variant.variantId; nothing here checks that it names an entry in the
     * owning variants list.
     */
    @SerializedName("variantId")
    @Expose
    private Integer variantId;
    @SerializedName("variantName")
    @Expose
    private String variantName;
    /**
     * A free-form string from the JSON; it is not checked against any fixed set of values.
     */
    @SerializedName("variantQualifier")
    @Expose
    private String variantQualifier;

    public String getShortComment() {
        return shortComment;
    }public Integer getVariantId() {
        return variantId;
    }public String getVariantName() {
        return variantName;
    }public String getVariantQualifier() {
        return variantQualifier;
    }
    public void setShortComment(String shortComment) {
        this.shortComment = shortComment;
    }public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }public void setVariantName(String variantName) {
        this.variantName = variantName;
    }public void setVariantQualifier(String variantQualifier) {
        this.variantQualifier = variantQualifier;
    }
}
