package com.torrara.lifeprofile.features.report.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.Prefs;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.support.QualifierView;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.rest.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    private ReportHostActivity host;

    @Before
    public void signIn() throws Exception {
        Thread dog = new Thread(() -> {
            try {
                Thread.sleep(150000);
                StringBuilder b = new StringBuilder();
                for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                    b.append(e.getKey().getName()).append('\n');
                    for (StackTraceElement el : e.getValue()) b.append("   ").append(el).append('\n');
                }
                java.nio.file.Files.write(java.nio.file.Paths.get("/work/drafts/R/dump.txt"), b.toString().getBytes());
                System.exit(3);
            } catch (Exception ignored) {
            }
        });
        dog.setDaemon(true);
        dog.start();
        RestStandIn.start();
        RestStandIn.reset();
        Prefs.putString("api_base_url", RestStandIn.baseUrl());
        LoginRequest login = new LoginRequest();
        login.setEmail("ana@example.com");
        login.setPassword("Passw0rd1");
        login.setDeviceToken("device-1");
        Single<?> call = new Orig3nApiService().login(login);
        call.test().awaitDone(10, TimeUnit.SECONDS);
        host = Robolectric.buildActivity(ReportHostActivity.class).setup().get();
    }

    @Test
    public void h5QualifierSummary() {
        Bundle args = new Bundle();
        args.putInt("productID", 101);
        args.putString("productName", "Fitness");
        args.putString("productDescription", "Fitness kit");
        args.putString("productSummaryHtml", "<p>Summary</p>");
        args.putString("productInfoHtml", "");
        QualifierSummaryFragment summary = QualifierSummaryFragment.Factory.newInstance(args);
        host.show(summary);
        waitUntil(() -> !((QualifierView) summary.getView().findViewById(R.id.qualifier_circle_gifted)).getText().isEmpty());
        System.out.println("gifted " + ((QualifierView) summary.getView().findViewById(R.id.qualifier_circle_gifted)).getText());
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            tick();
        }
        fail("condition not met");
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
