/*
 * Sends links to the browser as VIEW intents through AppUtils.startExternalActivity. loadPage and
 * loadContent turn on JavaScript before loading a URL or an HTML string into a web view. The other
 * methods are aliases that forward to these. Every web view method does nothing for a null view.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links in the browser and loads pages or HTML into the app's web views (with JavaScript,
 * which the report pages use).
 */
public final class WebLinkHandler {

    private WebLinkHandler() {
    }

    public static void openInBrowser(Context context, String url) {
        AppUtils.startExternalActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openUrl(Context context, String url) {
        openInBrowser(context, url);
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    public static void setWebClient(WebView webView, WebViewClient client) {
        setWebViewClient(webView, client);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void loadPage(WebView webView, String url) {
        if (webView != null) {
            // JavaScript is enabled before the load, so scripts on the first page already run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        }
    }

    public static void loadInWebView(WebView webView, String url) {
        loadPage(webView, url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void loadContent(WebView webView, String html) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // The HTML string is loaded as UTF-8 text/html, with null given for both the base URL
            // and the history URL.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    public static void loadHtml(WebView webView, String html) {
        loadContent(webView, html);
    }
}
