package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.torrara.lifeprofile.R;

import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;
import com.torrara.lifeprofile.features.onboarding.activity.OnBoardingActivity;
import com.torrara.lifeprofile.features.profile.activity.BarCodeScannerActivity;
import com.torrara.lifeprofile.features.profile.activity.EditProfileActivity;
import com.torrara.lifeprofile.features.profile.activity.RegisterCheekSwapActivity;
import com.torrara.lifeprofile.features.profile.activity.WhiteLabelServiceManagementActivity;
import com.torrara.lifeprofile.features.settings.activities.ResetPasswordActivity;
import com.torrara.lifeprofile.features.settings.activities.WebActivity;
import com.torrara.lifeprofile.features.splash.activity.SplashActivity;
import com.torrara.lifeprofile.features.splash.activity.WalkThroughActivity;

/**
 * Opens the app's screens and the share and file intents.
 */
public final class AppRestarter {

    private AppRestarter() {
    }

    /**
     * A plain explicit intent for one of the app's own screens, with no flags.
     */
    private static Intent screen(Context context, Class<?> screen) {
        return new Intent(context, screen);
    }

    private static Intent newTask(Intent intent) {
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they empty the back stack,
        // so Back cannot return to the screens that were open before.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static Intent withData(Intent intent, Bundle data) {
        // Null data leaves the intent without extras.
        if (data != null) {
            intent.putExtras(data);
        }
        return intent;
    }

    /**
     * Starts the app again from its launcher screen, on a fresh task.
     */
    public static void restart(Activity activity) {
        activity.startActivity(newTask(screen(activity, SplashActivity.class)));
    }

    public static void openWalkThrough(Activity activity) {
        // Stacked on the current task, so Back returns to the caller.
        activity.startActivity(screen(activity, WalkThroughActivity.class));
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(newTask(screen(activity, OnBoardingActivity.class)));
    }

    public static void openHome(Activity activity) {
        activity.startActivity(newTask(screen(activity, HomeActivity.class)));
    }

    /**
     * The profile editor; its result reloads the profile.
     */
    public static void startProfile(Activity activity, Bundle data, int requestCode) {
        // The result reaches the caller's onActivityResult under the given requestCode.
        activity.startActivityForResult(withData(screen(activity, EditProfileActivity.class), data), requestCode);
    }

    /**
     * The profile settings reached from the profile screen: the same editor, under the profile's
     * request code.
     */
    public static void startSettings(Activity activity, Bundle data) {
        // The request code is fixed here, so the caller's onActivityResult must check for this
        // same value.
        startProfile(activity, data, 59);
    }

    /**
     * Registers a cheek-swab sample, from which a report is made; its result reloads the profile.
     */
    public static void startReport(Activity activity, Bundle data, int requestCode) {
        activity.startActivityForResult(withData(screen(activity, RegisterCheekSwapActivity.class), data), requestCode);
    }

    /**
     * The organisations the user may share data with.
     */
    public static void startSearch(Activity activity, Bundle data, int requestCode) {
        activity.startActivityForResult(withData(screen(activity, WhiteLabelServiceManagementActivity.class), data), requestCode);
    }

    public static void startBarcodeScanner(Activity activity, int requestCode) {
        // No extras are sent; the result comes back under requestCode.
        activity.startActivityForResult(screen(activity, BarCodeScannerActivity.class), requestCode);
    }

    /**
     * A web page: the data carries "webUrl" and "title".
     */
    public static void startGeneDetail(Activity activity, Bundle data) {
        activity.startActivity(withData(screen(activity, WebActivity.class), data));
    }

    /**
     * The password change screen.
     */
    public static void startScreen(Activity activity) {
        activity.startActivity(screen(activity, ResetPasswordActivity.class));
    }

    /**
     * Shows a saved report (a PDF the app's file provider serves) in a viewer app.
     */
    public static void openFile(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the chosen viewer read the provider's content URI without holding a permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Beside the PDF viewers the chooser offers the app's own "save": the home screen gets the
        // file back as reportContentUri and copies it to storage.
        Intent save = screen(context, HomeActivity.class).putExtra("reportContentUri", uri)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null title leaves the chooser's default heading. The extra entry shows the app's
        // package with the save label and no icon.
        Intent chooser = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Parcelable[]{new LabeledIntent(save, context.getPackageName(), R.string.report_save_pdf, 0)});
        AppUtils.startExternalActivity(context, chooser);
    }

    public static void shareByEmail(Activity activity, String subject, String body) {
        // A bare mailto: limits the choice to e-mail apps and leaves the recipient to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        AppUtils.startExternalActivity(activity, intent);
    }

    public static void shareBySms(Activity activity, String message) {
        // smsto: limits the choice to messaging apps; "sms_body" is the extra those apps read for
        // the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        AppUtils.startExternalActivity(activity, intent);
    }

    /**
     * The Facebook app when it is installed, else Facebook's share page in the browser.
     */
    public static void shareOnFacebook(Activity activity, String link) {
        // The app gets the link as plain text; the share page needs it URL-encoded as a query
        // parameter.
        shareInApp(activity, "com.facebook.katana", link,
                "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link));
    }

    /**
     * The Twitter app when it is installed, else Twitter's tweet page in the browser.
     */
    public static void shareOnTwitter(Activity activity, String message, String link) {
        // The app gets the message and link joined by a space; the web page takes them as separate
        // text and url parameters.
        shareInApp(activity, "com.twitter.android", message + " " + link,
                "https://twitter.com/intent/tweet?text=" + Uri.encode(message) + "&url=" + Uri.encode(link));
    }

    private static void shareInApp(Activity activity, String appPackage, String text, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // setPackage limits the share to that one app.
        intent.setPackage(appPackage);
        // No match means the app is not installed or cannot take the share. The browser is then
        // opened on webUrl, which already carries the text.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        AppUtils.startExternalActivity(activity, intent);
    }
}
