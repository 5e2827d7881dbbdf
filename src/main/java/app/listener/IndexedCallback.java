package app.listener;

/**
 * Generic callback whose single method receives both an index and a value.
 *
 * @param <T> type of the selected object
 */
public interface IndexedCallback<T> {

    /**
     * Invoked with the selected index and object.
     *
     * @param index the position of the object
     * @param object the object that was selected
     */
    void select(int index, T object);
}
