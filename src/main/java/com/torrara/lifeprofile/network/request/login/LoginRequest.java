package com.torrara.lifeprofile.network.request.login;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the e-mail and password login; the device token lets the server send push messages.
 */
public final class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    /**
     * JSON keys are the SerializedName values. A field left null is dropped from the body, which
     * is Gson's default.
     */
    @SerializedName("device_token")
    private String deviceToken;

    public void setEmail(String email) { this.email = email; }

    public void setPassword(String password) { this.password = password; }

    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
}
