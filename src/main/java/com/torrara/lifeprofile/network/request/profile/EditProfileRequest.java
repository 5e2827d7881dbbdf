/*
 * Adds a dateOfBirth number to the inherited ProfileData fields; as a primitive long it is always
 * serialized, as 0 when never set.
 */
package com.torrara.lifeprofile.network.request.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileRequest extends ProfileData {

    @SerializedName ("dateOfBirth")
    @Expose
    private long dateOfBirth;

    public long getDateOfBirth() { return dateOfBirth; }

    public void setDateOfBirth(long dateOfBirth) { this.dateOfBirth = dateOfBirth; }
}
