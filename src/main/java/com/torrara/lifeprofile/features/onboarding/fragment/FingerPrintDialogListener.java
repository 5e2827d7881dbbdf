package com.torrara.lifeprofile.features.onboarding.fragment;

/**
 * Told when a FingerPrintDialogFragment has closed after one of its buttons was used.
 */
public interface FingerPrintDialogListener {
    /**
     * Carries no result: the listener only learns that the dialog has gone.
     */
    void onDialogClosed();
}
