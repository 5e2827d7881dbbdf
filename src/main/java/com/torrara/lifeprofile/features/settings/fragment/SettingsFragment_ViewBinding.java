/*
 * Binds SettingsFragment's views after the base toolbar binding. The constructor looks up each
 * required view by id into the fragment's fields. For the five clickable views it also stores the
 * view and attaches a debouncing listener that calls the matching click method. unbind nulls every
 * field and listener set here, then calls the base unbind, and throws if called twice.
 */
package com.torrara.lifeprofile.features.settings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

public final class SettingsFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Non-null until unbind, where clearing it marks the binding as already cleared.
   */
  private SettingsFragment target;

  /**
   * This and the next four view fields exist only so that unbind can detach their click listeners.
   */
  private View resetPasswordView;

  private View termsOfServicesView;

  private View privacyPolicyView;

  private View logoutView;

  private View toolbarBackView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    // The base binding runs before any field of this class is set.
    super(target, source);

    this.target = target;

    // view is reused for each clickable id: it is assigned by findRequiredView, type-checked by
    // castView, stored, and then given its listener.
    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // CardView. The description string names the field and method for those error messages.
    target.mCvResetpassword = Utils.castView(view = Utils.findRequiredView(source, R.id.cv_resetpassword, "field 'mCvResetpassword' and method 'onResetpasswordClicked'"), R.id.cv_resetpassword, "field 'mCvResetpassword'", CardView.class);
    this.resetPasswordView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a double tap calls onResetpasswordClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetpasswordClicked();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and type-checks in
    // one call and needs no stored view.
    target.mTvResetPassword = Utils.findRequiredViewAsType(source, R.id.tv_reset_password, "field 'mTvResetPassword'", CustomTextView.class);
    target.mTvTermsOfServices = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_terms_of_services, "field 'mTvTermsOfServices' and method 'onTermsOfServicesClicked'"), R.id.tv_terms_of_services, "field 'mTvTermsOfServices'", CustomTextView.class);
    this.termsOfServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsOfServicesClicked();
      }
    });
    target.mTvPrivacyPolicy = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy' and method 'onPrivacyPolicyClicked'"), R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", CustomTextView.class);
    this.privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClicked();
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", CustomTextView.class);
    target.mTvLogout = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onLogoutClicked'"), R.id.tv_logout, "field 'mTvLogout'", CustomTextView.class);
    this.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", CustomTextView.class);
    target.mScEnableFingerPrint = Utils.findRequiredViewAsType(source, R.id.sc_enable_fingerprint, "field 'mScEnableFingerPrint'", SwitchCompat.class);
    target.mCvFingerPrint = Utils.findRequiredViewAsType(source, R.id.cv_fingerprint, "field 'mCvFingerPrint'", CardView.class);
    target.mTvFingerPrintTitle = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_title, "field 'mTvFingerPrintTitle'", CustomTextView.class);
    target.mTvFingerPrint = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint, "field 'mTvFingerPrint'", CustomTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The toolbar back image both fills iVToolbarBack and triggers onToolBarBack, which sends code
    // 6 to the host.
    target.iVToolbarBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'iVToolbarBack' and method 'onToolBarBack'"), R.id.iv_toolbar_back, "field 'iVToolbarBack'", ImageView.class);
    this.toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolBarBack();
      }
    });
    target.iVImageMoreOption1 = Utils.findRequiredViewAsType(source, R.id.iv_more_option_1, "field 'iVImageMoreOption1'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvResetpassword = null;
    target.mTvResetPassword = null;
    target.mTvTermsOfServices = null;
    target.mTvPrivacyPolicy = null;
    target.mTvVersion = null;
    target.mTvLogout = null;
    target.mTvAddress = null;
    target.mScEnableFingerPrint = null;
    target.mCvFingerPrint = null;
    target.mTvFingerPrintTitle = null;
    target.mTvFingerPrint = null;
    target.mScrollView = null;
    target.iVToolbarBack = null;
    target.iVImageMoreOption1 = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so a
    // view that outlives it does not keep it reachable.
    this.resetPasswordView.setOnClickListener(null);
    this.resetPasswordView = null;
    this.termsOfServicesView.setOnClickListener(null);
    this.termsOfServicesView = null;
    this.privacyPolicyView.setOnClickListener(null);
    this.privacyPolicyView = null;
    this.logoutView.setOnClickListener(null);
    this.logoutView = null;
    this.toolbarBackView.setOnClickListener(null);
    this.toolbarBackView = null;

    // The base unbind runs last, after everything this class bound has been cleared.
    super.unbind();
  }
}
