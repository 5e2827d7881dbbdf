/*
 * Gson body for a password change, built through setters. Any field left unset stays null, and
 * Gson by default drops it from the JSON, so the old and new passwords should both be set.
 */
package com.torrara.lifeprofile.network.request.registration;

import com.google.gson.annotations.SerializedName;

/**
 * Body that replaces a known password (settings screen): the old one must match.
 */
public final class ResetPasswordRequest {

    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("password")
    private String password;

    @SerializedName("email")
    private String email;

    @SerializedName("device_token")
    private String deviceToken;

    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }

    public void setPassword(String password) { this.password = password; }

    public void setEmail(String email) { this.email = email; }

    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
}
