/*
 * Connects DashboardFragment to its inflated layout: each required view is looked up by id, cast
 * and stored in the fragment's field, and three of them get click listeners that call the
 * fragment's tab and menu handlers. The listeners are ButterKnife's DebouncingOnClickListener,
 * which drops a repeat tap arriving before the previous click has been handled. unbind reverses
 * the constructor, clearing the fields and listeners before handing on to the superclass.
 */
package com.torrara.lifeprofile.features.dashboard.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.NonSwipeableViewPager;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

public final class DashboardFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private DashboardFragment target;

  /**
   * Each of these is kept only so unbind can remove its click listener.
   */
  private View viewTvLifeProfile;

  private View viewTvLifeGenes;

  private View viewIvMoreOption;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    // The superclass binding runs first with the same target and source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // from this string in its message.
    view = Utils.findRequiredView(source, R.id.tv_life_profile, "field 'mTvLifeProfile' and method 'onLifeProfileClick'");
    target.mTvLifeProfile = Utils.castView(view, R.id.tv_life_profile, "field 'mTvLifeProfile'", CustomTextView.class);
    viewTvLifeProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLifeProfileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_life_genes, "field 'mTvLifeGenes' and method 'onLifeGenesClick'");
    target.mTvLifeGenes = Utils.castView(view, R.id.tv_life_genes, "field 'mTvLifeGenes'", CustomTextView.class);
    viewTvLifeGenes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLifeGenesClick(v);
      }
    });
    // Bound for the field only, with no click handler, so no View reference is kept; the same
    // holds for the three views bound at the end.
    target.mLLLifeTabChange = Utils.findRequiredViewAsType(source, R.id.ll_life_tab_change, "field 'mLLLifeTabChange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more_option_1, "field 'menuRight' and method 'onRightMenuClick'");
    target.menuRight = Utils.castView(view, R.id.iv_more_option_1, "field 'menuRight'", ImageView.class);
    viewIvMoreOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightMenuClick(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view2, "field 'navigationView'", NavigationView.class);
    target.mViewPagerTabContainer = Utils.findRequiredViewAsType(source, R.id.vp_tab_container, "field 'mViewPagerTabContainer'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no views once unbound.
    target.mTvLifeProfile = null;
    target.mTvLifeGenes = null;
    target.mLLLifeTabChange = null;
    target.menuRight = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.mViewPagerTabContainer = null;

    viewTvLifeProfile.setOnClickListener(null);
    viewTvLifeProfile = null;
    viewTvLifeGenes.setOnClickListener(null);
    viewTvLifeGenes = null;
    viewIvMoreOption.setOnClickListener(null);
    viewIvMoreOption = null;

    // The superclass unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
