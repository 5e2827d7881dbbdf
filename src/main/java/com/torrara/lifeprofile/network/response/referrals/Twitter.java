/*
 * Twitter share content: the message text and the "via" value, both read as plain strings from the
 * "twitter" object within ReferralContent and null when absent.
 */
package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Twitter {

    @Expose
    @SerializedName(value = "message")
    private String message;

    @Expose
    @SerializedName(value = "via")
    private String via;

    public String getMessage() {
        return message;
    }

    public String getVia() {
        return via;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setVia(final String via) {
        this.via = via;
    }
}
