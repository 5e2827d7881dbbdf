/*
 * Single-method callback run on dismissal; it carries no data.
 */
package app.listener;

public interface DismissCallback {
    void onDismiss();
}
