/*
 * Dashboard product model read from JSON by Gson, with every field carrying @Expose and an
 * explicit key. Flags are boxed Boolean values, so each is null when its key is missing unless the
 * constructor set it, and callers should check for null before unboxing. It implements
 * MarkerInterface, letting it be passed where that type is expected.
 */
package com.torrara.lifeprofile.network.response.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrara.lifeprofile.support.MarkerInterface;

import java.util.List;

/**
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 * Model used to house the dashboard data
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 */

public class Product implements MarkerInterface {

    // fields

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Held as a String while id is an Integer; the two are separate identifiers.
     */
    @SerializedName("storeProductId")
    @Expose
    private String storeProductId;

    @SerializedName("productName")
    @Expose
    private String productName;

    @SerializedName("productDescription")
    @Expose
    private String productDescription;

    @SerializedName("productImage")
    @Expose
    private String productImage;

    /**
     * isReportPublished and isReportGenerated are separate flags, each null until set or parsed.
     */
    @SerializedName("isReportPublished")
    @Expose
    private Boolean isReportPublished;

    @SerializedName ("isReportGenerated")
    @Expose
    private Boolean isReportGenerated;

    /**
     * Category numbers, matching the Integer list that GeneSNPProduct reads from categories.
     */
    @SerializedName ("productCategories")
    @Expose
    private List<Integer> productCategories;

    /**
     * Boolean under is_active, whereas Genes holds the same key as a String.
     */
    @SerializedName ("is_active")
    @Expose
    private Boolean isActive;

    @SerializedName ("hasPurchased")
    @Expose
    private Boolean hasPurchased;

    @SerializedName ("isVisible")
    @Expose
    private Boolean isVisible;

    /**
     * Raw text from summaryHtml; infoHtml below is kept the same way, with no processing in this
     * class.
     */
    @SerializedName ("summaryHtml")
    @Expose
    private String summaryHtml;

    @SerializedName ("infoHtml")
    @Expose
    private String infoHtml;

    @SerializedName ("productHeroTitle")
    @Expose
    private String productHeroTitle;

    @SerializedName ("productHeroDescriptor")
    @Expose
    private String productHeroDescriptor;

    /**
     * The JSON key isReportPartiallyPublished maps to the shorter field isPartiallyPublished, and
     * its setter parameter is named isPPublished.
     */
    @SerializedName ("isReportPartiallyPublished")
    @Expose
    private Boolean isPartiallyPublished;

    /**
     * hasLogicalSet and userHasLogicalset are read from different keys and kept apart; mind the
     * differing capitalization when calling their accessors.
     */
    @SerializedName ("hasLogicalSet")
    @Expose
    private Boolean hasLogicalSet;

    @Expose
    @SerializedName("userHasLogicalset")
    private Boolean userHasLogicalset;

    // constructor

    public Product() {
        // Gson calls this no-argument constructor, so these three flags read false rather than
        // null when their keys are missing; an explicit JSON null still overwrites them.
        this.isPartiallyPublished = false;
        this.hasLogicalSet = false;
        this.userHasLogicalset = false;
    }

    // getters

    public Boolean getHasLogicalSet() { return hasLogicalSet; }

    public Boolean getHasPurchased() { return hasPurchased; }

    public Integer getId() { return id; }

    public String getInfoHtml() { return infoHtml; }

    public Boolean getIsActive() { return isActive; }

    /**
     * Returns false for a fresh object because of the constructor, unlike getIsReportPublished,
     * which returns null until set or parsed.
     */
    public Boolean getIsPartiallyPublished() { return isPartiallyPublished; }

    public Boolean getIsReportGenerated() { return isReportGenerated; }

    public Boolean getIsReportPublished() { return isReportPublished; }

    public Boolean getIsVisible() { return isVisible; }

    public List<Integer> getProductCategories() { return productCategories; }

    public String getProductDescription() { return productDescription; }

    public String getProductHeroDescriptor() { return productHeroDescriptor; }

    public String getProductHeroTitle() { return productHeroTitle; }

    public String getProductImage() { return productImage; }

    public String getProductName() { return productName; }

    public String getStoreProductId() { return storeProductId; }

    public String getSummaryHtml() { return summaryHtml; }

    public Boolean getUserHasLogicalset() { return userHasLogicalset; }

    // setters

    public void setHasLogicalSet(Boolean hasLogicalSet) { this.hasLogicalSet = hasLogicalSet; }

    public void setHasPurchased(Boolean hasPurchased) { this.hasPurchased = hasPurchased; }

    public void setId(Integer id) { this.id = id; }

    public void setInfoHtml(String infoHtml) { this.infoHtml = infoHtml; }

    public void setIsActive(Boolean isActive) { this.isActive = isActive; }

    /**
     * Passing null here undoes the constructor's false default.
     */
    public void setIsPartiallyPublished(Boolean isPPublished) { this.isPartiallyPublished = isPPublished; }

    public void setIsReportGenerated(Boolean isReportGenerated) { this.isReportGenerated = isReportGenerated; }

    public void setIsReportPublished(Boolean isReportPublished) { this.isReportPublished = isReportPublished; }

    public void setIsVisible(Boolean isVisible) { this.isVisible = isVisible; }

    public void setProductCategories(List<Integer> productCategories) { this.productCategories = productCategories; }

    public void setProductDescription(String productDescription) { this.productDescription = productDescription; }

    public void setProductHeroDescriptor(String productHeroDescriptor) { this.productHeroDescriptor = productHeroDescriptor; }

    public void setProductHeroTitle(String productHeroTitle) { this.productHeroTitle = productHeroTitle; }

    public void setProductImage(String productImage) { this.productImage = productImage; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setStoreProductId(String storeProductId) { this.storeProductId = storeProductId; }

    public void setSummaryHtml(String summaryHtml) { this.summaryHtml = summaryHtml; }

    public void setUserHasLogicalset(Boolean userHasLogicalset) { this.userHasLogicalset = userHasLogicalset; }
}
