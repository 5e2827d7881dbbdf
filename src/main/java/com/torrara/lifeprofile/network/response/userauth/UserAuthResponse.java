package com.torrara.lifeprofile.network.response.userauth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrara.lifeprofile.network.response.registration.ChangePasswordResponse;

/**
 * Answer of the e-mail check and of registration: whether the e-mail has an account and whether
 * it is verified. For registration, data holds the session state of a verified account, the same
 * fields a password change returns.
 */
public class UserAuthResponse {

    /**
     * Primitive flags, so an absent is_registered or is_verified reads as false.
     */
    @Expose
    @SerializedName("is_registered")
    private boolean registered;

    @Expose
    @SerializedName("is_verified")
    private boolean verified;

    @Expose
    @SerializedName("data")
    private Data data;

    public boolean isRegistered() { return registered; }

    public boolean isVerified() { return verified; }

    public Data getData() { return data; }

    /**
     * Session state of the account, with its verification flag.
     */
    public static class Data extends ChangePasswordResponse {

        /**
         * This is a separate flag read from the data object's own "verified" key, not the outer
         * is_verified.
         */
        @Expose
        @SerializedName("verified")
        private boolean verified;

        public boolean getVerified() { return verified; }
    }
}
