/*
 * One organization entry in a white-label share request: the Java field orgProductId is written as
 * productId, alongside organizationId and a shareData flag. Instances are collected into the list
 * held by WhiteLabelShareStatusRequest.
 */
package com.torrara.lifeprofile.network.request.registration.whitelable;

import com.google.gson.annotations.SerializedName;

/**
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 * Used for organization details
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 */

public class OrganizationDetail {

    // fields

    @SerializedName("productId")
    private String orgProductId;

    @SerializedName("organizationId")
    private String organizationId;

    /**
     * Primitive, so it is serialized as false when never set; its getter uses the get prefix
     * rather than is.
     */
    @SerializedName("shareData")
    private boolean shareData;

    // getters

    public String getOrgProductId() { return orgProductId; }

    public String getOrganizationId() { return organizationId; }

    public boolean getShareData() { return shareData; }

    // setters

    public void setOrgProductId(String orgProductId) { this.orgProductId = orgProductId; }

    public void setOrganizationId(String organizationId) { this.organizationId = organizationId; }

    public void setShareData(boolean shareData) { this.shareData = shareData; }
}
