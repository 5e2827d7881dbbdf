/*
 * Binds the report layout's views into ReportFragment's fields and routes clicks and page changes
 * to its handler methods, then undoes all of it in unbind. The constructor runs the base binding
 * first, looks each view up by id in the inflated source, and keeps every view that got a listener
 * so unbind can detach it later. unbind clears the target's fields, removes those listeners and
 * then lets the base class clear its own bindings; a second call throws.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.NonSwipeableViewPager;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;
import com.torrara.lifeprofile.support.ReportView;

public final class ReportFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ReportFragment target;

  private View referenceHeadView;

  private View inAppPagerView;

  /**
   * Kept so unbind can remove this exact listener instance from the pager.
   */
  private ViewPager.OnPageChangeListener inAppPagerChangeListener;

  private View inAppNextView;

  private View inAppPreviousView;

  private View toolbarBackView;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required view whose id is missing or whose type does not match makes Butter Knife throw
    // IllegalStateException naming the field.
    target.mReportView = Utils.findRequiredViewAsType(source, R.id.reportview, "field 'mReportView'", ReportView.class);
    target.mTablayoutSnps = Utils.findRequiredViewAsType(source, R.id.tl_snps, "field 'mTablayoutSnps'", TabLayout.class);
    target.mTvResultVarient = Utils.findRequiredViewAsType(source, R.id.tv_result_varient, "field 'mTvResultVarient'", CustomTextView.class);
    target.mTvSnpShortDesc = Utils.findRequiredViewAsType(source, R.id.tv_snp_short_desc, "field 'mTvSnpShortDesc'", CustomTextView.class);
    target.mTvSnpDesc = Utils.findRequiredViewAsType(source, R.id.tv_snp_desc, "field 'mTvSnpDesc'", CustomTextView.class);
    target.mCvSnpDesc = Utils.findRequiredViewAsType(source, R.id.cv_snp_desc, "field 'mCvSnpDesc'", CardView.class);
    target.mTvCommentsHead = Utils.findRequiredViewAsType(source, R.id.tv_comments_head, "field 'mTvCommentsHead'", CustomTextView.class);
    target.mTvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'mTvComments'", CustomTextView.class);
    target.mLlComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'mLlComments'", LinearLayout.class);
    target.mCvComments = Utils.findRequiredViewAsType(source, R.id.cv_comments, "field 'mCvComments'", CardView.class);
    // One lookup serves both the field and the click handler; the description text is what an
    // error message would show.
    View view = Utils.findRequiredView(source, R.id.tv_reference_head, "field 'mTvReferenceHead' and method 'onRefHeadClicked'");
    target.mTvReferenceHead = Utils.castView(view, R.id.tv_reference_head, "field 'mTvReferenceHead'", CustomTextView.class);
    referenceHeadView = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread has
    // handled the first, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefHeadClicked();
      }
    });
    target.mLlReference = Utils.findRequiredViewAsType(source, R.id.ll_reference, "field 'mLlReference'", LinearLayout.class);
    target.mCvReference = Utils.findRequiredViewAsType(source, R.id.cv_reference, "field 'mCvReference'", CardView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRvReference = Utils.findRequiredViewAsType(source, R.id.rv_reference, "field 'mRvReference'", RecyclerView.class);
    target.mNestedScrollViewReport = Utils.findRequiredViewAsType(source, R.id.nsw_report, "field 'mNestedScrollViewReport'", NestedScrollView.class);
    // Optional lookup: the field is left null when the layout has no such id, instead of throwing.
    target.mCvInAppProduct = Utils.findOptionalViewAsType(source, R.id.cv_in_app_product, "field 'mCvInAppProduct'", CardView.class);
    view = Utils.findRequiredView(source, R.id.in_app_pager, "field 'mInAppProductView' and method 'onInAppItemChanged'");
    target.mInAppProductView = Utils.castView(view, R.id.in_app_pager, "field 'mInAppProductView'", NonSwipeableViewPager.class);
    inAppPagerView = view;
    // Only onPageSelected is forwarded; the scroll callbacks are empty.
    inAppPagerChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onInAppItemChanged(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(inAppPagerChangeListener);
    view = Utils.findRequiredView(source, R.id.in_app_next, "field 'inAppNextBut' and method 'onInAppNextClick'");
    target.inAppNextBut = Utils.castView(view, R.id.in_app_next, "field 'inAppNextBut'", ImageButton.class);
    inAppNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInAppNextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_app_previous, "field 'inAppPreviousBut' and method 'onInAppPreviousClick'");
    target.inAppPreviousBut = Utils.castView(view, R.id.in_app_previous, "field 'inAppPreviousBut'", ImageButton.class);
    inAppPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInAppPreviousClick(v);
      }
    });
    target.iVImageViewMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more_option_1, "field 'iVImageViewMore1'", ImageView.class);
    // The back button is bound only to a method, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportView = null;
    target.mTablayoutSnps = null;
    target.mTvResultVarient = null;
    target.mTvSnpShortDesc = null;
    target.mTvSnpDesc = null;
    target.mCvSnpDesc = null;
    target.mTvCommentsHead = null;
    target.mTvComments = null;
    target.mLlComments = null;
    target.mCvComments = null;
    target.mTvReferenceHead = null;
    target.mLlReference = null;
    target.mCvReference = null;
    target.mLlRoot = null;
    target.mRvReference = null;
    target.mNestedScrollViewReport = null;
    target.mCvInAppProduct = null;
    target.mInAppProductView = null;
    target.inAppNextBut = null;
    target.inAppPreviousBut = null;
    target.iVImageViewMore1 = null;

    // Listeners are detached so the views no longer reach the fragment after unbinding.
    referenceHeadView.setOnClickListener(null);
    referenceHeadView = null;
    ((ViewPager) inAppPagerView).removeOnPageChangeListener(inAppPagerChangeListener);
    inAppPagerChangeListener = null;
    inAppPagerView = null;
    inAppNextView.setOnClickListener(null);
    inAppNextView = null;
    inAppPreviousView.setOnClickListener(null);
    inAppPreviousView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    // The base class clears its own bindings last, after this class's fields are gone.
    super.unbind();
  }
}
