package com.torrara.lifeprofile.network.response.settings;

/**
 * Answer to the logout call. Callers act on its arrival only and read no field.
 */
public final class LogoutResponse {
}
