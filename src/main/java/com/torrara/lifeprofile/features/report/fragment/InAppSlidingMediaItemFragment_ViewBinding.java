/*
 * Binds the media page's image view and video container by id, throwing if either is missing, and
 * nulls both fields on unbind. A second unbind throws because the target reference is cleared
 * first.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.video.VideoManager;

public class InAppSlidingMediaItemFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private InAppSlidingMediaItemFragment target;

  public InAppSlidingMediaItemFragment_ViewBinding(InAppSlidingMediaItemFragment target,
                                                   View source) {
    this.target = target;

    target.inappViewPagerView = Utils.findRequiredViewAsType(source, R.id.iv_in_app_viewpager_img, "field 'inappViewPagerView'", ImageView.class);
    target.videoViewPager = Utils.findRequiredViewAsType(source, R.id.iv_in_app_viewpager_video_container, "field 'videoViewPager'", VideoManager.class);
  }

  @Override
  public void unbind() {
    InAppSlidingMediaItemFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.inappViewPagerView = null;
    target.videoViewPager = null;
  }
}
