package lib.net.callback;

/**
 * Receives one result of a load, or its error. The other result-callback spellings of the tree
 * (DataCallback, ResponseCallback, ResponseListener) extend this one, so the base models deliver
 * every result through onResult.
 *
 * @param <T> type of the result
 */
public interface ResultCallback<T> {

    /**
     * @param result      the loaded value
     * @param fromNetwork true for a server answer, false for a value read from the local database
     */
    void onResult(T result, boolean fromNetwork);

    /**
     * CallbackObserver calls this after releasing its subscription, and no further onResult comes
     * from that observer.
     */
    void onError(Throwable throwable);
}
