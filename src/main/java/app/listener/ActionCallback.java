package app.listener;

/**
 * Callback with two actions.
 */
public interface ActionCallback
{
    /**
     * Called for the dialog's negative button; the callback gives no result value.
     */
    default void onConfirm() {}

    /**
     * Called for the dialog's positive button.
     */
    default void onCancel() {}

    /**
     * Other spelling of the same pair, with the button named plainly: implementers write one pair.
     */
    default void onNegative() {}

    default void onPositive() {}

    /**
     * What the dialogs call for their buttons.
     */
    default void onPositiveClick() {
        onCancel();
        onPositive();
    }

    default void onNegativeClick() {
        onConfirm();
        onNegative();
    }
}
