package com.torrara.lifeprofile.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import app.util.Prefs;

import com.google.firebase.messaging.RemoteMessage;
import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push (S15): the messaging service as the system starts it, signed in as a seed account of the
 * REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private Orig3nFirebaseMessagingService service;

    @Before
    public void signedIn() {
        // Order matters: the server must be up before signing in, and the token is seeded after
        // sign-in.
        AppHost.serve();
        AppHost.signIn("ana@example.com", "Passw0rd1");
        // Gives the token the server is taken to hold already, so a change to "token-2" can only
        // come from the server's answer.
        Prefs.putString("server_fcm_token", "device-1");
        // create() runs onCreate as the system would before any callback.
        service = Robolectric.buildService(Orig3nFirebaseMessagingService.class).create().get();
    }

    /** A new token goes to the server, and is kept as the one the server holds once it answers. */
    @Test
    public void newTokenIsSentToTheServer() {
        service.onNewToken("token-2");
        // The upload is asynchronous, so the test waits for the stored token to change before
        // checking the flag.
        AppHost.waitFor(() -> "token-2".equals(Prefs.getString("server_fcm_token")));
        assertTrue(Prefs.getBoolean("fcm_token_updated"));
    }

    /** A message shows a notification; opening it shows home with the message in a dialog. */
    @Test
    public void messageNotifiesAndOpensHomeWithIt() {
        Bundle data = new Bundle();
        data.putString("pinpoint.notification.title", "Your report is ready");
        data.putString("pinpoint.notification.body", "Open the app to read it.");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The first notification posted is taken to be the one this message raised.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your report is ready", shadowOf(shown).getContentTitle().toString());
        // The intent that tapping the notification would send.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());

        Activity home = AppHost.start(open);
        AppHost.waitFor(() -> AppHost.dialog() != null);
        // The body reaches the screen only through the dialog shown on home.
        assertTrue(AppHost.describe(home).contains("Open the app to read it."));
    }
}
