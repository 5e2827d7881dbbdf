/*
 * Fills the holder's image view and video container from the layout by id, and each lookup throws
 * if the view is missing or of another type. unbind nulls both fields; because it clears the
 * stored holder first, calling it twice throws IllegalStateException. No click listeners are set,
 * so there is nothing else to detach.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.video.VideoManager;

public class InAppItemSlidingImageViewHolder_ViewBinding implements Unbinder {
  private InAppItemSlidingImageViewHolder target;

  public InAppItemSlidingImageViewHolder_ViewBinding(InAppItemSlidingImageViewHolder target,
      View source) {
    this.target = target;

    target.inappViewPagerView = Utils.findRequiredViewAsType(source, R.id.iv_in_app_viewpager_img, "field 'inappViewPagerView'", ImageView.class);
    target.videoViewPager = Utils.findRequiredViewAsType(source, R.id.iv_in_app_viewpager_video_container, "field 'videoViewPager'", VideoManager.class);
  }

  @Override
  public void unbind() {
    InAppItemSlidingImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inappViewPagerView = null;
    target.videoViewPager = null;
  }
}
