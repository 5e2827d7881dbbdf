/*
 * Serves both as a Gson model read from JSON and as a Room row: each field maps to a JSON key and
 * to a column of the same name. Room reaches the private fields through the public getters and
 * setters.
 */
package com.torrara.lifeprofile.network.response.report;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A logical set of a product's report (its HTML content and info), cached in the LogicalSet table.
 */
@Entity(tableName = "LogicalSet")
public class LogicalSet {

    /**
     * Primary key of the table, taken from the JSON "id"; two sets with the same id map to one
     * row.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Id of the product the set belongs to.
     */
    @Expose
    @SerializedName("product")
    private Integer product;

    /**
     * Kept as raw HTML text; no parsing or escaping happens in this class.
     */
    @Expose
    @SerializedName("logicalSetContentHTML")
    private String logicalSetContentHTML;

    @Expose
    @SerializedName("logicalSetInfoHTML")
    private String logicalSetInfoHTML;

    @Expose
    @SerializedName("name")
    private String name;

    public Integer getId() { return id; }

    public Integer getProduct() { return product; }

    public String getLogicalSetContentHTML() { return logicalSetContentHTML; }

    public String getLogicalSetInfoHTML() { return logicalSetInfoHTML; }

    public String getName() { return name; }

    /**
     * Room fills a row it reads by calling these setters, so each column needs a matching public
     * setter.
     */
    public void setId(Integer id) { this.id = id; }

    public void setProduct(Integer product) { this.product = product; }

    public void setLogicalSetContentHTML(String logicalSetContentHTML) { this.logicalSetContentHTML = logicalSetContentHTML; }

    public void setLogicalSetInfoHTML(String logicalSetInfoHTML) { this.logicalSetInfoHTML = logicalSetInfoHTML; }

    public void setName(String name) { this.name = name; }
}
