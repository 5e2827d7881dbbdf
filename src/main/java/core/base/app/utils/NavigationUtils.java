/*
 * Static forwards from the settings screen to the app's login and browser helpers; the class keeps
 * no state.
 */
package core.base.app.utils;

import android.app.Activity;
import android.content.Context;

import app.util.AppRestarter;
import app.util.WebLinkHandler;

/**
 * The settings screen's names for AppRestarter.openLogin and WebLinkHandler.openInBrowser.
 */
public final class NavigationUtils {

    /**
     * The private constructor keeps this holder of static calls from being instantiated.
     */
    private NavigationUtils() {
    }

    public static void openLoginScreen(Activity activity) {
        AppRestarter.openLogin(activity);
    }

    public static void openUrl(Context context, String url) {
        WebLinkHandler.openInBrowser(context, url);
    }
}
