/*
 * Result of a password change: a message, a boxed success flag, the user, and whether the user has
 * accepted the terms and privacy policy.
 */
package com.torrara.lifeprofile.network.response.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    @Expose
    @SerializedName (value = "message")
    private String message;

    /**
     * Boxed, so a response without "success" leaves null, and a caller that unboxes it into a
     * boolean would get a NullPointerException.
     */
    @Expose
    @SerializedName(value = "success")
    private Boolean success;

    /**
     * Primitive, so a missing "has_user_accepted_TOS_privacy_policy" key reads as false.
     */
    @Expose
    @SerializedName (value = "has_user_accepted_TOS_privacy_policy")
    private boolean isPrivacyPolicyAccepted;

    private boolean requiresNYCompliance;

    @Expose
    @SerializedName (value = "user")
    private String user;

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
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

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setPrivacyPolicyAccepted(final boolean privacyPolicyAccepted) {
        isPrivacyPolicyAccepted = privacyPolicyAccepted;
    }

    public void setRequiresNYCompliance(final boolean requiresNYCompliance) {
        this.requiresNYCompliance = requiresNYCompliance;
    }

    public void setSuccess(final Boolean success) {
        this.success = success;
    }

    public void setUser(final String user) {
        this.user = user;
    }
}
