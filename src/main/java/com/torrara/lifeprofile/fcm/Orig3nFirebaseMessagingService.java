/*
 * Receives Firebase Cloud Messaging push messages, turns them into system notifications for a
 * signed-in user, and passes refreshed tokens to a presenter. onCreate builds that presenter and
 * attaches the service as its view before any message or token arrives; the view callbacks are
 * empty. A data payload supplies a title, a body and an image path; the image is fetched over
 * HTTP, and the service shows a big-picture notification if the image decodes, otherwise a
 * big-text one. Both display methods open the home screen with title and body extras, post on one
 * channel with ids from a static counter, and send a local broadcast.
 */
package com.torrara.lifeprofile.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.logging.Logger;
import app.util.Prefs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.fcm.presenter.FcmTokenPresenter;
import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import yml.com.baselibrary.base.BaseView;

public final class Orig3nFirebaseMessagingService extends FirebaseMessagingService implements BaseView {

    private static final String TAG = Orig3nFirebaseMessagingService.class.getSimpleName();

    /**
     * Set in onCreate; onNewToken relies on it, and the service lifecycle runs onCreate before
     * that callback.
     */
    private FcmTokenPresenter pushManager;
    /**
     * Static, so every instance of the service in the process shares it; nextNotificationId is the
     * only code that changes it.
     */
    private static int notificationCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        pushManager = new FcmTokenPresenter();
        pushManager.attachView(this);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.info(TAG, "From : " + remoteMessage.getFrom());
        Logger.info(TAG, "Data : " + remoteMessage.getData().toString());
        Logger.info(TAG, "TTL : " + remoteMessage.getTtl());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.info(TAG, "Message data payload: " + remoteMessage.getData());

            Map<String, String> data = remoteMessage.getData();
            // A missing key gives null; a null or empty title is later replaced by the app name.
            String notificationTitle = data.get("pinpoint.notification.title");
            String notificationBody = data.get("pinpoint.notification.body");
            String notificationImageUrl = data.get("pinpoint.notification.image");
            // Runs before the login check and blocks until the download finishes or fails; a null
            // result selects the text-only notification.
            Bitmap bitmap = downloadBitmap(notificationImageUrl);

            // When this flag is false the payload is only logged and no notification is shown.
            if (Prefs.getBoolean("user_logged_in")) {
                // Check if message contains an image notification.
                if (bitmap != null) {
                    showImageNotification(notificationTitle, notificationBody, bitmap);
                } else {
                    showNotification(notificationTitle, notificationBody);
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.info(TAG, "Message Notification Title: " + remoteMessage.getNotification().getTitle());
            Logger.info(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            if (Prefs.getBoolean("user_logged_in")) {
                // The payload's own title is only logged; the shown title is always the app name.
                showNotification(getString(R.string.app_name_full), remoteMessage.getNotification().getBody());
            }
        }
    }

    /**
     * Appends the given path to a fixed base address, so a path of "/a.png" is requested as that
     * base followed by "/a.png". Any exception, including a malformed URL or an I/O error, is
     * printed and gives null. BitmapFactory.decodeStream also returns null for data that is not an
     * image.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL myURL = new URL("https://app.service.example" + url);
            HttpURLConnection connection = (HttpURLConnection) myURL.openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();

            return BitmapFactory.decodeStream(input);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showNotification(String notificationTitle, String notificationBody) {
        Intent intent = new Intent(this, HomeActivity.class);
        // If the home activity is already in the task, the activities above it are cleared and the
        // existing instance receives this intent, instead of a new instance being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notification_content", notificationBody);
        intent.putExtra("notification_title", notificationTitle);
        // The request code is a random number from 0 to 99. With FLAG_UPDATE_CURRENT, two
        // notifications that draw the same code share one PendingIntent, and the later
        // notification's extras replace the earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(100)/* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must match the channel created below on Oreo and later, or the
        // notification has no channel to post to.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Orig3n_Channel_Id");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_firebase_v19);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_firebase);
        }
        if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = getString(R.string.app_name_full);
        }
        notificationBuilder.setContentTitle(notificationTitle);
        // The big-text style lets a long body expand in full, while setContentText supplies the
        // one-line collapsed text.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationBody);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentText(notificationBody);
        // Tapping the notification both opens the intent and removes the notification.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        // Priority applies before Oreo; from Oreo on, the channel's IMPORTANCE_HIGH controls how
        // the notification appears.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // If no manager is returned, the notification is skipped but the broadcast below is still
        // sent.
        if (notificationManager != null) {
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "Orig3n_Channel_Id";
                String channelName = getString(R.string.app_name_full);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // This runs on every message; creating a channel whose id already exists keeps the
                // existing channel instead of adding a second one.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                // Lets the full content show on the lock screen.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // A fresh id each time makes a new notification appear beside the earlier ones instead
            // of replacing them.
            notificationManager.notify(nextNotificationId()/* ID of notification */, notificationBuilder.build());
        }

        // A local broadcast reaches only receivers registered in this process for the
        // "notification_event" action; it carries no extras.
        Intent broadcastIntent = new Intent("notification_event");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }

    private void showImageNotification(String notificationTitle, String notificationBody, Bitmap bitmap) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notification_content", notificationBody);
        intent.putExtra("notification_title", notificationTitle);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(100)/* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Orig3n_Channel_Id");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_firebase_v19);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_firebase);
        }

        if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = getString(R.string.app_name_full);
        }
        notificationBuilder.setContentTitle(notificationTitle);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationBody);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentText(notificationBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);

        // A builder holds one style at a time, so this replaces the big-text style set above, and
        // the expanded view shows the picture while the body stays as the collapsed text.
        NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
        notificationStyle.bigPicture(bitmap);
        notificationBuilder.setStyle(notificationStyle);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "Orig3n_Channel_Id";
                String channelName = getString(R.string.app_name_full);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(nextNotificationId()/* ID of notification */, notificationBuilder.build());
        }

        Intent broadcastIntent = new Intent("notification_event");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }

    /**
     * Returns ids from 1 to 1001 and then wraps around. At 1000 the counter is not yet above the
     * limit, so it becomes 1001 and is returned; on the next call 1001 is above the limit, so it
     * resets to 0 and returns 1.
     */
    private static int nextNotificationId() {
        if (notificationCounter > 1000) {
            notificationCounter = 0;
        }
        notificationCounter++;
        return notificationCounter;
    }

    /**
     * The service has no screen, so this callback and the other BaseView callbacks below ignore
     * anything the presenter sends to them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showErrorCode(int errorCode, String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void dismissRefresh() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.info(TAG, "onTokenRefresh : Token updated");
        // The flag is cleared before the update is requested, so it reads false from this point
        // unless other code sets it again.
        Prefs.putBoolean("fcm_token_updated", false);
        pushManager.requestFcmTokenUpdate(token);
    }
}
