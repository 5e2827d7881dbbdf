/*
 * Wraps a Play Services Vision CameraSource, which is built once and then started on a surface,
 * stopped and released. The constructor is private, so instances come only from Builder.build. The
 * Builder's setters pass straight through to a CameraSource.Builder and return this for chaining.
 */
package com.torrara.lifeprofile.support.barcode.camera;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;

import java.io.IOException;

/**
 * The camera feeding the bar-code detector: Play Services Vision's CameraSource, set up through the
 * builder the scanner screen uses. A continuous focus mode turns on auto focus.
 */
public final class BarcodeCameraSource {

    private final CameraSource cameraSource;

    private BarcodeCameraSource(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    /**
     * The caller must hold the camera permission, and any IOException thrown by the wrapped
     * CameraSource reaches the caller unchanged.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    public void start(SurfaceHolder holder) throws IOException {
        cameraSource.start(holder);
    }

    public void stop() {
        cameraSource.stop();
    }

    public void release() {
        cameraSource.release();
    }

    public static final class Builder {

        private final CameraSource.Builder builder;

        public Builder(Context context, Detector<?> detector) {
            builder = new CameraSource.Builder(context, detector);
        }

        public Builder setFacing(int facing) {
            builder.setFacing(facing);
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            builder.setRequestedPreviewSize(width, height);
            return this;
        }

        public Builder setRequestedFps(float fps) {
            builder.setRequestedFps(fps);
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            // The Vision builder only takes auto focus as on or off. The three auto-focus modes
            // turn it on, and every other string, null included, turns it off.
            builder.setAutoFocusEnabled(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode));
            return this;
        }

        public BarcodeCameraSource build() {
            return new BarcodeCameraSource(builder.build());
        }
    }
}
