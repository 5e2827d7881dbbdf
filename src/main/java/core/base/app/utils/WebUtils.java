/*
 * A static, stateless forward that loads a page into a WebView it is given.
 */
package core.base.app.utils;

import android.webkit.WebView;

import app.util.WebLinkHandler;

/**
 * The web screen's name for WebLinkHandler.loadPage.
 */
public final class WebUtils {

    private WebUtils() {
    }

    public static void loadUrl(WebView webView, String url) {
        WebLinkHandler.loadPage(webView, url);
    }
}
