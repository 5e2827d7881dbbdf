/*
 * Holds one result variant decoded from JSON by Gson: an id, a name, a qualifier and a short
 * comment. UserSnpResponse carries it as its resultVariant. It has only accessors and no Parcel
 * support.
 */
package com.torrara.lifeprofile.network.response.snp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultVariant {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("qualifier")
    private String qualifier;

    /**
     * Boxed, so the id is null when the JSON leaves it out, not 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("shortComment")
    private String shortComment;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQualifier() {
        return qualifier;
    }

    public String getShortComment() {
        return shortComment;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public void setShortComment(String shortComment) {
        this.shortComment = shortComment;
    }
}
