package com.torrara.lifeprofile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.Prefs;

import butterknife.internal.DebouncingOnClickListener;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.login.LoginRequest;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.rest.RestStandIn;

/**
 * The host's part of a run under Robolectric, as Android plays it for the app: the REST stand-in
 * behind the base-URL setting, the launcher activity from the manifest, the splash video's length,
 * and each activity the app starts, created in turn. The app's own classes do the rest.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the REST stand-in with its seed data and points the app's base-URL setting at it, with
     * the app's database empty and ButterKnife's click debounce on: both are statics that outlive a
     * test (a test that ends right after a click leaves the debounce off).
     */
    public static void serve() {
        RestStandIn.start();
        // reset after start puts the seed data back for each test, even when the server is already
        // running.
        RestStandIn.reset();
        // The app reads its base URL from this setting.
        Prefs.putString("api_base_url", RestStandIn.baseUrl());
        Orig3nDatabase db = Orig3nDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Room rejects clearAllTables on the main thread, so it runs on io while the test waits
        // for it.
        Completable.fromAction(db::clearAllTables).subscribeOn(Schedulers.io()).blockingAwait();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Signs in to the stand-in as the login screen does: the API client keeps the session, the settings the user. */
    public static void signIn(String email, String password) {
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword(password);
        login.setDeviceToken("device-1");
        // value fails the test if the login fails, before any setting says the user is signed in.
        value(new Orig3nApiService().login(login));
        Prefs.putBoolean("user_logged_in", true);
        Prefs.putString("selected_user_email", email);
        Prefs.putString("verified_email_id", email);
    }

    /** Starts the app from the launcher activity of its manifest, lets the splash video end, and follows on. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertTrue("the manifest names a launcher activity", !launchers.isEmpty());
        // The first launcher the package manager finds is the one started.
        main.setClassName(app, launchers.get(0).activityInfo.name);
        Uri video = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.splash_video);
        // A 1000 ms video with no preparation delay, so the 1100 ms idle below runs it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity splash = start(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return follow(splash);
    }

    /** Creates the activity an intent names, as Android would on startActivity. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name its component class. Implicit intents are not resolved here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no screen " + intent.getComponent(), e);
        }
    }

    /** The activity the app started last (created), or the given one when it started none. */
    public static Activity follow(Activity current) {
        Intent next = null;
        // All started intents are drained, and only the last is created. Earlier ones are dropped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            next = i;
        }
        return next == null ? current : start(next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper, and the stand-in answer, until the condition holds (at most 30 s). */
    public static void waitFor(BooleanSupplier condition) {
        // Each round moves the looper's clock 10 ms and sleeps 10 ms of real time, so the server's
        // replies on other threads can arrive. 3000 rounds make the 30 s.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        // Fails the test if the condition never held.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs a call of the app's API (answered on the main thread) to its end. */
    public static <T> TestObserver<T> call(Single<T> single) {
        // The answer is delivered on the main thread, so waitFor must idle the looper for it to
        // arrive.
        TestObserver<T> observer = single.test();
        waitFor(() -> observer.valueCount() + observer.errorCount() > 0);
        return observer;
    }

    /** What a call of the app's API answers; it fails the test if the call fails. */
    public static <T> T value(Single<T> single) {
        return call(single).assertNoErrors().values().get(0);
    }

    /** The fragment shown in a container, or null. */
    public static Fragment shown(Activity activity, int containerId) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The message or choice dialog showing now (not the progress dialog), or null. */
    public static Dialog dialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The first dialog still showing wins. Progress dialogs are passed over.
            if (dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                return dialog;
            }
        }
        return null;
    }

    /** The alert dialog shown last, once it is up. */
    public static AlertDialog alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        // The dialog must have a TextView under android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Lays a list out on a tall phone screen, so that its rows exist. */
    public static <V extends View> V layout(V view) {
        // 1080 × 6000 px, exactly, tall enough that the rows of a long list are laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    /** The screen as a line: activity, visible fragments, open dialog and the texts shown. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    out.append(" > ").append(f.getClass().getSimpleName());
                }
            }
        }
        out.append(" | ").append(String.join(" | ", texts(activity.getWindow().getDecorView())));
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append(" || dialog: ").append(String.join(" | ", texts(dialog.getWindow().getDecorView())));
        }
        return out.toString();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // The hint, in brackets, stands for a field with no text.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
