/*
 * Intercepts every link a WebView tries to open and routes it: mailto links go to an email
 * chooser, URL-encoded in-app purchase markers go to the listener, and the rest go either to an
 * external browser or back into the view. It also reports load start, finish and error to a
 * WebViewListener, using the notified flag so the commit-visible and finished callbacks together
 * report a page's finish once. If the current page's URL fails while caching is off, it retries
 * from cache and otherwise hides the view.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppUtils;
import app.util.WebLinkHandler;

import com.torrara.lifeprofile.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AuthWebViewClient extends WebViewClient
{
    private WebViewListener listener;
    /**
     * Set once the current page has been reported as finished; onPageStarted clears it before
     * onLoadStarted so the next page reports its finish again.
     */
    private boolean notified;
    private Context context;
    /**
     * URL from the latest onPageStarted; the legacy error handler compares it with the failing
     * URL, so it expects a page start to have come first.
     */
    private String currentUrl;
    /**
     * When false, including through the two-argument constructor, ordinary links load in the same
     * WebView.
     */
    private boolean useExternalBrowser;


    public AuthWebViewClient(Context context, WebViewListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.notified = false;
    }

    public AuthWebViewClient(Context context, WebViewListener listener, boolean useExternalBrowser)
    {
        this.context = context;
        this.listener = listener;
        this.notified = false;
        this.useExternalBrowser = useExternalBrowser;
    }

    /**
     * Strips the mailto: prefix and passes the rest as the single recipient of a SENDTO intent,
     * shown in a chooser titled from a string resource.
     */
    private void sendEmail(String url)
    {
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.replace("mailto:", "")});
        AppUtils.startExternalActivity(context, Intent.createChooser(intent, context.getString(R.string.terms_of_service)));
    }

    private void handleInAppId(String inAppId)
    {
        if (listener != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("inAppId", inAppId);
            listener.onPurchaseRequested(inAppId);
        }
    }

    /**
     * Always returns true, so the WebView never follows a link by itself; every navigation, even
     * an in-view one, goes through WebLinkHandler or an intent. A URL containing mailto: anywhere
     * takes precedence over the purchase marker.
     */
    private boolean handleUrl(WebView view, String url)
    {
        if (url.contains("mailto:"))
            sendEmail(url);
        else
        {
            if (url.contains("internalpurchase%3Dtrue%26%26inappid%3D"))
            {
                // The in-app id sits between the encoded purchase marker and the next slash
                Pattern p = Pattern.compile(Pattern.quote("internalpurchase%3Dtrue%26%26inappid%3D") +
                        "(.*?)" + Pattern.quote("/"));
                Matcher m = p.matcher(url);
                // Each marker-to-slash match triggers one purchase request, so a URL with two
                // markers requests twice; with no slash after the marker nothing matches and
                // nothing happens. For example, ...inappid%3Dpack1/ yields pack1.
                while (m.find())
                {
                    handleInAppId(m.group(1));
                }
            } else
            {
                if (useExternalBrowser)
                {
                    WebLinkHandler.openInBrowser(context, url);
                } else
                    WebLinkHandler.loadInWebView(view, url);
            }

        }
        return true;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url)
    {
        super.onPageCommitVisible(view, url);
        // Reports early once the rendered content reaches a quarter of the screen's pixel height,
        // e.g. 600 on a 2400-pixel-tall display, letting the listener act before onPageFinished.
        if (listener != null && view.getContentHeight() >= Resources.getSystem()
                .getDisplayMetrics().heightPixels / 4 && !notified)
        {
            listener.onLoadFinished(view, url);
            notified = true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Covers pages whose content never reached the quarter-screen threshold.
        if (listener != null &&
                !notified)
        {
            listener.onLoadFinished(view, url);
            notified = true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        currentUrl = url;
        if (listener != null)
        {
            notified = false;
            listener.onLoadStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        // This overload runs for any failed resource request, not only the page itself, and calls
        // onLoadFinished with a null URL without checking or setting notified.
        if (listener != null)
        {
            listener.onLoadFinished(view, null);
            listener.onLoadError();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // The first failure of the current URL with caching off switches the settings to
        // cache-only and reloads; the mode is not switched back here, so a later failure falls
        // through to the else branch instead of retrying again.
        if ((view.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE)
                && currentUrl.equals(failingUrl))
        {
            view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            view.loadUrl(currentUrl);
        } else
        {
            if (currentUrl.equals(failingUrl))
            {
                // Hides the WebView only when the failing URL is the current page; failed
                // subresources leave it visible.
                view.setVisibility(View.GONE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * The legacy string overload and the request overload both use handleUrl, so links are routed
     * alike on every platform version.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return handleUrl(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        return handleUrl(view, request.getUrl().toString());
    }

    /**
     * Callbacks this client drives: purchase requests from marked links, plus load start, finish
     * and error.
     */
    public interface WebViewListener
    {
        void onPurchaseRequested(String inAppId);

        void onLoadStarted(WebView view, String url, Bitmap favIcon);

        void onLoadFinished(WebView view, String url);

        void onLoadError();
    }
}
