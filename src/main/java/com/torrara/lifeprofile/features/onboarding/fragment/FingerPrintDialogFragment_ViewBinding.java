/*
 * Binds the views of a fingerprint dialog layout to fields of FingerPrintDialogFragment and sends
 * taps on the cancel and accept labels to the fragment's handlers. The constructor looks up each
 * view by ID and fails if one is absent. unbind later nulls those fields and removes both click
 * listeners, and it may run only once per instance.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public final class FingerPrintDialogFragment_ViewBinding implements Unbinder {
  private FingerPrintDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener from the cancel view; acceptView below is
   * kept for the same reason.
   */
  private View cancelView;

  private View acceptView;

  public FingerPrintDialogFragment_ViewBinding(final FingerPrintDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this ID or the view has another type, and
    // the quoted field name goes into the message.
    target.mTvFingerPrintDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_finger_print_dialog_title, "field 'mTvFingerPrintDialogTitle'", CustomTextView.class);
    target.mTvFingerPrintDialogMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_finger_print_dialog_message_1, "field 'mTvFingerPrintDialogMessage1'", CustomTextView.class);
    target.mTvFingerPrintDialogMessage2 = Utils.findRequiredViewAsType(source, R.id.tv_finger_print_dialog_message_2, "field 'mTvFingerPrintDialogMessage2'", CustomTextView.class);
    target.mIvTouchSenorStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_touch_sensor_status_icon, "field 'mIvTouchSenorStatusIcon'", ImageView.class);
    target.mTvTouchSensorStatusText = Utils.findRequiredViewAsType(source, R.id.tv_touch_sensor_status_text, "field 'mTvTouchSensorStatusText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", CustomTextView.class);
    cancelView = view;
    // ButterKnife's debouncing listener ignores a further tap on a bound view until the current
    // one has been handled, so a quick double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept' and method 'onAcceptFingerPrintClick'");
    target.mTvAccept = Utils.castView(view, R.id.tv_accept, "field 'mTvAccept'", CustomTextView.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptFingerPrintClick();
      }
    });
  }

  @Override
  public void unbind() {
    FingerPrintDialogFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFingerPrintDialogTitle = null;
    target.mTvFingerPrintDialogMessage1 = null;
    target.mTvFingerPrintDialogMessage2 = null;
    target.mIvTouchSenorStatusIcon = null;
    target.mTvTouchSensorStatusText = null;
    target.mTvCancel = null;
    target.mTvAccept = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment, so the view no
    // longer points back to it after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
