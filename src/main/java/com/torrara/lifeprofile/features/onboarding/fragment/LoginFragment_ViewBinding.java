/*
 * Connects the login layout to LoginFragment. Each required view is looked up by ID, cast and
 * stored in the fragment's fields, and edits, taps and keyboard actions are forwarded to the
 * fragment's handlers. Both text fields share one handler, afterTextChange, so a change to either
 * field checks the pair again. Views that carry a listener are kept in fields together with their
 * watchers, because unbind must remove listeners using the same instances. unbind also nulls the
 * fragment's fields and may run once.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View emailView;

  /**
   * Stored because removeTextChangedListener removes only the exact instance that was added.
   */
  private TextWatcher emailTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View loginView;

  private View enableFingerView;

  private View forgotPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail' and method 'afterTextChange'");
    target.mEtEmail = Utils.castView(view, R.id.et_email, "field 'mEtEmail'", CustomEditText.class);
    emailView = view;
    // Only afterTextChanged forwards to the fragment and the other two callbacks are empty, so the
    // fragment hears of each edit once, after the text has changed.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    // The password field gets three hooks: a tap, the keyboard action and a text watcher. The
    // description string lists them for the exception thrown when the ID is missing.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword', method 'onPasswordEditTextClick', method 'onEditorAction', and method 'afterTextChange'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", CustomEditText.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordEditTextClick();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's return value is passed straight back. LoginFragment returns false, which
        // leaves the action unconsumed.
        return target.onEditorAction(actionId);
      }
    });
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // Login taps go through a debouncing listener, so a quick repeat tap does not send the form
    // twice.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Views without handlers are only looked up and cast, so unbind just nulls their fields.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCbEnableFinger = Utils.findRequiredViewAsType(source, R.id.cb_enable_finger, "field 'mCbEnableFinger'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_enable_finger, "field 'mLlEnableFingerPrint' and method 'onEnableFingerPrintClick'");
    target.mLlEnableFingerPrint = Utils.castView(view, R.id.ll_enable_finger, "field 'mLlEnableFingerPrint'", LinearLayout.class);
    enableFingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnableFingerPrintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'mTvForgotPassword' and method 'onForgotPasswordClick'");
    target.mTvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'mTvForgotPassword'", CustomTextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick(v);
      }
    });
    target.mTil_email = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mTil_email'", TextInputLayout.class);
    target.mTil_password = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mTil_password'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mCoordinatorLayout = null;
    target.mCbEnableFinger = null;
    target.mLlEnableFingerPrint = null;
    target.mTvForgotPassword = null;
    target.mTil_email = null;
    target.mTil_password = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    passwordView.setOnClickListener(null);
    ((TextView) passwordView).setOnEditorActionListener(null);
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Clearing the click listeners drops the anonymous classes that hold the fragment, so the
    // views no longer point back to it.
    loginView.setOnClickListener(null);
    loginView = null;
    enableFingerView.setOnClickListener(null);
    enableFingerView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
