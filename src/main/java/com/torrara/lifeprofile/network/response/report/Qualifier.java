/*
 * Gson model of four values read from same-named keys. Unlike LogicalSet it is no Room entity; its
 * setters let code build or change a qualifier on the device.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A result qualifier (its name, text and colour), ordered by sortId.
 */
public class Qualifier {

    /**
     * Kept as the server's string; its colour format is not checked here.
     */
    @Expose
    @SerializedName("colorCode")
    private String colorCode;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Boxed, so a missing key leaves null rather than 0, and code that orders qualifiers must
     * handle null before comparing.
     */
    @Expose
    @SerializedName("sortId")
    private Integer sortId;

    public String getColorCode() { return colorCode; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public Integer getSortId() { return sortId; }

    public void setColorCode(String colorCode) { this.colorCode = colorCode; }

    public void setName(String name) { this.name = name; }

    public void setDescription(String description) { this.description = description; }

    public void setSortId(Integer sortId) { this.sortId = sortId; }
}
