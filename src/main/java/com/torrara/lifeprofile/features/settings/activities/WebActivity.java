/*
 * Shows a web page in a WebView under a toolbar title, both taken from the launching intent's
 * "webUrl" and "title" extras. If the intent, its extras or either key is absent, the activity
 * finishes straight away. An AuthWebViewClient reports load start and finish back here, which show
 * and cancel a progress dialog. Back presses from the system or from the toolbar button step back
 * through the WebView's history first, and leave the activity only when no history remains.
 */
package com.torrara.lifeprofile.features.settings.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.base.app.utils.WebUtils;
import app.auth.AuthWebViewClient;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

public final class WebActivity extends Orig3nBaseActivity implements AuthWebViewClient.WebViewListener {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_toolbar_title)
    CustomTextView tvToolbarTitle;

    @Override
    public void onPurchaseRequested(String url) {

    }

    @Override
    public void onLoadStarted(WebView webView, String url, Bitmap favicon) {
        showProgressDialog();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onLoadFinished(WebView webView, String url) {
        cancelProgressDialog();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("webUrl") && bundle.containsKey("title")) {
                    // Both keys are known to be present here, so the app-name fallback is used
                    // only when "title" maps to null.
                    tvToolbarTitle.setText(bundle.getString("title", getString(R.string.app_name_full)));
                    // The client is set before the load so that the first page's start and finish
                    // callbacks already reach this listener.
                    mWebView.setWebViewClient(new AuthWebViewClient(this, this));
                    WebUtils.loadUrl(mWebView, bundle.getString("webUrl"));
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Wired to the toolbar back image by WebActivity_ViewBinding. With history it goes back one
     * page; otherwise onBackPressed re-checks the history, finds none, and ends the activity.
     */
    @OnClick
    public void onViewClicked() {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            onBackPressed();
    }
}
