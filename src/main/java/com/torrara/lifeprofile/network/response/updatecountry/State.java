package com.torrara.lifeprofile.network.response.updatecountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One state or province of a country, offered in the state pickers.
 */
public class State {

    /**
     * Only state_name is mapped. A missing key leaves the name null.
     */
    @Expose
    @SerializedName("state_name")
    private String stateName;

    public String getStateName() { return stateName; }
}
