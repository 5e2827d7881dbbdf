package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.Prefs;
import app.view.ProductListView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.network.response.dashboard.Product;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.rest.RestStandIn;

/**
 * The products model: the cached rows come first (flag false), then the server's list (flag true).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPresenterTest {

    @Test
    public void cachedProductsComeFirstThenTheServerList() throws Exception {
        RestStandIn.start();
        RestStandIn.reset();
        Prefs.putString("api_base_url", RestStandIn.baseUrl());
        LoginRequest login = new LoginRequest();
        login.setEmail("ana@example.com");
        login.setPassword("Passw0rd1");
        TestObserver<?> session = new Orig3nApiService().login(login).test();
        for (int i = 0; i < 1000 && session.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Orig3nDatabase db = Orig3nDatabase.getInstance(RuntimeEnvironment.getApplication());
        Product cached = new Product();
        cached.setId(999);
        cached.setProductName("Cached");
        Completable.fromAction(() -> {
            db.clearAllTables();
            db.productDao().insertAll(Collections.singletonList(cached));
        }).subscribeOn(Schedulers.io()).blockingAwait();

        List<String> shown = new ArrayList<>();
        ProductPresenter model = new ProductPresenter(RuntimeEnvironment.getApplication());
        model.addCallback(new ProductListView() {
            @Override
            public void showProducts(List<Product> list, boolean remote) {
                List<String> names = new ArrayList<>();
                for (Product product : list) {
                    names.add(product.getProductName());
                }
                shown.add(remote + " " + names);
            }

            @Override
            public void startView() {
            }

            @Override
            public void stopView() {
            }

            @Override
            public void onError(Throwable t) {
                shown.add("error " + t);
            }
        });
        model.load(true, false);
        for (int i = 0; i < 1000 && shown.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("false [Cached]", shown.get(0));
        assertEquals("true [Fitness, Complete, Skin]", shown.get(1));

        // offline, the cache alone answers and no server call follows
        model.load(false, false);
        for (int i = 0; i < 1000 && shown.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shown.size());
        assertTrue(shown.get(2).startsWith("false"));
    }
}
