/*
 * Same no-argument onDismiss shape as DismissCallback, declared separately.
 */
package app.listener;

public interface DismissListener {
    public void onDismiss();
}
