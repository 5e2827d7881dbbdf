package com.torrara.lifeprofile.network.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status text of the user's report publishing (e.g. "Published", "No Reports to Publish"); the
 * in-app click record answers with the same shape.
 */
public final class ReportPublishedResponse {

    /**
     * This is free text, not an enum. A missing key leaves the status null.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() { return status; }
}
