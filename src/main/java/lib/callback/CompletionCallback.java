package lib.callback;

/**
 * Told when a job that yields no value (a database write) has finished, or has failed.
 */
public interface CompletionCallback {

    void onComplete();

    /**
     * Through CallbackObserver, called only by observers built without a result callback.
     */
    void onError(Throwable throwable);
}
