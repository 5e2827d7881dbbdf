package yml.com.baselibrary.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import lib.callback.CompletionCallback;
import lib.net.callback.ResultCallback;

/**
 * The model half of a {@link BasePresenter}: the presenter hands itself in as callback when its view
 * is attached (addCallback) and takes it back when the view is detached (removeCallback), which also
 * drops the model's running subscriptions. Subclasses load through the observers made here, which
 * pass each result to a callback with a flag that is true for a server answer.
 *
 * @param <M> result type of the model
 */
public abstract class BaseModel<M> extends SchedulerTransformers {

    /**
     * Shared by every observer made here. clear() disposes its contents but keeps it usable, so
     * loads work again after the view reattaches.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * The callback (the presenter) attached now, or null.
     */
    protected LoadingCallback view;

    public void addCallback(LoadingCallback callback) {
        // A second call replaces the callback without disposing the first one's subscriptions.
        view = callback;
    }

    /**
     * Detaches the callback if it is the attached one, and disposes what is still running.
     */
    public void removeCallback(LoadingCallback callback) {
        // Compared by identity, so a late detach from an older presenter leaves a newer one and
        // its loads running.
        if (view == callback) {
            view = null;
            subscriptions.clear();
        }
    }

    protected LoadingCallback getCallback() {
        return view;
    }

    protected LoadingCallback getAttachedView() {
        return view;
    }

    protected LoadingCallback getListener() {
        return view;
    }

    /**
     * Keeps a subscription made outside the observers below, so it is disposed with them.
     */
    protected void addDisposable(Disposable disposable) {
        subscriptions.add(disposable);
    }

    /**
     * Work on the io scheduler, results on the main thread; for a Single and an Observable alike.
     */
    @Override
    protected <T> IoMainTransformer<T> applySchedulers() {
        // A new transformer on each call.
        return new IoMainTransformer<>();
    }

    protected <T> IoMainTransformer<T> getTransformer() {
        return applySchedulers();
    }

    /**
     * Observer of a server call: results reach callback.onResult(result, true).
     */
    protected <R> CallbackObserver<R> createObserver(ResultCallback<? super R> callback) {
        return createObserver(callback, true);
    }

    protected <R> CallbackObserver<R> createObserver(ResultCallback<? super R> callback, boolean fromNetwork) {
        // Without a completion callback, the end of an Observable goes unreported; only values and
        // errors arrive.
        return new CallbackObserver<>(subscriptions, callback, null, fromNetwork);
    }

    /**
     * Observer of a job with no result of interest (a database write): its end reaches
     * callback.onComplete, its error callback.onError.
     */
    protected <R> CallbackObserver<R> completionObserver(CompletionCallback callback) {
        // The flag is never used here, because there is no result callback. Any values the job
        // emits are dropped.
        return new CallbackObserver<>(subscriptions, null, callback, false);
    }
}
