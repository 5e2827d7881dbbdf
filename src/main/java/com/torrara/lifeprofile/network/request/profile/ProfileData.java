package com.torrara.lifeprofile.network.request.profile;

/**
 * Base of the profile edit body. The edit call sends the profile fields as multipart parts
 * (ProfileFormBuilder), so no field is declared here.
 */
public class ProfileData {
}
