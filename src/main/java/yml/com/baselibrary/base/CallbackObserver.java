package yml.com.baselibrary.base;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import lib.callback.CompletionCallback;
import lib.net.callback.ResultCallback;

/**
 * Observer made by a {@link BaseModel}: hands each value to a result callback with the model's source
 * flag, the end of a stream to a completion callback, and an error to whichever callback it has. Its
 * subscription is held by the model until it ends, so the model can drop it when its view goes.
 */
public final class CallbackObserver<T> implements SingleObserver<T>, MaybeObserver<T>, Observer<T> {

    private final CompositeDisposable subscriptions;
    private final ResultCallback<? super T> resultCallback;
    private final CompletionCallback completionCallback;
    private final boolean fromNetwork;
    private Disposable subscription;

    CallbackObserver(CompositeDisposable subscriptions, ResultCallback<? super T> resultCallback,
                     CompletionCallback completionCallback, boolean fromNetwork) {
        this.subscriptions = subscriptions;
        this.resultCallback = resultCallback;
        this.completionCallback = completionCallback;
        this.fromNetwork = fromNetwork;
    }

    @Override
    public void onSubscribe(Disposable d) {
        subscription = d;
        // Held in the model's composite, so removeCallback disposes it while it is still running.
        subscriptions.add(d);
    }

    @Override
    public void onSuccess(T value) {
        // Released before delivery. A Single ends with its value, so no onComplete follows, and a
        // completion-only observer hears nothing of it.
        release();
        onNext(value);
    }

    @Override
    public void onNext(T value) {
        // An observer with only a completion callback drops values.
        if (resultCallback != null) {
            resultCallback.onResult(value, fromNetwork);
        }
    }

    /**
     * The end of a stream, or a Maybe that found nothing: only a completion callback hears of it.
     */
    @Override
    public void onComplete() {
        release();
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        release();
        if (resultCallback != null) {
            // An error goes to one callback only, the result callback if there is one.
            resultCallback.onError(e);
        } else if (completionCallback != null) {
            completionCallback.onError(e);
        }
    }

    private void release() {
        if (subscription != null) {
            // delete() drops the subscription from the composite without disposing it; it has
            // already ended. Before onSubscribe there is nothing to drop.
            subscriptions.delete(subscription);
        }
    }
}
