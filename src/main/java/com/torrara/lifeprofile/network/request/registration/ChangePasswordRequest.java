package com.torrara.lifeprofile.network.request.registration;

import com.google.gson.annotations.SerializedName;

/**
 * Body that sets a new password with the token from a verification or forgot-password link.
 */
public final class ChangePasswordRequest {

    /**
     * Keys are as named here. Fields left null are left out of the JSON, which is Gson's default.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("password")
    private String password;

    @SerializedName("email")
    private String email;

    @SerializedName("device_token")
    private String deviceToken;

    public void setToken(String token) { this.token = token; }

    public void setPassword(String password) { this.password = password; }

    public void setEmail(String email) { this.email = email; }

    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
}
