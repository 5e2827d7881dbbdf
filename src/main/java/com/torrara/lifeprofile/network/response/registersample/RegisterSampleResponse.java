/*
 * Gson model of three values read from same-named keys, with getters only, so instances come from
 * Gson and are not filled in code.
 */
package com.torrara.lifeprofile.network.response.registersample;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a cheek-swab registration. Boxed, so a missing "authenticated" stays null.
 */
public final class RegisterSampleResponse {

    @Expose
    @SerializedName("authenticated")
    private Boolean authenticated;

    @Expose
    @SerializedName("barcode")
    private String barcode;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Returns the boxed value as is; unboxing it directly, as in an if test, throws
     * NullPointerException when the key was absent.
     */
    public Boolean getAuthenticated() { return authenticated; }

    public String getBarcode() { return barcode; }

    public String getMessage() { return message; }
}
