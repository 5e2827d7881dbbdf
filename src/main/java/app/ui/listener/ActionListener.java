package app.ui.listener;

/**
 * The gene list's callbacks to its screen: the expanded row is the last one (scroll to it), or a row
 * was clicked (dismiss what the screen has open, such as the keyboard).
 */
public interface ActionListener {
    void scrollToLastItem();

    void onDismiss();

    default void onLastItemExpanded() {
        scrollToLastItem();
    }

    default void onItemClicked() {
        onDismiss();
    }
}
