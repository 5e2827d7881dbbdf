/*
 * Binds WebActivity's views. The constructor looks up the toolbar title and the WebView by id into
 * the activity's fields, and gives the toolbar back image a debouncing click listener that calls
 * onViewClicked. unbind undoes all of this and can run only once.
 */
package com.torrara.lifeprofile.features.settings.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public final class WebActivity_ViewBinding implements Unbinder {
  private WebActivity activity;

  private View backButtonView;

  public WebActivity_ViewBinding(WebActivity activity, View view) {
    this.activity = activity;

    activity.tvToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", CustomTextView.class);
    activity.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
    (this.backButtonView = Utils.findRequiredView(view, R.id.iv_toolbar_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity activity = this.activity;
    // The activity reference doubles as the bound flag: after the first unbind it is null, so a
    // second call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvToolbarTitle = null;
    activity.mWebView = null;

    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
  }
}
