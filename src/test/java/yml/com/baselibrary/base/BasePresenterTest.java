package yml.com.baselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import library.base.rx.callback.ResponseCallback;
import org.junit.Test;

/**
 * A view presenter drives its model as the screens do: prepareView hands the model in, attachView
 * registers the presenter with it, and the model's results come back flagged by their source.
 */
public class BasePresenterTest {

    interface ResultView extends LoadingCallback {
        void show(String value, boolean fromNetwork);
    }

    static final class Model extends yml.com.baselibrary.base.model.BasePresenter<String>
            implements ResponseCallback<String> {
        void load(Single<String> server, Single<String> cache) {
            server.subscribe(singleObserver(this));
            cache.subscribe(maybeObserver(this));
        }

        void save(Observable<Boolean> write, lib.callback.CompletionCallback done) {
            write.subscribe(completionObserver(done));
        }

        @Override
        public void onSuccess(String value, boolean fromNetwork) {
            if (getAttachedView() != null) ((ResultView) getAttachedView()).show(value, fromNetwork);
        }

        @Override
        public void onError(Throwable e) {
            if (getAttachedView() != null) getAttachedView().onError(e);
        }
    }

    static final class Presenter extends BasePresenter<Object, String> implements ResultView {
        final Model model = new Model();
        final List<String> shown = new ArrayList<>();

        @Override
        public void prepareView() {
            setModelAndListener(model, this);
        }

        @Override
        public void show(String value, boolean fromNetwork) {
            shown.add(value + (fromNetwork ? " from server" : " from cache"));
        }

        @Override
        public void onError(Throwable t) {
            shown.add("error " + t.getMessage());
        }
    }

    @Test
    public void modelResultsReachTheAttachedPresenterFlaggedBySource() {
        Presenter presenter = new Presenter();
        Object view = new Object();
        presenter.attachView(view);
        assertSame(presenter, presenter.model.getAttachedView());

        presenter.model.load(Single.just("a"), Single.just("b"));
        presenter.model.load(Single.error(new IllegalStateException("down")), Single.never());
        List<String> saved = new ArrayList<>();
        presenter.model.save(Observable.just(true), new lib.callback.CompletionCallback() {
            @Override
            public void onComplete() {
                saved.add("done");
            }

            @Override
            public void onError(Throwable throwable) {
                saved.add("failed");
            }
        });

        assertEquals(List.of("a from server", "b from cache", "error down"), presenter.shown);
        assertEquals(List.of("done"), saved);
    }

    @Test
    public void detachingDropsTheModelsCallbackAndItsRunningCalls() {
        Presenter presenter = new Presenter();
        Object view = new Object();
        presenter.attachView(view);
        PublishSubject<String> server = PublishSubject.create();
        presenter.model.load(server.firstOrError(), Single.never());

        presenter.detachView(view);
        assertNull(presenter.model.getAttachedView());
        assertFalse(server.hasObservers());
        assertTrue(presenter.shown.isEmpty());
    }

    @Test
    public void oneViewAtATimeAndOnlyTheBoundOneDetaches() {
        Presenter presenter = new Presenter();
        Object view = new Object();
        presenter.attachView(view);
        try {
            presenter.attachView(new Object());
            fail("a second view was bound");
        } catch (IllegalStateException expected) {
            assertTrue(presenter.isViewAttached(view));
        }
        try {
            presenter.detachView(new Object());
            fail("an unbound view was detached");
        } catch (IllegalStateException expected) {
            assertTrue(presenter.isViewAttached(view));
        }
    }
}
