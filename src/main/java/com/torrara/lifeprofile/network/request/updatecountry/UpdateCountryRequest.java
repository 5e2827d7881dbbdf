package com.torrara.lifeprofile.network.request.updatecountry;

import com.google.gson.annotations.SerializedName;

/**
 * Body that saves the country the user picked.
 */
public final class UpdateCountryRequest {

    /**
     * Sent as country_code; a null code leaves the key out.
     */
    @SerializedName("country_code")
    private String countryCode;

    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
}
