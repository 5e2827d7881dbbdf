package com.torrara.lifeprofile.network.response.whitelabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the partner-organisation list and of a share-status update: the user's consents.
 */
public class OrganizationListResponseBody {

    @Expose
    @SerializedName("data")
    private ArrayList<Organization> data;

    /**
     * Null when the answer has no "data" field, because Gson then leaves the list unset.
     */
    public ArrayList<Organization> getData() { return data; }
}
