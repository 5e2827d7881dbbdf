package yml.com.baselibrary.base;

import lib.callback.CompletionCallback;
import lib.net.callback.ResultCallback;

/**
 * {@link BaseModel} under the names the repositories call: resultObserver for loads, actionObserver
 * for writes, applyQuerySchedulers for database reads.
 *
 * @param <M> result type of the repository
 */
public abstract class BaseRepository<M> extends BaseModel<M> {

    protected <R> CallbackObserver<R> resultObserver(ResultCallback<? super R> callback) {
        // Always flags results true, even when the load reads only the database, unlike
        // BaseLoader.dbObserver.
        return createObserver(callback, true);
    }

    protected <R> CallbackObserver<R> actionObserver(CompletionCallback callback) {
        return completionObserver(callback);
    }

    protected <T> IoMainTransformer<T> applyQuerySchedulers() {
        // The same io-to-main transformer as applySchedulers.
        return applySchedulers();
    }
}
