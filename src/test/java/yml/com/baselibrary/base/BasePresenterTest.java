/*
 * Checks BasePresenter's view binding with a minimal pair. Presenter serves as its own result
 * view, and prepareView hands its Model and itself to setModelAndListener. Model subscribes to a
 * server Single and a cache Single through the base's observers. It forwards each result or error
 * to whichever view is attached at that moment.
 */
package yml.com.baselibrary.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import library.base.rx.callback.ResponseCallback;
import org.junit.Test;

/**
 * A view presenter drives its model as the screens do: attachView registers the presenter with the
 * model, detachView drops it and the model's running calls; one view is bound at a time.
 */
public class BasePresenterTest {

    interface ResultView extends LoadingCallback {
        void show(String value, boolean fromNetwork);
    }

    static final class Model extends yml.com.baselibrary.base.model.BasePresenter<String>
            implements ResponseCallback<String> {
        /**
         * The server Single goes through singleObserver and the cache through maybeObserver, both
         * reporting to this model.
         */
        void load(Single<String> server, Single<String> cache) {
            server.subscribe(singleObserver(this));
            cache.subscribe(maybeObserver(this));
        }

        @Override
        public void onSuccess(String value, boolean fromNetwork) {
            // With no view attached, a late result is dropped.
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
            // Records e.g. "a from server" or "a from cache", so the two paths can be told apart.
            shown.add(value + (fromNetwork ? " from server" : " from cache"));
        }

        @Override
        public void onError(Throwable t) {
            shown.add("error " + t.getMessage());
        }
    }

    @Test
    public void detachingDropsTheModelsCallbackAndItsRunningCalls() {
        Presenter presenter = new Presenter();
        Object view = new Object();
        presenter.attachView(view);
        // firstOrError stays subscribed to the subject until it emits, so hasObservers tells
        // whether the server call is still running. The cache Single never completes.
        PublishSubject<String> server = PublishSubject.create();
        presenter.model.load(server.firstOrError(), Single.never());

        // Detaching must clear the model's view, dispose that call and show nothing.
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
            // A second attach throws IllegalStateException and leaves the first view bound;
            // detaching an unbound object throws the same way.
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
