/*
 * Shows one media item as a pager page, either as a video through VideoManager or as an image.
 * newInstance stores the arguments, onCreateView inflates the layout and binds the views, and
 * initViews reads a parcelable media item and a full-screen flag from the arguments and shows the
 * item. When the page is scrolled out of view, setUserVisibleHint pauses playback.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtils;

import com.torrara.lifeprofile.R;

import com.torrara.lifeprofile.network.response.snp.InAppMedia;
import yml.com.baselibrary.base.BaseFragment;
import com.torrara.lifeprofile.support.video.VideoManager;

public class InAppSlidingMediaItemFragment extends BaseFragment {
    @BindView(R.id.iv_in_app_viewpager_img)
    ImageView inappViewPagerView;
    @BindView(R.id.iv_in_app_viewpager_video_container)
    VideoManager videoViewPager;
    /**
     * Created in initViews and passed to both the video and the image loaders.
     */
    private Drawable placeholderDrawable;

    /**
     * A null item leaves the page as inflated.
     */
    private void showMedia(InAppMedia media) {
        if (media != null) {
            // The match ignores case, so "Video" and "VIDEO" both play as video; any other type
            // loads as an image.
            if (media.mediaType.toLowerCase().equals("video")) {
                // Passes the image view, the placeholder, a false flag and the slider height;
                // getDimension returns that height in pixels as a float.
                this.videoViewPager.loadVideo(media.mediaUrl, media.mediaThumbnailUrl, this.inappViewPagerView, this.placeholderDrawable, false, this.getResources().getDimension(com.torrara.lifeprofile.R.dimen.in_app_media_purchase_slider_height));
            } else {
                this.videoViewPager.setVisibility(8);
                this.inappViewPagerView.setVisibility(0);
                // Unlike the video branch, mediaUrl is treated here as a path appended to a fixed
                // host.
                String url = "https://assets.mediahost.example" + media.mediaUrl;
                AppUtils.loadImage(this.inappViewPagerView, url, this.placeholderDrawable);
            }

        }
    }

    public static InAppSlidingMediaItemFragment newInstance(Bundle bundle) {
        InAppSlidingMediaItemFragment fragment = new InAppSlidingMediaItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.torrara.lifeprofile.R.layout.item_in_app_multi_media_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stop the video when the page is no longer visible
        if (!isVisibleToUser && this.videoViewPager != null) {
            this.videoViewPager.pausePlayback();
        }

    }

    @Override
    protected void initViews(View view) {
        this.placeholderDrawable = ContextCompat.getDrawable(view.getContext(), com.torrara.lifeprofile.R.drawable.bg_place_holder_img);
        // With no arguments, nothing is shown and the full-screen setting is never applied.
        if (this.getArguments() != null) {
            InAppMedia media = this.getArguments().getParcelable("inAppMediaItem");
            this.showMedia(media);
            // getBoolean gives false when the key is absent.
            this.videoViewPager.setShowFullScreen(this.getArguments().getBoolean("inAppMediaShowFullScreen"));
        }

    }
}
