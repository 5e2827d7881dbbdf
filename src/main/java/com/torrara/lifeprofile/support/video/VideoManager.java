package com.torrara.lifeprofile.support.video;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * The video of an in-app media page: the thumbnail shows in the page's image view until the user taps,
 * then the video plays here, or in the device's video player when full screen is asked for.
 */
public class VideoManager extends FrameLayout {

    private final VideoView videoView;
    private boolean showFullScreen;
    private Uri videoUri;
    private ImageView thumbnailView;

    public VideoManager(Context context) {
        this(context, null);
    }

    public VideoManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setVisibility(View.GONE);
        // The player fills the frame and stays hidden until the first play, so only the thumbnail
        // shows before a tap.
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(v -> play());
    }

    public void setShowFullScreen(boolean showFullScreen) {
        this.showFullScreen = showFullScreen;
    }

    /**
     * Shows the thumbnail in thumbnailView and keeps the video for a tap; autoPlay starts it at once.
     * The page takes the given height.
     */
    public void loadMedia(String videoUrl, String thumbnailUrl, ImageView thumbnailView, Drawable placeholder, boolean autoPlay, float height) {
        // A null URL leaves nothing to play: play() then returns at once, with autoPlay as well.
        videoUri = videoUrl == null ? null : Uri.parse(videoUrl);
        this.thumbnailView = thumbnailView;
        setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has a parent there are no layout params, and the height is not applied.
        // A fractional height is cut, so 240.7 becomes 240.
        if (params != null) {
            params.height = (int) height;
            setLayoutParams(params);
        }
        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(thumbnailView).load(thumbnailUrl).placeholder(placeholder).error(placeholder).into(thumbnailView);
            // The thumbnail may lie over this frame and take the tap, so it starts playback too.
            thumbnailView.setOnClickListener(v -> play());
        }
        if (autoPlay) {
            play();
        }
    }

    public void loadVideo(String videoUrl, String thumbnailUrl, ImageView thumbnailView, Drawable placeholder, boolean autoPlay, float height) {
        loadMedia(videoUrl, thumbnailUrl, thumbnailView, placeholder, autoPlay, height);
    }

    public void play() {
        if (videoUri == null) {
            return;
        }
        if (showFullScreen) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(videoUri, "video/*");
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No video player on the device: play it here instead.
                showFullScreen = false;
                // The flag is cleared before this call, so it recurses only once, and later taps
                // play here as well.
                play();
            }
        } else {
            if (thumbnailView != null) {
                // Hidden so it does not cover the video.
                thumbnailView.setVisibility(View.GONE);
            }
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(videoUri);
            videoView.start();
        }
    }

    public void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
