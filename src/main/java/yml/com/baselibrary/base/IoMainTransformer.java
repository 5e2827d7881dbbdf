package yml.com.baselibrary.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the upstream work on the io scheduler and delivers on the main thread, for a Single as for an
 * Observable, so one transformer serves every compose() in the models.
 */
public final class IoMainTransformer<T> implements SingleTransformer<T, T>, ObservableTransformer<T, T> {

    /**
     * subscribeOn places the subscription, and so the upstream work, on the io scheduler.
     * observeOn then moves every result and error to the main thread, where views may be touched.
     */
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
