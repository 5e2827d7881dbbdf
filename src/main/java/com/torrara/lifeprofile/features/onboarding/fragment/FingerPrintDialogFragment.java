/*
 * A dialog that shows fingerprint prompt state taken from its arguments, and that the caller can
 * update while it is open. The arguments given to newInstance set the icon, the title, and whether
 * the first message and the accept button appear. showTouchSensorChecking and
 * showTouchSensorStatus change the icon and status text afterwards. Accept and cancel both record
 * in preferences that the dialog has been shown, and accept also turns on fingerprint unlock.
 * onStop notifies the dismiss listener only once that record exists.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.Prefs;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public final class FingerPrintDialogFragment extends DialogFragment {

    @BindView(R.id.iv_touch_sensor_status_icon)
    ImageView mIvTouchSenorStatusIcon;
    @BindView(R.id.tv_touch_sensor_status_text)
    CustomTextView mTvTouchSensorStatusText;
    @BindView(R.id.tv_finger_print_dialog_message_2)
    CustomTextView mTvFingerPrintDialogMessage2;
    @BindView(R.id.tv_finger_print_dialog_message_1)
    CustomTextView mTvFingerPrintDialogMessage1;
    @BindView(R.id.tv_finger_print_dialog_title)
    CustomTextView mTvFingerPrintDialogTitle;
    @BindView(R.id.tv_cancel)
    CustomTextView mTvCancel;
    @BindView(R.id.tv_accept)
    CustomTextView mTvAccept;

    /**
     * Set through setDismissListener. It may stay null, in which case onStop notifies nobody.
     */
    private FingerPrintDialogListener dismissListener;

    private Unbinder unbinder;

    public static FingerPrintDialogFragment newInstance(Bundle bundle) {
        FingerPrintDialogFragment fragment = new FingerPrintDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_finger_print, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Accept and cancel both set this flag before cancelling the dialog, so closing through
        // either button reaches the listener when the fragment stops. A stop that happens before
        // the flag has ever been set notifies nothing.
        if (Prefs.getBoolean("finger_print_dialog_first_time_shown")) {
            if (dismissListener != null) {
                dismissListener.onDialogClosed();
            }
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindDialogState();
    }

    /**
     * Missing arguments leave the layout's defaults untouched. The first message text is replaced
     * only when it is non-empty. The title falls back to the finger_print_dialog_title string when
     * its key is absent.
     */
    private void bindDialogState() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            final boolean isFingerprintRecognised = bundle
                    .getBoolean("finger_print_is_recognized", false);
            if (isFingerprintRecognised) {
                mIvTouchSenorStatusIcon.setImageResource(R.drawable.ic_fingerprint_success);
            } else {
                mIvTouchSenorStatusIcon.setImageResource(R.drawable.ic_fingerprint_default);
            }

            final boolean isMsg1Show = bundle
                    .getBoolean("finger_print_dialog_message_1_show", false);
            if (isMsg1Show) {
                mTvFingerPrintDialogMessage1.setVisibility(View.VISIBLE);
                mTvAccept.setVisibility(View.VISIBLE);
                final String message = bundle.getString("finger_print_dialog_message_1_text");
                if (!TextUtils.isEmpty(message)) {
                    mTvFingerPrintDialogMessage1.setText(message);
                }
            } else {
                mTvFingerPrintDialogMessage1.setVisibility(View.GONE);
                mTvAccept.setVisibility(View.GONE);
            }
            String title = bundle.getString("finger_print_dialog_title",
                    getString(R.string.finger_print_dialog_title));
            // The second message is always shown here; showTouchSensorStatus hides it.
            mTvFingerPrintDialogMessage2.setVisibility(View.VISIBLE);
            mTvFingerPrintDialogTitle.setText(title);
        }
    }

    @OnClick(R.id.tv_accept)
    public void onAcceptFingerPrintClick() {
        markFirstTimeShown();
        Prefs.putBoolean("finger_print_unlock_available", true);
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    private void markFirstTimeShown() {
        // Writes only when the flag is unset, so once it is true it stays true.
        if (!Prefs.getBoolean("finger_print_dialog_first_time_shown")) {
            Prefs.putBoolean("finger_print_dialog_first_time_shown", true);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        markFirstTimeShown();
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    public void showTouchSensorChecking() {
        mTvFingerPrintDialogMessage2.setVisibility(View.VISIBLE);
        mTvTouchSensorStatusText.setText(getString(R.string.touch_sensor));
        mIvTouchSenorStatusIcon.setImageResource(R.drawable.ic_fingerprint_default);
    }

    public void setDismissListener(FingerPrintDialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showTouchSensorStatus(String message, int errorCode) {
        // The two views are null before binding and after onDestroyView, so late status updates
        // are skipped. Code 0 shows the message with the success icon, and codes 1, 2 and 3 show
        // it with the failure icon. Any other code hides the second message and leaves the text
        // and icon as they were. Example: code 2 gives ic_fingerprint_failure.
        if (mTvTouchSensorStatusText != null && mIvTouchSenorStatusIcon != null) {
            mTvFingerPrintDialogMessage2.setVisibility(View.GONE);
            switch (errorCode) {
                case 0:
                    mTvTouchSensorStatusText.setText(message);
                    mIvTouchSenorStatusIcon.setImageResource(R.drawable.ic_fingerprint_success);
                    break;
                case 1:
                    mTvTouchSensorStatusText.setText(message);
                    mIvTouchSenorStatusIcon.setImageResource(R.drawable.ic_fingerprint_failure);
                    break;
                case 2:
                    mTvTouchSensorStatusText.setText(message);
                    mIvTouchSenorStatusIcon.setImageResource(R.drawable.ic_fingerprint_failure);
                    break;
                case 3:
                    mTvTouchSensorStatusText.setText(message);
                    mIvTouchSenorStatusIcon.setImageResource(R.drawable.ic_fingerprint_failure);
                    break;
            }
        }
    }
}
