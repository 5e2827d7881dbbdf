package lib.base.rx.callback;

/**
 * A loader whose stored data can be cleared.
 */
public interface LoadCallback {

    /**
     * What counts as stored data is up to the implementer.
     */
    void clearData();
}
