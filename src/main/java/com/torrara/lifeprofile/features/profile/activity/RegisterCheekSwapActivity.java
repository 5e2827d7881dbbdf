/*
 * Hosts RegisterCheekSwapFragment and, when the fragment requests action 23, opens the barcode
 * scanner once camera permission is held or granted. The scan result returns through
 * onActivityResult under request code 4 and is passed to handleBarcodeInput. Action 6 optionally
 * returns the fragment's bundle as "result" with RESULT_OK and then goes back.
 */
package com.torrara.lifeprofile.features.profile.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listener.ActionCallback;
import app.logging.Logger;
import app.util.AppRestarter;
import app.util.AppUtils;

import core.permission.request.PermissionRequester;
import core.permission.request.PermissionResult;

import lib.app.action.listener.ActionRequestListener;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.profile.fragments.RegisterCheekSwapFragment;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

public final class RegisterCheekSwapActivity extends Orig3nBaseActivity implements ActionRequestListener {

    private static final String TAG = RegisterCheekSwapActivity.class.getSimpleName();
    private PermissionRequester permissionHelper;
    private RegisterCheekSwapFragment cheekSwapFragment;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    private void addCheekSwapFragment() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            cheekSwapFragment = RegisterCheekSwapFragment.newInstance(bundle);
            addFragment(R.id.fl_container, cheekSwapFragment, RegisterCheekSwapFragment.class.getSimpleName(), false);
        } else finish();
    }

    private void checkCameraPermission() {
        Logger.warn(TAG, getString(R.string.requesting_camera_perm));
        // When no rationale is needed, permission is requested at once; otherwise a dialog is
        // shown where the cancel button requests permission and the OK button does nothing.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
            requestCameraPermission();
        else
            AppUtils.showDialogIfActive(this,
                    getString(R.string.app_name_full),
                    getString(R.string.no_camera_permission),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    new ActionCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {
                            requestCameraPermission();
                        }
                    });
    }

    private void requestCameraPermission() {
        if (permissionHelper == null) permissionHelper = new PermissionRequester(this);
        // The loop stops at the first denied result; an empty result list leaves granted true.
        permissionHelper.request(Manifest.permission.CAMERA).subscribe(list -> {
            boolean granted = true;
            for (PermissionResult permission : list) {
                granted = permission.isGranted();
                if (!granted) break;
            }
            if (granted) {
                // The same 4 is checked in onActivityResult to pick up the scanned value.
                AppRestarter.startBarcodeScanner(this, 4);
            } else {
                showShortToast(getString(R.string.camera_perm_not_granted));
            }
        });
    }

    @Override
    public void onActionRequested(int actionType, Bundle bundle) {
        switch (actionType) {
            case 6:
                // With a null bundle, no result is set before going back.
                if (bundle != null) {
                    Intent intent = new Intent();
                    intent.putExtra("result", bundle);
                    setResult(RESULT_OK, intent);
                }
                onBackPressed();
                break;
            case 23:
                // A new helper replaces any previous one on each request.
                permissionHelper = new PermissionRequester(this);
                if (permissionHelper.isGranted(Manifest.permission.CAMERA))
                    AppRestarter.startBarcodeScanner(this, 4);
                else checkCameraPermission();
                break;
            default:
                AppUtils.logCrashlyticsCase(RegisterCheekSwapActivity.class.getSimpleName(), actionType, "onActionRequested", getString(R.string.case_perform_err));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                // The string is the "result" extra that BarCodeScannerActivity sets from the
                // barcode's display value.
                cheekSwapFragment.handleBarcodeInput(result);
            }
            // A cancelled scan is only logged.
            if (resultCode == RESULT_CANCELED)
                Logger.info(TAG, getString(R.string.log_barcode_result_canceled));
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_register_cheek_swap);
        ButterKnife.bind(this);
        addCheekSwapFragment();
    }
}
