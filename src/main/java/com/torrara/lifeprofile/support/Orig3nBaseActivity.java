package com.torrara.lifeprofile.support;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.R;

import java.util.HashSet;
import java.util.Set;

import yml.com.baselibrary.base.BaseActivity;
import yml.com.baselibrary.base.BaseView;

/**
 * Base of the app's screens: one progress dialog, toasts, the store page, the saved sign-up
 * details, and the products whose qualifier animation was already shown.
 */
public class Orig3nBaseActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    private final Set<Integer> ignoredErrorCodes = new HashSet<>();

    public void showProgressDialog() {
        // Showing a dialog on a finishing activity can fail with a window error, so nothing is
        // shown then.
        if (isFinishing()) {
            return;
        }
        // Created once and reused, so repeated calls show at most one dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            // Not cancelable, so the back button does not close it; only cancelProgressDialog
            // takes it down.
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void openPlayStore() {
        // The market scheme opens the store app at this app's own page, found by package name.
        AppUtils.startExternalActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    /**
     * Forgets the e-mail and password kept between sign-up and the e-mail verification.
     */
    public void clearVerifiedUser() {
        // All three keys go together, so no part of the sign-up details is left behind.
        Prefs.remove("verified_user");
        Prefs.remove("verified_email_id");
        Prefs.remove("verified_password");
    }

    /**
     * The screens have no empty state of their own to hide.
     */
    public void hideEmpty() {
    }

    public void showEmpty() {
    }

    public void dismissRefresh() {
    }

    /**
     * A server answer with an error status: the screens show their server-error message in
     * showNetworkError.
     */
    public void showErrorCode(int code, String msg) {
        // The code and message are not shown; every error status gets the same server-error
        // message.
        if (this instanceof BaseView) {
            ((BaseView) this).showNetworkError();
        }
    }

    /**
     * Codes are kept for this activity's life only; nothing here removes them.
     */
    public boolean isErrorIgnored(int code) {
        return ignoredErrorCodes.contains(code);
    }

    public void ignoreErrorCode(int code) {
        ignoredErrorCodes.add(code);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so the dialog does not outlive the activity.
        cancelProgressDialog();
        super.onDestroy();
    }
}
