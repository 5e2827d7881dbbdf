/*
 * Holds one report category as Gson reads it from JSON, with each field bound to a JSON key by
 * @SerializedName and exposed through plain getters and setters with no logic. The three integer
 * lists (genes, SNPs, products) are stored as parsed, and nothing here checks their values or
 * links them to other objects.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("categoryDescription")
    @Expose
    private String categoryDescription;
    /**
     * The explicit null is the same as the default, so this list, categorySNPs and products stay
     * null when the key is missing or JSON null; callers must check for null before iterating.
     */
    @SerializedName("categoryGenes")
    @Expose
    private List<Integer> categoryGenes = null;
    @SerializedName("categoryIcon")
    @Expose
    private String categoryIcon;
    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("categorySNPs")
    @Expose
    private List<Integer> categorySNPs = null;
    /**
     * A boxed Integer, so a missing key gives null rather than 0; unboxing it, for example in a
     * sort comparator, would throw NullPointerException.
     */
    @SerializedName("categorySortId")
    @Expose
    private Integer categorySortId;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The wire key uses an underscore while the field is camelCase; the field can be renamed
     * freely, but editing the annotation string makes the field quietly stay null.
     */
    @SerializedName("is_active")
    @Expose
    private Boolean isActive;
    /**
     * Gson matches keys case-sensitively, so this mixed-case key must match the JSON exactly.
     */
    @SerializedName("is_SNPResultsPublished")
    @Expose
    private Boolean isSNPResultsPublished;
    @SerializedName("is_visible")
    @Expose
    private Boolean isVisible;
    @SerializedName("products")
    @Expose
    private List<Integer> products;
    /**
     * Getters hand back the stored references, so a caller that edits a returned list changes this
     * object.
     */
    public String getCategoryDescription() {
        return categoryDescription;
    }public List<Integer> getCategoryGenes() {
        return categoryGenes;
    }public String getCategoryIcon() {
        return categoryIcon;
    }public String getCategoryImage() {
        return categoryImage;
    }public String getCategoryName() {
        return categoryName;
    }public List<Integer> getCategorySNPs() {
        return categorySNPs;
    }public Integer getCategorySortId() {
        return categorySortId;
    }public Integer getId() {
        return id;
    }public Boolean getIsActive() {
        return isActive;
    }public Boolean getIsSNPResultsPublished() {
        return isSNPResultsPublished;
    }public Boolean getIsVisible() {
        return isVisible;
    }public List<Integer> getProducts() {
        return products;
    }
    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }public void setCategoryGenes(List<Integer> categoryGenes) {
        this.categoryGenes = categoryGenes;
    }public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }public void setCategorySNPs(List<Integer> categorySNPs) {
        this.categorySNPs = categorySNPs;
    }public void setCategorySortId(Integer categorySortId) {
        this.categorySortId = categorySortId;
    }public void setId(Integer id) {
        this.id = id;
    }public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }public void setIsSNPResultsPublished(Boolean isSNPResultsPublished) {
        this.isSNPResultsPublished = isSNPResultsPublished;
    }public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }public void setProducts(List<Integer> products) {
        this.products = products;
    }
}
