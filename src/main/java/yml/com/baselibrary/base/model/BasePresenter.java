package yml.com.baselibrary.base.model;

import lib.callback.CompletionCallback;
import lib.net.callback.ResultCallback;
import yml.com.baselibrary.base.BaseModel;
import yml.com.baselibrary.base.CallbackObserver;
import yml.com.baselibrary.base.IoMainTransformer;

/**
 * The one-type-argument "presenter" of the models that a view presenter
 * ({@link yml.com.baselibrary.base.BasePresenter}) drives: a {@link BaseModel} under the names these
 * models call. Server results carry the flag true, database results false.
 *
 * @param <M> result type of the model
 */
public abstract class BasePresenter<M> extends BaseModel<M> {

    /**
     * A database read is followed by a server fetch.
     */
    protected boolean fetchRemote;

    /**
     * A refresh was asked for, and a server request is running.
     */
    protected boolean isRefresh;
    protected boolean isLoading;

    /**
     * Results through this observer carry the server flag (true). maybeObserver, cacheSubscriber
     * and callbackObserver carry the database flag (false). subscriber and observerFor carry the
     * server flag. Only these names differ.
     */
    protected <R> CallbackObserver<R> singleObserver(ResultCallback<? super R> callback) {
        return createObserver(callback, true);
    }

    protected <R> CallbackObserver<R> maybeObserver(ResultCallback<? super R> callback) {
        return createObserver(callback, false);
    }

    protected <R> CallbackObserver<R> subscriber(ResultCallback<? super R> callback) {
        return createObserver(callback, true);
    }

    protected <R> CallbackObserver<R> cacheSubscriber(ResultCallback<? super R> callback) {
        return createObserver(callback, false);
    }

    protected <R> CallbackObserver<R> observerFor(ResultCallback<? super R> callback) {
        return createObserver(callback, true);
    }

    protected <R> CallbackObserver<R> callbackObserver(ResultCallback<? super R> callback) {
        return createObserver(callback, false);
    }

    protected <R> CallbackObserver<R> completionSubscriber(CompletionCallback callback) {
        return completionObserver(callback);
    }

    /**
     * Observer of a write whose value is of no interest: only its error reaches the callback.
     */
    protected <R> CallbackObserver<R> resultObserver(final ResultCallback<?> callback) {
        return completionObserver(new CompletionCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    /**
     * All four names hand back the transformer of applySchedulers: io work with main-thread
     * delivery, for a Single or an Observable alike.
     */
    protected <T> IoMainTransformer<T> applyObservableSchedulers() {
        return applySchedulers();
    }

    protected <T> IoMainTransformer<T> observableTransformer() {
        return applySchedulers();
    }

    protected <T> IoMainTransformer<T> databaseTransformer() {
        return applySchedulers();
    }

    protected <T> IoMainTransformer<T> schedulers() {
        return applySchedulers();
    }
}
