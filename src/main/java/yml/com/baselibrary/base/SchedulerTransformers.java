package yml.com.baselibrary.base;

import e.a.t;
import e.a.x;
import e.a.y;

/**
 * 常用调度程序的转换
 */
public class SchedulerTransformers {
    protected <T> y<T, T> applySchedulers() {
        return new y<T, T>() {
            @Override
            public x<T> a(t<T> upstream) {
                // Upstream work runs on the scheduler from e.a.g0.a_2 and results are delivered on
                // the one from e.a.z.b.a_2.
                return upstream.n(e.a.g0.a_2.b())
                        .l(e.a.z.b.a_2.a());
            }
        };
    }
}
