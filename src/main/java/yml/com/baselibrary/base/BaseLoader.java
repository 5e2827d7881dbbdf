package yml.com.baselibrary.base;

import lib.callback.CompletionCallback;
import lib.net.callback.ResultCallback;

/**
 * {@link BaseModel} under the names the loaders call: responseObserver for server calls, dbObserver
 * for database reads, uriObserver for files written on the device, saveObserver for writes.
 *
 * @param <M> result type of the loader
 */
public abstract class BaseLoader<M> extends BaseModel<M> {

    /**
     * Set by a loader that reads the database first and then fetches from the server.
     */
    protected boolean cacheEnabled;

    /**
     * Set once that server fetch has started.
     */
    protected boolean fetchedFromNetwork;

    protected <R> CallbackObserver<R> responseObserver(ResultCallback<? super R> callback) {
        return createObserver(callback, true);
    }

    protected <R> CallbackObserver<R> dbObserver(ResultCallback<? super R> callback) {
        // Flagged false, so a callback can tell a cached database result from the server answer
        // that may follow.
        return createObserver(callback, false);
    }

    protected <R> CallbackObserver<R> uriObserver(ResultCallback<? super R> callback) {
        // Files on the device count as local data: flag false.
        return createObserver(callback, false);
    }

    protected <R> CallbackObserver<R> saveObserver(CompletionCallback callback) {
        return completionObserver(callback);
    }

    protected <T> IoMainTransformer<T> getScheduler() {
        // The same io-to-main transformer as applySchedulers.
        return applySchedulers();
    }
}
