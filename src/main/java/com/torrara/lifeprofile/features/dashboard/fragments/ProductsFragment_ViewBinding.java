/*
 * Binds a ProductsFragment's view fields to views under a root view and sends taps on the retry
 * text to onRetryClicked. The constructor fills the fields and installs the click listener; unbind
 * clears both, and may run only once per instance.
 */
package com.torrara.lifeprofile.features.dashboard.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public final class ProductsFragment_ViewBinding implements Unbinder {
  private ProductsFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View retryView;

  public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another type, naming the
    // field in its message.
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRvProducts'", RecyclerView.class);
    target.mSrlProducts = Utils.findRequiredViewAsType(source, R.id.srl_products, "field 'mSrlProducts'", SwipeRefreshLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onRetryClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", CustomTextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds null in the check above and throws.
    this.target = null;

    target.mRvProducts = null;
    target.mSrlProducts = null;
    target.mLlError = null;
    target.mTvRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
