/*
 * Declares a single no-argument release() call; what it releases is left to each implementer.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

public interface Releasable {
    void release();
}
