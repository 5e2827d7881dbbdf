/*
 * Wires a credential-verification fragment's views into its fields and routes their events to its
 * methods, then undoes that wiring. The constructor looks up each required view in the source
 * layout, casts it and stores it on the target. It then attaches listeners: editor actions and
 * text changes on the email field, and debounced clicks on the next button and the fingerprint
 * row. It keeps the listener-bearing views and the text watcher in its own fields so unbind() can
 * detach exactly those listeners. unbind() may run only once; it nulls the target's fields and its
 * own references.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

public final class UserCredentialVerificationFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); null here means the bindings were already
     * cleared.
     */
    private UserCredentialVerificationFragment target;

    /**
     * Kept so unbind() can remove the editor-action listener and the text watcher from the same
     * view they were added to.
     */
    private View etEmailView;
    /**
     * Held because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher textWatcher;
    private View btnNextView;
    private View fingerPrintLoginView;

    public UserCredentialVerificationFragment_ViewBinding(UserCredentialVerificationFragment target,
                                          View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_subtitle, "field 'mTvSubTitle'",
                CustomTextView.class);

        View etEmailViewTemp;
        // Looked up once and used both as the typed field and as a TextView for listeners; if the
        // id is missing, Butter Knife throws with this description.
        View view = Utils.findRequiredView(source,
                R.id.et_email, "field 'mEtEmail'," +
                        " method 'onEditorAction', and method 'afterTextChange'");
        target.mEtEmail = Utils.castView(view, R.id.et_email,
                "field 'mEtEmail'", CustomEditText.class);
        etEmailViewTemp = view;
        TextView textView = (TextView) view;
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The fragment's boolean result tells the TextView whether the action was
                // consumed.
                return target.onEditorAction(actionId);
            }
        });
        // Forwards once per edit, after the text has changed, and passes no arguments, so the
        // fragment has to read the field itself.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChange();
            }
        };
        textView.addTextChangedListener(textWatcher);
        this.etEmailView = etEmailViewTemp;

        View btnNextViewTemp;
        btnNextViewTemp = Utils.findRequiredView(source,
                R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(btnNextViewTemp, R.id.btn_next,
                "field 'mBtnNext'", Button.class);
        this.btnNextView = btnNextViewTemp;
        // Debounced, so a rapid repeat tap does not call onClick() a second time.
        btnNextViewTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        target.mClMain = Utils.findRequiredViewAsType(source,
                R.id.cl_main, "field 'mClMain'",
                CoordinatorLayout.class);

        View fingerPrintViewTemp;
        fingerPrintViewTemp = Utils.findRequiredView(source,
                R.id.ll_finger_print_login, "field 'mLlFingerPrintLogin' " +
                        "and method 'onLoginFingerClick'");
        target.mLlFingerPrintLogin = Utils.castView(fingerPrintViewTemp,
                R.id.ll_finger_print_login,
                "field 'mLlFingerPrintLogin'",
                LinearLayout.class);
        this.fingerPrintLoginView = fingerPrintViewTemp;

        // Uses the same debouncing as the next button, so a quick double tap does not start the
        // fingerprint login twice.
        fingerPrintViewTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginFingerClick();
            }
        });

        target.mTil_email = Utils.findRequiredViewAsType(source,
                R.id.til_email, "field 'mTil_email'",
                TextInputLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets target be cleared first while the fragment's fields are still
        // reachable through it.
        UserCredentialVerificationFragment userCredentialVerificationFragment = target;
        if (userCredentialVerificationFragment == null) {
            // A second unbind() call ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            userCredentialVerificationFragment.mTvTitle = null;
            userCredentialVerificationFragment.mTvSubTitle = null;
            userCredentialVerificationFragment.mEtEmail = null;
            userCredentialVerificationFragment.mBtnNext = null;
            userCredentialVerificationFragment.mClMain = null;
            userCredentialVerificationFragment.mLlFingerPrintLogin = null;
            userCredentialVerificationFragment.mTil_email = null;

            ((TextView) etEmailView).setOnEditorActionListener(null);
            ((TextView) etEmailView).removeTextChangedListener(textWatcher);
            // Dropped only after the removal above, which needed this exact instance.
            textWatcher = null;
            etEmailView = null;

            // Clearing the listener stops later clicks from reaching the fragment after unbinding.
            btnNextView.setOnClickListener(null);
            btnNextView = null;

            fingerPrintLoginView.setOnClickListener(null);
            fingerPrintLoginView = null;
        }
    }
}
