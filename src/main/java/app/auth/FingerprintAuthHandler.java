/*
 * Runs one fingerprint scan through FingerprintManager and turns its callbacks into messages for a
 * FingerprintCallback: platform error text, a fixed failure string, help text passed through, or a
 * fixed success string. authenticate starts the scan and cancel stops it through the shared
 * CancellationSignal, and the cancel error that follows is not reported.
 */
package app.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import app.logging.Logger;

import com.torrara.lifeprofile.R;

public final class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback
{
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private Context context;
    private FingerprintCallback callback;
    private static final String TAG = FingerprintAuthHandler.class.getSimpleName();


    public FingerprintAuthHandler(Context context, FingerprintManager fingerprintManager, FingerprintCallback callback)
    {
        this.context = context;
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    public void authenticate(FingerprintManager.CryptoObject crypto)
    {
        // Below API 23, with no hardware or no enrolled prints, or without the permission, the
        // call returns silently and no callback ever fires.
        if (Build.VERSION.SDK_INT >= 23)
        {
            try
            {


                if (fingerprintManager != null && fingerprintManager.isHardwareDetected() &&
                        fingerprintManager.hasEnrolledFingerprints())
                {

                    cancellationSignal = new CancellationSignal();
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
                    {
                        return;
                    }
                    fingerprintManager.authenticate(crypto, cancellationSignal, 0, this, null);
                }

            } catch (SecurityException exc)
            {
                // Logger bodies are empty, so a SecurityException here is effectively swallowed.
                Logger.error(TAG, "Finger print manager " + exc);
            }
        }
    }

    public void cancel()
    {
        if (cancellationSignal != null)
        {
            cancellationSignal.cancel();
            // Clearing the field turns a second cancel, or one made before authenticate, into a
            // no-op.
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString)
    {

        // FINGERPRINT_ERROR_CANCELED is filtered out, so cancel() produces no error message.
        if (callback != null && errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED)
            callback.showError(String.valueOf(errString));
    }

    @Override
    public void onAuthenticationFailed()
    {
        if (callback != null)
            callback.showError(context.getString(R.string.finger_print_error));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
    {
        if (callback != null)
            callback.showHelp(String.valueOf(helpString));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result)
    {
        // The AuthenticationResult and its crypto object are not read; success is reported only as
        // text.
        if (callback != null)
        {
            callback.showSuccess(context.getString(R.string.finger_print_success));
        }
    }
}
