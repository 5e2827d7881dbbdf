package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the app's screens and the share and file intents. The screens are named by class name,
 * because each of them calls back into this class.
 */
public final class AppRestarter {

    private static final String FEATURES = "com.torrara.lifeprofile.features.";

    private AppRestarter() {
    }

    private static Intent screen(Context context, String name) {
        return new Intent().setClassName(context, FEATURES + name);
    }

    private static Intent newTask(Context context, String name) {
        return screen(context, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static Intent withData(Context context, String name, Bundle data) {
        Intent intent = screen(context, name);
        if (data != null) {
            intent.putExtras(data);
        }
        return intent;
    }

    /**
     * Starts the app again from its launcher screen, on a fresh task.
     */
    public static void restart(Activity activity) {
        activity.startActivity(newTask(activity, "splash.activity.SplashActivity"));
    }

    public static void openWalkThrough(Activity activity) {
        activity.startActivity(screen(activity, "splash.activity.WalkThroughActivity"));
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(newTask(activity, "onboarding.activity.OnBoardingActivity"));
    }

    public static void openHome(Activity activity) {
        activity.startActivity(newTask(activity, "dashboard.activity.HomeActivity"));
    }

    /**
     * The profile editor; its result reloads the profile.
     */
    public static void startProfile(Activity activity, Bundle data, int requestCode) {
        activity.startActivityForResult(withData(activity, "profile.activity.EditProfileActivity", data), requestCode);
    }

    /**
     * The profile settings reached from the profile screen: the same editor, under the profile's
     * request code.
     */
    public static void startSettings(Activity activity, Bundle data) {
        startProfile(activity, data, 59);
    }

    /**
     * Registers a cheek-swab sample, from which a report is made; its result reloads the profile.
     */
    public static void startReport(Activity activity, Bundle data, int requestCode) {
        activity.startActivityForResult(withData(activity, "profile.activity.RegisterCheekSwapActivity", data), requestCode);
    }

    /**
     * The organisations the user may share data with.
     */
    public static void startSearch(Activity activity, Bundle data, int requestCode) {
        activity.startActivityForResult(withData(activity, "profile.activity.WhiteLabelServiceManagementActivity", data), requestCode);
    }

    public static void startBarcodeScanner(Activity activity, int requestCode) {
        activity.startActivityForResult(screen(activity, "profile.activity.BarCodeScannerActivity"), requestCode);
    }

    /**
     * A web page: the data carries "webUrl" and "title".
     */
    public static void startGeneDetail(Activity activity, Bundle data) {
        activity.startActivity(withData(activity, "settings.activities.WebActivity", data));
    }

    /**
     * The password change screen.
     */
    public static void startScreen(Activity activity) {
        activity.startActivity(screen(activity, "settings.activities.ResetPasswordActivity"));
    }

    /**
     * Shows a saved report (a PDF the app's file provider serves) in a viewer app.
     */
    public static void openFile(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppUtils.startExternalActivity(context, intent);
    }

    public static void shareByEmail(Activity activity, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        AppUtils.startExternalActivity(activity, intent);
    }

    public static void shareBySms(Activity activity, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        AppUtils.startExternalActivity(activity, intent);
    }

    /**
     * The Facebook app when it is installed, else Facebook's share page in the browser.
     */
    public static void shareOnFacebook(Activity activity, String link) {
        shareInApp(activity, "com.facebook.katana", link,
                "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link));
    }

    /**
     * The Twitter app when it is installed, else Twitter's tweet page in the browser.
     */
    public static void shareOnTwitter(Activity activity, String message, String link) {
        shareInApp(activity, "com.twitter.android", message + " " + link,
                "https://twitter.com/intent/tweet?text=" + Uri.encode(message) + "&url=" + Uri.encode(link));
    }

    private static void shareInApp(Activity activity, String appPackage, String text, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(appPackage);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        AppUtils.startExternalActivity(activity, intent);
    }
}
