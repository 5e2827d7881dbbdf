/*
 * Connects ResetPasswordFragment's view fields and handler methods to the views of whichever
 * layout was inflated, and tears those links down again. The constructor looks up each required
 * view by id, casts it into the fragment's field, and attaches listeners that forward to the
 * fragment: text watchers to afterTextChange, the confirm field's editor action to onEditorAction,
 * and debounced clicks to onViewClicked or onBackClicked. unbind runs the reverse, nulling fields
 * and removing each listener before the base class unbinds. The fragment's Unbinder must be called
 * at most once, because a second call throws.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

/**
 * Extends the base binding, so the toolbar fragment's own views are bound by super before these.
 */
public final class ResetPasswordFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
    /**
     * Held only so unbind can reach the fragment and detect a repeated unbind.
     */
    private ResetPasswordFragment target3;

    /**
     * Each view that gets a listener is kept, together with its watcher where there is one,
     * because unbind must remove exactly those listener instances.
     */
    private View tempPasswordView;
    private TextWatcher tempPasswordWatcher;
    private View backButtonView;
    private View newPasswordView;
    private TextWatcher newPasswordWatcher;
    private View confirmPasswordView;
    private TextWatcher confirmPasswordWatcher;
    private View nextButtonView;
    private View fingerprintLayoutView;
    private View resendEmailView;

    public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
        super(target, source);
        this.target3 = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", CustomTextView.class);
        // A missing id throws when binding; the description string names the field and methods for
        // that error, so every id here must exist in both inflated layouts.
        tempPasswordView = Utils.findRequiredView(source, R.id.et_temp_password, "field 'mEtTempPassword' and method 'afterTextChange'");
        target.mEtTempPassword = Utils.castView(tempPasswordView, R.id.et_temp_password, "field 'mEtTempPassword'", CustomEditText.class);
        // Only afterTextChanged forwards to the fragment; the before and on-change hooks are left
        // empty.
        tempPasswordWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
        ((TextView) tempPasswordView).addTextChangedListener(tempPasswordWatcher);
        target.mTilTempPassword = Utils.findRequiredViewAsType(source, R.id.til_temp_password, "field 'mTilTempPassword'", TextInputLayout.class);
        newPasswordView = Utils.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword' and method 'afterTextChange'");
        target.mEtNewPassword = Utils.castView(newPasswordView, R.id.et_new_password, "field 'mEtNewPassword'", CustomEditText.class);
        newPasswordWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
        ((TextView) newPasswordView).addTextChangedListener(newPasswordWatcher);
        target.mTilNewPassword = Utils.findRequiredViewAsType(source, R.id.til_new_password, "field 'mTilNewPassword'", TextInputLayout.class);

        // The confirm field is the only one wired to the keyboard action; its boolean result is
        // returned to the framework unchanged.
        confirmPasswordView = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword', method 'onEditorAction', and method 'afterTextChange'");
        target.mEtConfirmPassword = Utils.castView(confirmPasswordView, R.id.et_confirm_password, "field 'mEtConfirmPassword'", CustomEditText.class);

        ((TextView) confirmPasswordView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onEditorAction(actionId);
            }
        });
        confirmPasswordWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
        ((TextView) confirmPasswordView).addTextChangedListener(confirmPasswordWatcher);
        target.mTilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'mTilConfirmPassword'", TextInputLayout.class);


        nextButtonView = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(nextButtonView, R.id.btn_next, "field 'mBtnNext'", CustomButton.class);

        // Debounced click listeners drop a quick repeat tap, which keeps Next from starting two
        // submissions.
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mCbEnableFingerprint = Utils.findRequiredViewAsType(source, R.id.cb_enable_fingerprint, "field 'mCbEnableFingerprint'", AppCompatCheckBox.class);
        target.mTvEnableFingerprint = Utils.findRequiredViewAsType(source, R.id.tv_enable_fingerprint, "field 'mTvEnableFingerprint'", CustomTextView.class);
        fingerprintLayoutView = Utils.findRequiredView(source, R.id.ll_enable_fingerprint, "field 'mLlEnableFingerprint' and method 'onViewClicked'");
        target.mLlEnableFingerprint = Utils.castView(fingerprintLayoutView, R.id.ll_enable_fingerprint, "field 'mLlEnableFingerprint'", LinearLayout.class);

        fingerprintLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Only a click handler is bound here, with no field, so the resend view must exist in both
        // layouts even though the fragment keeps no reference.
        resendEmailView = Utils.findRequiredView(source, R.id.tv_resend_email, "method 'onViewClicked'");

        resendEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The back icon comes from the toolbar part of the layout but is wired here because its
        // handler lives in this fragment.
        backButtonView = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onBackClicked'");

        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordFragment target = this.target3;
        // target3 is nulled below, so a second unbind fails here instead of touching
        // already-cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        target.mTvTitle = null;
        target.mTvSubtitle = null;
        target.mEtTempPassword = null;
        target.mTilTempPassword = null;
        target.mEtNewPassword = null;
        target.mTilNewPassword = null;
        target.mEtConfirmPassword = null;
        target.mTilConfirmPassword = null;
        target.mBtnNext = null;
        target.mCbEnableFingerprint = null;
        target.mTvEnableFingerprint = null;
        target.mLlEnableFingerprint = null;

        ((TextView) tempPasswordView).removeTextChangedListener(tempPasswordWatcher);
        tempPasswordWatcher = null;
        tempPasswordView = null;

        ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
        newPasswordWatcher = null;
        newPasswordView = null;

        ((TextView) confirmPasswordView).setOnEditorActionListener(null);
        ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
        confirmPasswordWatcher = null;
        confirmPasswordView = null;


        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        fingerprintLayoutView.setOnClickListener(null);
        fingerprintLayoutView = null;
        resendEmailView.setOnClickListener(null);
        resendEmailView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        // The base class unbinds last, after this subclass has released its own bindings.
        super.unbind();
    }
}
