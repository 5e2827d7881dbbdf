/*
 * Reads a barcode with the camera and returns its display value to the caller as the "result"
 * extra. onCreate builds the detector and camera source only when camera permission is granted and
 * finishes otherwise. onResume checks the permission again and starts the preview, onPause stops
 * it, and onDestroy releases it. Frames pass through a cropped detector to a multi-processor whose
 * BarcodeProcessor calls onBarcodeDetected, which sets RESULT_OK and finishes.
 */
package com.torrara.lifeprofile.features.profile.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.logging.Logger;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;
import com.torrara.lifeprofile.support.barcode.camera.BarcodeCameraSource;
import com.torrara.lifeprofile.support.barcode.camera.CameraPreview;
import com.torrara.lifeprofile.support.scanner.BarcodeProcessor;
import com.torrara.lifeprofile.support.scanner.BarcodeResultListener;
import com.torrara.lifeprofile.support.scanner.CroppedBarcodeDetector;

public final class BarCodeScannerActivity extends Orig3nBaseActivity implements BarcodeResultListener {
    private static final String TAG = BarCodeScannerActivity.class.getSimpleName();
    @BindView(R.id.tv_toolbar_title)
    CustomTextView mTvToolbarTitle;
    private CameraPreview cameraPreview;
    private BarcodeCameraSource cameraSource;
    /**
     * Created in onCreate and recreated in onResume if absent.
     */
    private core.permission.request.PermissionRequester permissionHelper;

    /**
     * The screen size drives both the crop area and the requested preview size.
     */
    private void setupCameraSource() {
        Context context = getApplicationContext();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(context).build();

        int cutoutMargin = (int) getResources().getDimension(R.dimen.dp_52);
        // The crop is 90% of the width by 20% of the height; on a 1080 by 1920 screen that is 972
        // by 384, with the dp_52 dimension as margin.
        CroppedBarcodeDetector croppedDetector = new CroppedBarcodeDetector(barcodeDetector, (int) (width * .9), (int) (height * .2), cutoutMargin);

        croppedDetector.setProcessor(
                new MultiProcessor.Builder<>(new BarcodeProcessor(this)).build());

        // When the detector is not operational, the code only warns and goes on to build the
        // camera source anyway.
        if (!croppedDetector.isOperational()) {
            Logger.warn(TAG, getString(R.string.log_detector_dependencies_not_available));

            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // registerReceiver with a null receiver returns the sticky broadcast, so a non-null
            // result means the low-storage state is currently flagged.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            if (hasLowStorage) {
                showLongToast(getString(R.string.low_storage_error));
                Logger.warn(TAG, getString(R.string.low_storage_error));
            }
        }

        BarcodeCameraSource.Builder builder = new BarcodeCameraSource.Builder(getApplicationContext(), croppedDetector);
        builder.setFacing(0);
        builder.setRequestedPreviewSize(width, height);
        // These are requested values passed to the builder.
        builder.setRequestedFps(15.0f);
        builder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        cameraSource = builder.build();
    }

    @SuppressLint("MissingPermission")
    private void startCameraPreview() {
        // A code of 0 means Play services are available; any other code shows the error dialog,
        // and the preview start is still attempted.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (code != 0) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            dlg.show();
        }
        // The source is null when setup never ran or a previous start failed.
        if (cameraSource != null) {
            try {
                cameraPreview.start(cameraSource);
            } catch (Exception e) {
                try {
                    cameraSource.release();
                } catch (Exception e1) {
                    Logger.errorWithThrowable(TAG, "Unable to release camera source.", e1);
                }
                cameraSource = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_bar_code_scanner);
        ButterKnife.bind(this);
        cameraPreview = findViewById(R.id.preview);
        mTvToolbarTitle.setText(R.string.register_cheek_swab);

        permissionHelper = new core.permission.request.PermissionRequester(this);

        if (permissionHelper.isGranted(Manifest.permission.CAMERA)) {
            setupCameraSource();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Release errors are logged rather than thrown during destruction.
        super.onDestroy();
        try {
            if (cameraPreview != null) cameraPreview.release();
        } catch (Exception e1) {
            Logger.errorWithThrowable(TAG, "Unable to release camera source.", e1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the start in onResume, so the camera runs only while the activity is in the
        // foreground.
        if (cameraPreview != null) cameraPreview.stop();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        if (permissionHelper == null) {
            permissionHelper = new core.permission.request.PermissionRequester(this);
        }
        // If the permission was revoked while the activity was paused, the activity finishes
        // instead of starting the preview.
        if (permissionHelper.isGranted(Manifest.permission.CAMERA)) {
            startCameraPreview();
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBarcodeDetected(Barcode barcode) {
        Intent intent = new Intent();
        // RegisterCheekSwapActivity reads this value with getStringExtra("result").
        intent.putExtra("result", barcode.displayValue);
        setResult(RESULT_OK, intent);
        finish();
    }
}
