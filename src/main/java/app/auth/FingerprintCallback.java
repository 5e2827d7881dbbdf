/*
 * Receives fingerprint outcomes as ready-to-show success, error or help messages.
 */
package app.auth;

public interface FingerprintCallback
{
    void showSuccess(String message);

    void showError(String message);

    void showHelp(String message);
}
