package yml.com.baselibrary.base;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * 常用调度程序的转换
 */
public class SchedulerTransformers {
    protected <T> SingleTransformer<T, T> applySchedulers() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                // Upstream work runs on the io scheduler and results are delivered on the main
                // thread.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
