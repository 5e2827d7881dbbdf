package com.torrara.lifeprofile.network.response.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a verification-link token check: the token's type and user in data, or a message.
 */
public final class ValidateTokenResponse {

    /**
     * Stays null if the answer has no data key, so test it before use.
     */
    @Expose
    @SerializedName("data")
    private ValidateTokenData data;

    @Expose
    @SerializedName("message")
    private String message;

    public ValidateTokenData getData() { return data; }

    public String getMessage() { return message; }
}
