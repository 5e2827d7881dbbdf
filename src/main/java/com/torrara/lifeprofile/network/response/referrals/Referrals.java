package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the referrals call: the user's referral content.
 */
public class Referrals {

    /**
     * Null when the answer has no content key, so check before reading it.
     */
    @Expose
    @SerializedName("content")
    private Content content;

    public Content getContent() { return content; }
}
