package com.torrara.lifeprofile.network.request.registration;

import com.google.gson.annotations.SerializedName;

/**
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 * Used in accepting the terms of service
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 */

public final class AcceptTOSRequest {

    // fields

    @SerializedName ("privacy_policy_tos_accepted_date")
    private long privacyPolicyDate;

    // getters

    public long getPrivacyPolicyDate() { return privacyPolicyDate; }

    // setters

    public void setPrivacyPolicyDate(long privacyPolicyDate) { this.privacyPolicyDate = privacyPolicyDate; }
}
