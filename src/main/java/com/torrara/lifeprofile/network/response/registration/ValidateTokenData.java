/*
 * Data returned when a token is validated: the access token, its type, whether the user has set a
 * password, and the user's Profile.
 */
package com.torrara.lifeprofile.network.response.registration;

import com.torrara.lifeprofile.network.response.profile.Profile;

public class ValidateTokenData {

    private String access_token;

    private String type;

    /**
     * Primitive, so an absent key reads as false.
     */
    private boolean is_password_set;

    private Profile user;

    public String getAccess_token() {
        return access_token;
    }

    public String getType() {
        return type;
    }

    public Profile getUser() {
        return user;
    }

    public boolean isIs_password_set() {
        return is_password_set;
    }

    public void setAccess_token(final String access_token) {
        this.access_token = access_token;
    }

    public void setIs_password_set(final boolean is_password_set) {
        this.is_password_set = is_password_set;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUser(final Profile user) {
        this.user = user;
    }
}
