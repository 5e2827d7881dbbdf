package app.ui.listener;

/**
 * Callback pair for a confirm/dismiss choice; implementers get exactly one of the two per choice.
 */
public interface ActionListener {
    void onConfirm();

    void onDismiss();
}
