/*
 * Request body carrying the current device token and the previous one, written by Gson under the
 * device_token and old_device_token keys; either stays null until its setter runs.
 */
package com.torrara.lifeprofile.network.request.fcm;

import com.google.gson.annotations.SerializedName;

public final class FCMTokenRequest {

    @SerializedName ("device_token")
    private String deviceToken;

    @SerializedName ("old_device_token")
    private String oldDeviceToken;

    // Getters

    public String getDeviceToken() { return deviceToken; }

    public String getOldDeviceToken() { return oldDeviceToken; }

    // Setters

    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }

    public void setOldDeviceToken(String oldDeviceToken) { this.oldDeviceToken = oldDeviceToken; }
}
