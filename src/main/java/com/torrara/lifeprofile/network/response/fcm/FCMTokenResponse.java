package com.torrara.lifeprofile.network.response.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a device token update; a missing "success" reads as false.
 */
public final class FCMTokenResponse {

    /**
     * A primitive, so a missing or null "success" leaves false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    public boolean getSuccess() { return success; }
}
