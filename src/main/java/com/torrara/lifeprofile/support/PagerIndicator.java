package com.torrara.lifeprofile.support;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot drawn apart. Without
 * configureIndicator the dots are white, the current one solid.
 */
public class PagerIndicator extends LinearLayout {

    private int dotWidth;
    private int dotHeight;
    private int dotMargin;
    private int animatorRes;
    private int selectedRes;
    private int unselectedRes;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // -1 and 0 select every default; see configureIndicator.
        configureIndicator(-1, -1, -1, 0, 0, 0, 0);
    }

    /**
     * Sizes in pixels (-1 keeps the default of 6dp and a 4dp margin), the animator played on the
     * dot that becomes current (0: none), and the two dot drawables (0: the white defaults). The
     * reverse animator is not needed: a dot that is left is redrawn at rest.
     */
    public void configureIndicator(int width, int height, int margin, int animatorRes, int reverseAnimatorRes,
                                   int selectedRes, int unselectedRes) {
        // Dp defaults are scaled by density. At density 2.0, for example, 6dp gives 12px dots and
        // the 4dp margin gives 8px on each side.
        float density = getResources().getDisplayMetrics().density;
        this.dotWidth = width < 0 ? Math.round(6 * density) : width;
        this.dotHeight = height < 0 ? Math.round(6 * density) : height;
        this.dotMargin = margin < 0 ? Math.round(4 * density) : margin;
        this.animatorRes = animatorRes;
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        removeAllViews();
        // Dots are built from the adapter's count at this moment. No adapter gives no dots, and
        // pages added later get no dot until setViewPager runs again.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotWidth, dotHeight);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            addView(dot, params);
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // Every dot is reset on each call, so scale or alpha left by the last animation never
        // stays on a dot that is no longer current.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // The default unselected dot is white at alpha 0x66 of 0xFF, about 40%.
            dot.setBackground(i == position ? drawable(selectedRes, 0xFF) : drawable(unselectedRes, 0x66));
            dot.setScaleX(1f);
            dot.setScaleY(1f);
            dot.setAlpha(1f);
        }
        // The range check stops a page position without a matching dot, such as one for a page
        // added after set-up, from reaching getChildAt.
        if (animatorRes != 0 && position >= 0 && position < getChildCount()) {
            Animator animator = AnimatorInflater.loadAnimator(getContext(), animatorRes);
            animator.setTarget(getChildAt(position));
            animator.start();
        }
    }

    private Drawable drawable(int res, int alpha) {
        if (res != 0) {
            // A given resource is used as it is; the alpha applies only to the drawn white
            // defaults.
            return ContextCompat.getDrawable(getContext(), res);
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.argb(alpha, 255, 255, 255));
        return dot;
    }
}
