package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

/**
 * Message text and a "via" value, both taken straight from the JSON.
 */
public class Twitter {

    @a_2
    @c_2(value = "message")
    private String message;

    @a_2
    @c_2(value = "via")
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
