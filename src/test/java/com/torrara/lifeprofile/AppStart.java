package com.torrara.lifeprofile;

import static org.junit.Assert.assertEquals;
import android.app.Activity;

import app.util.Prefs;

import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;
import com.torrara.lifeprofile.features.onboarding.activity.OnBoardingActivity;
import com.torrara.lifeprofile.features.onboarding.fragment.UserCredentialVerificationFragment;
import com.torrara.lifeprofile.features.splash.activity.WalkThroughActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn test -Dtest=AppStart` starts the REST stand-in, points the app at it and starts
 * the app from its launcher activity under Robolectric (the Application, then SplashActivity), then
 * prints the screen it reaches. Its tests are the splash routing (job S1).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Runs before each test, so every launch finds the REST server up and the app pointed at it.
     */
    @Before
    public void serve() {
        AppHost.serve();
    }

    /** A first start: the video ends and the walkthrough opens. */
    @Test
    public void start() {
        // Robolectric starts each test with empty preferences, so this launch is a first start and
        // the splash leads to the walkthrough.
        Activity screen = AppHost.launch();
        System.out.println("App start reached: " + AppHost.describe(screen));
        assertEquals(WalkThroughActivity.class, screen.getClass());
    }

    /** After the walkthrough, a signed-out user reaches the e-mail step; a signed-in one home. */
    @Test
    public void laterStartsGoToSignInOrHome() {
        // Set before launching so the splash takes the after-walkthrough route.
        Prefs.putBoolean("splash_screen_required", true);
        Activity screen = AppHost.launch();
        assertEquals(OnBoardingActivity.class, screen.getClass());
        assertEquals(UserCredentialVerificationFragment.class, AppHost.shown(screen, R.id.fl_on_boarding_container).getClass());

        // Read only on the next launch, so the second launch takes the signed-in route while the
        // first did not.
        Prefs.putBoolean("user_logged_in", true);
        assertEquals(HomeActivity.class, AppHost.launch().getClass());
    }
}
