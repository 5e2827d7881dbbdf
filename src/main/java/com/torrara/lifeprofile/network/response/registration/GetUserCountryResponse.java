/*
 * Country detected for the user: its code, numeric id, display name and whether products are
 * offered there, each taken from its snake_case JSON key.
 */
package com.torrara.lifeprofile.network.response.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetUserCountryResponse {

    @Expose
    @SerializedName(value = "country_code")
    private String countryCode;

    /**
     * countryId and hasProducts are boxed, so a missing key stays null instead of reading as 0 or
     * false.
     */
    @Expose
    @SerializedName(value = "country_id")
    private Integer countryId;

    @Expose
    @SerializedName(value = "country_name")
    private String countryName;

    /**
     * getHasProducts can return null as well as true or false, and unboxing it directly in a
     * condition throws when the key was absent.
     */
    @Expose
    @SerializedName(value = "has_products")
    private Boolean hasProducts;

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public Boolean getHasProducts() {
        return hasProducts;
    }

    public void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(final Integer countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(final String countryName) {
        this.countryName = countryName;
    }

    public void setHasProducts(final Boolean hasProducts) {
        this.hasProducts = hasProducts;
    }
}
