package com.torrara.lifeprofile.network.response.updatecountry;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A country of the country list, cached in the Country table; its states are kept as one JSON
 * column.
 */
@Entity(tableName = "Country")
public class Country {

    /**
     * The server's country_id is the table key, so each country is stored once.
     */
    @PrimaryKey
    @Expose
    @SerializedName("country_id")
    private Integer countryId;

    @Expose
    @SerializedName("country_name")
    private String countryName;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    /**
     * Whether products can be bought in this country; only such countries are offered.
     */
    @Expose
    @SerializedName("product_enabled")
    private boolean productEnabled;

    /**
     * A missing key leaves null here, not an empty list.
     */
    @Expose
    @SerializedName("states")
    private List<State> states;

    public Integer getCountryId() { return countryId; }

    public String getCountryName() { return countryName; }

    public String getCountryCode() { return countryCode; }

    /**
     * Primitive, so a missing product_enabled reads false and that country is not offered.
     */
    public boolean isProductEnabled() { return productEnabled; }

    public List<State> getStates() { return states; }

    public void setCountryId(final Integer countryId) { this.countryId = countryId; }

    public void setCountryName(final String countryName) { this.countryName = countryName; }

    public void setCountryCode(final String countryCode) { this.countryCode = countryCode; }

    public void setProductEnabled(final boolean productEnabled) { this.productEnabled = productEnabled; }

    public void setStates(final List<State> states) { this.states = states; }
}
