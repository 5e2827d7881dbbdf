/*
 * Shows one media page of an in-app offer. A video item goes to the video container with its URL,
 * its thumbnail, the image view, the placeholder and the item height. Any other item hides the
 * video container and loads its thumbnail, prefixed with a fixed content host, into the image
 * view. A null item leaves the page as it was.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.snp.InAppMedia;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.video.VideoManager;

public class InAppItemSlidingImageViewHolder extends BindingViewHolder<InAppMedia> {
    private final Drawable placeholder;

    @BindView(R.id.iv_in_app_viewpager_img)
    ImageView inappViewPagerView;
    @BindView(R.id.iv_in_app_viewpager_video_container)
    VideoManager videoViewPager;

    public InAppItemSlidingImageViewHolder(View view, Drawable placeholder, boolean isFullScreen) {
        super(view);
        ButterKnife.bind(this, view);
        this.placeholder = placeholder;
        // Runs after ButterKnife.bind because the video field is still null before it.
        this.videoViewPager.setShowFullScreen(isFullScreen);
    }

    @Override
    public void bind(InAppMedia item) {
        if (item != null) {

            // The type is matched ignoring case, so "Video" and "VIDEO" both take this branch; a
            // null type throws here.
            if (item.mediaType.toLowerCase().equals("video")) {
                videoViewPager.loadMedia(item.mediaUrl, item.mediaThumbnailUrl,
                        inappViewPagerView, placeholder, false
                        , itemView.getResources().getDimension(R.dimen.in_app_media_item_height));
            } else {
                videoViewPager.setVisibility(View.GONE);

                AppUtils.loadImage(inappViewPagerView,
                        "https://content.example" + item.mediaThumbnailUrl, placeholder);
            }
        }
    }
}
