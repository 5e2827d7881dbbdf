package yml.com.baselibrary.base;

import lib.callback.CompletionCallback;
import lib.net.callback.ResultCallback;

/**
 * {@link BaseModel} under the names the interactors call: getListener() for the attached presenter,
 * createObserver/createSubscriber for server calls, createCompletionObserver for writes.
 *
 * @param <M> result type of the interactor
 */
public abstract class BaseInteractor<M> extends BaseModel<M> {

    protected <R> CallbackObserver<R> createSubscriber(ResultCallback<? super R> callback) {
        // Same as createObserver(callback): every result is flagged true, as a server answer.
        return createObserver(callback);
    }

    protected <R> CallbackObserver<R> createCompletionObserver(CompletionCallback callback) {
        return completionObserver(callback);
    }

    protected <T> IoMainTransformer<T> applyDatabaseSchedulers() {
        // The same io-to-main transformer as every other model; database work gets no scheduler of
        // its own.
        return applySchedulers();
    }
}
