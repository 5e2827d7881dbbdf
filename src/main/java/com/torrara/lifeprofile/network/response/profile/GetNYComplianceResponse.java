/*
 * Carries one flag telling whether NY compliance applies; being primitive, it reads false until
 * set.
 */
package com.torrara.lifeprofile.network.response.profile;

public final class GetNYComplianceResponse {

    private boolean requiresNYCompliance;

    public boolean isRequiresNYCompliance() {
        return requiresNYCompliance;
    }

    public void setRequiresNYCompliance(final boolean requiresNYCompliance) {
        this.requiresNYCompliance = requiresNYCompliance;
    }
}
