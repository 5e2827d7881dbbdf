/*
 * Plays a video through a MediaPlayer drawn onto this TextureView's surface texture. The player
 * can be set up before or after the surface exists, so setDataSource and onSurfaceTextureAvailable
 * each attach the surface when the other is already there. The listener's onCompletion runs when
 * the video ends, or when play is called on a video that could not be loaded.
 */
package com.torrara.lifeprofile.support;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays the splash video once, filling the given height (cropped at the sides), and tells its
 * listener when the video has ended or cannot be played.
 */
public class SplashVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface CompletionListener {
        void onCompletion();
    }

    private MediaPlayer player;
    private CompletionListener listener;
    private int targetHeight;

    public SplashVideoView(Context context) {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnCompletionListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void setDataSource(Context context, Uri uri, int height) {
        // Frees any player left from an earlier call before a new one is made.
        release();
        targetHeight = height;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> complete());
        player.setOnVideoSizeChangedListener((mp, width, videoHeight) -> scaleToHeight(width, videoHeight));
        try {
            player.setDataSource(context, uri);
            // prepare blocks until the source is ready; on failure, release leaves player null,
            // which play then treats as an ended video.
            player.prepare();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            release();
        }
        // When the surface already exists, onSurfaceTextureAvailable will not fire for it, so the
        // surface is attached here.
        if (isAvailable() && player != null) {
            player.setSurface(new Surface(getSurfaceTexture()));
        }
    }

    /**
     * Starts the video; one that could not be loaded counts as ended.
     */
    public void play() {
        if (player == null) {
            complete();
            return;
        }
        player.start();
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void complete() {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    private void scaleToHeight(int videoWidth, int videoHeight) {
        // Before layout the view width is 0, and a zero video size would divide by zero.
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0) {
            return;
        }
        int height = targetHeight > 0 ? targetHeight : getHeight();
        // A TextureView stretches the video to its own bounds, so the scale factors are relative
        // to the view. For a 1280x720 video in a 1080x1920 view with no target height, scaledWidth
        // is 1280 x 1920/720 ≈ 3413, which gives an x scale of about 3.16 and a y scale of 1. The
        // scale is pivoted on the centre, so both sides are cropped equally.
        float scaledWidth = videoWidth * (height / (float) videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scaledWidth / getWidth(), height / (float) Math.max(1, getHeight()), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
