/*
 * Pairs the customer's ShippingDetails with the list of Country entries returned in the same
 * response, so a caller can read the saved addresses and the countries offered for them from one
 * object.
 */
package com.torrara.lifeprofile.network.response.order.customer;

import com.google.gson.annotations.SerializedName;
import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.List;

public final class ShippingDetailsResponse {

    /**
     * The "countries" JSON array is bound here, and it stays null when the key is missing.
     */
    @SerializedName (value = "countries")
    private List<Country> countriesList;

    @SerializedName (value = "data")
    private ShippingDetails shippingDetails;

    public List<Country> getCountriesList() {
        return countriesList;
    }

    public ShippingDetails getShippingDetails() {
        return shippingDetails;
    }

    public void setCountriesList(final List<Country> countriesList) {
        this.countriesList = countriesList;
    }

    public void setShippingDetails(final ShippingDetails shippingDetails) {
        this.shippingDetails = shippingDetails;
    }
}
