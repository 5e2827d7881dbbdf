/*
 * Gson-read answer to a profile edit that returns the saved first and last names; either one is
 * null when the response leaves it out.
 */
package com.torrara.lifeprofile.network.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a profile edit, carrying the saved names.
 */
public final class EditProfileResponse {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }
}
