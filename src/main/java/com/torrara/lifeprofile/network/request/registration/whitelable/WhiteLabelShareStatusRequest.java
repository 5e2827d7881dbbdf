/*
 * Wraps a list of OrganizationDetail entries under the organizationDetails key.
 */
package com.torrara.lifeprofile.network.request.registration.whitelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 * Used for white label to set share status
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 */

public final class WhiteLabelShareStatusRequest {

    /**
     * The setter stores the caller's list reference, so later changes to that list show in the
     * request; a null list is omitted under Gson's default settings.
     */
    @SerializedName("organizationDetails")
    private List<OrganizationDetail> organizationDetails;

    // getters

    public List<OrganizationDetail> getOrganizationDetails() { return organizationDetails; }

    // setters

    public void setOrganizationDetails(List<OrganizationDetail> organizationDetails) { this.organizationDetails = organizationDetails; }
}
