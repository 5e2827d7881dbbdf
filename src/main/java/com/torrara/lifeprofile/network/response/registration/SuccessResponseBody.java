package com.torrara.lifeprofile.network.response.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain success flag returned by consent calls; a missing key reads as false.
 */
public final class SuccessResponseBody {

    /**
     * Primitive, so an absent or JSON-null value also leaves false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() { return success; }
}
