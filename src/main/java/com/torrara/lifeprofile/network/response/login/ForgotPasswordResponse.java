package com.torrara.lifeprofile.network.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a forgot-password request: whether the reset mail was sent, and the server's message.
 */
public final class ForgotPasswordResponse {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Also false when the response has no success key, since the field is a primitive.
     */
    public boolean isSuccess() { return success; }
}
