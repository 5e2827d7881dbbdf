package app.listener;

/**
 * Callback with two actions.
 */
public interface ActionCallback
{
    /**
     * Called when the user accepts; the callback gives no result value.
     */
    void onConfirm();

    void onCancel();
}
