/*
 * Carries the result of a login call: a success flag, a user string, a country code, and flags for
 * products, privacy policy acceptance and NY compliance, each with a plain getter and setter.
 */
package com.torrara.lifeprofile.network.response.login;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse {

    /**
     * Only these three fields name their JSON keys; the other three rely on Gson matching the
     * field names requiresNYCompliance, success and user exactly, so renaming those fields changes
     * the keys they read.
     */
    @SerializedName("country_code") private String countryCode;
    @SerializedName("has_products") private boolean hasProducts;
    /**
     * The JSON key is has_user_accepted_TOS_privacy_policy, while the accessor pair is
     * isPrivacyPolicyAccepted and setPrivacyPolicyAccepted.
     */
    @SerializedName("has_user_accepted_TOS_privacy_policy") private boolean isPrivacyPolicyAccepted;

    /**
     * All booleans here are primitives, so a missing key reads as false rather than null.
     */
    private boolean requiresNYCompliance;
    private boolean success;
    private String user;


    /* -- Public Accessors -- */

    public String getCountryCode() {
        return countryCode;
    }

    public boolean getHasProducts() {
        return hasProducts;
    }

    public String getUser() {
        return user;
    }

    public boolean isPrivacyPolicyAccepted() {
        return isPrivacyPolicyAccepted;
    }

    public boolean isRequiresNYCompliance() {
        return requiresNYCompliance;
    }

    public boolean isSuccess() {
        return success;
    }


    /* -- Public Mutators -- */

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHasProducts(boolean hasProducts) {
        this.hasProducts = hasProducts;
    }

    public void setPrivacyPolicyAccepted(boolean privacyPolicyAccepted) {
        isPrivacyPolicyAccepted = privacyPolicyAccepted;
    }

    public void setRequiresNYCompliance(boolean requiresNYCompliance) {
        this.requiresNYCompliance = requiresNYCompliance;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
