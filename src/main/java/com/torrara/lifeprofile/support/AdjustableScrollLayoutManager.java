/*
 * Overrides only smoothScrollToPosition. Each call builds a fresh LinearSmoothScroller whose
 * per-pixel speed is taken from millisecondsPerInch, so a new rate set through
 * setMillisecondsPerInch applies to scrolls started after it.
 */
package com.torrara.lifeprofile.support;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scrolls run at a set speed: the time spent on each inch.
 */
public class AdjustableScrollLayoutManager extends LinearLayoutManager {

    /**
     * Default rate of 25 ms per inch; larger values make the scroll slower.
     */
    private float millisecondsPerInch = 25f;

    public AdjustableScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, as a float division: at 440 dpi, 25 / 440 ≈ 0.057 ms per
                // pixel, so 1000 pixels take about 57 ms.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
