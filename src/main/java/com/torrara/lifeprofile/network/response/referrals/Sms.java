/*
 * Gson model holding one string from the "message" key; it stays null when that key is absent.
 */
package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text of the invite SMS.
 */
public class Sms {

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() { return message; }
}
