/*
 * Describes a product linked to a gene SNP: its numeric id, its name and the category numbers read
 * from the categories key.
 */
package com.torrara.lifeprofile.network.response.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GeneSNPProduct {

    // fields

    @SerializedName("categories")
    private List<Integer> categoriesList;

    // int64
    private long productID;

    // string type
    private String productName;

    // getters

    public List<Integer> getCategoriesList() { return categoriesList; }

    public long getProductID() { return productID; }

    /**
     * Returns an empty string instead of null so display code can use the name directly;
     * productID, by contrast, reads 0 when absent.
     */
    public String getProductName() { return productName != null ? productName : ""; }

    // setters

    public void setCategoriesList(List<Integer> categoriesList) { this.categoriesList = categoriesList; }

    public void setProductID(long productID) { this.productID = productID; }

    public void setProductName(String productName) { this.productName = productName; }
}
