package com.torrara.lifeprofile.network.request.registration;

/**
 * Token type and access token from a verification link. Orig3nApiService sends them as query
 * parameters, not as a body.
 */
public final class ValidateUserRequest {

    /**
     * No SerializedName, since these values go out as query parameters, never as a JSON body.
     */
    private String type;

    private String accessToken;

    public String getType() { return type; }

    public String getAccessToken() { return accessToken; }

    public void setType(String type) { this.type = type; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
}
