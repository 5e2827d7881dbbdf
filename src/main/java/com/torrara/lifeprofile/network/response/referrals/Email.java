/*
 * Gson model with two strings read from the "subject" and "body" keys; either stays null when its
 * key is absent from the JSON.
 */
package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Subject and body of the invite mail.
 */
public class Email {

    @Expose
    @SerializedName("subject")
    private String subject;

    @Expose
    @SerializedName("body")
    private String body;

    public String getSubject() { return subject; }

    public String getBody() { return body; }
}
