/*
 * Hosts a full-size SurfaceView and starts a BarcodeCameraSource on it once two things have both
 * happened: start was called and the surface was created. Two flags record each of these, and
 * startIfReady, which is called from both places, starts the camera on whichever comes last.
 */
package com.torrara.lifeprofile.support.barcode.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Shows the camera picture of a BarcodeCameraSource; the camera starts once the surface exists.
 */
public final class CameraPreview extends FrameLayout {

    private final SurfaceView surfaceView;
    private BarcodeCameraSource cameraSource;
    /**
     * Cleared after a successful start, so a surface created again later does not restart the
     * camera unless start is called again.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    // An IOException here has no caller to reach, so the source is released
                    // instead.
                    release();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(BarcodeCameraSource cameraSource) throws IOException {
        this.cameraSource = cameraSource;
        startRequested = true;
        // If the surface is not ready yet, this returns without starting, and surfaceCreated
        // starts the camera later.
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            // Cleared so that startIfReady cannot use a released source.
            cameraSource = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            startRequested = false;
        }
    }
}
