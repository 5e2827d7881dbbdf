package com.torrara.lifeprofile.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.listener.DismissListener;

/**
 * The qualifier animation's ring: a white arc grows to the given progress, and the ring is cut
 * into three stages, one per qualifier colour. Each stage that setTextFinished marks is filled in
 * its colour, and the listener hears onDismiss once the stage has been drawn, which starts the
 * next stage.
 */
public class ProgressDraw extends View {

    private static final long STAGE_DELAY_MS = 400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] triColor = {Color.GREEN, Color.BLUE, Color.YELLOW};
    private DismissListener listener;
    private float progress;
    private int finishedStages;

    public ProgressDraw(Context context) {
        this(context, null);
    }

    public ProgressDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setTriColor(int[] colors) {
        // Arrays with fewer than three colours are ignored, since onDraw reads indexes 0 to 2.
        if (colors != null && colors.length >= 3) {
            triColor = colors;
        }
        invalidate();
    }

    public void setAnimationListener(DismissListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0-100, so onDraw never sweeps past a full circle.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setProgressWithAnimation(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(1000L);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    /**
     * Marks stage 0, 1 or 2 as counted.
     */
    public void setTextFinished(int stage) {
        // Only grows and never exceeds 3. Marking stage 1 after stage 2 keeps 3 stages filled, and
        // stage 5 counts as 3.
        finishedStages = Math.max(finishedStages, Math.min(3, stage + 1));
        invalidate();
        // The listener hears about the stage 400 ms after it is marked, so the filled stage is on
        // screen before the next one starts.
        postDelayed(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        }, STAGE_DELAY_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side, and the oval is inset by it. A 240px view,
        // for example, draws a 20px stroke on an oval 200px across.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.WHITE);
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);
        for (int i = 0; i < finishedStages; i++) {
            paint.setColor(triColor[i]);
            // Stage i covers 120 degrees starting from the top, painted over the white progress
            // arc.
            canvas.drawArc(bounds, -90f + 120f * i, 120f, false, paint);
        }
    }
}
