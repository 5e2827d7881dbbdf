/*
 * Request body pairing a user's email with the user_accepted_sample_outside_newyork flag.
 */
package com.torrara.lifeprofile.network.request.registration;

import com.google.gson.annotations.SerializedName;

public final class AcceptNYComplianceRequest {

    // fields

    private String email;

    /**
     * A primitive boolean, so it is always sent and reads false until set; email has no annotation
     * and uses its field name as the key by default.
     */
    @SerializedName("user_accepted_sample_outside_newyork")
    private boolean hasUserAcceptedSampleOutsideNewyork;

    // getters

    public String getEmail() { return email; }

    public boolean isHasUserAcceptedSampleOutsideNewyork() { return hasUserAcceptedSampleOutsideNewyork; }

    // setters

    public void setEmail(String email) { this.email = email; }

    public void setHasUserAcceptedSampleOutsideNewyork(boolean hasUserAcceptedSampleOutsideNewyork) { this.hasUserAcceptedSampleOutsideNewyork = hasUserAcceptedSampleOutsideNewyork; }
}
