/*
 * Draws a ring gauge: a full oval track, then coloured arcs whose total sweep follows progress,
 * with centerText centred inside. Each setter calls invalidate, so onDraw repaints from the
 * current fields, and setProgressWithAnimation feeds the same setProgress from a ValueAnimator.
 */
package com.torrara.lifeprofile.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The three-colour gauge of a SNP report: three equal arcs in the variants' colours drawn up to the
 * progress (0-100) over a track in the background colour, with the result's qualifier in the middle.
 */
public class ReportView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] triColors = {Color.GREEN, Color.YELLOW, Color.RED};
    private String centerText = "";
    private float progress;
    private ValueAnimator animator;

    public ReportView(Context context) {
        this(context, null);
    }

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.DKGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The track's colour; the view itself stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    /**
     * Copied so later changes to the caller's array do not alter what is drawn; getTriColors
     * copies the same way when handing the array out.
     */
    public void setTriColors(int[] colors) {
        triColors = colors.clone();
        invalidate();
    }

    public int[] getTriColors() {
        return triColors.clone();
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public String getCenterText() {
        return centerText;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    /**
     * Runs the progress from where it is to the given value.
     */
    public void setProgressWithAnimation(int target) {
        // Without the cancel, two animators would both write progress and the arc would jump
        // between their values.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, so a second call carries on from wherever the first
        // had reached.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // Insetting by a whole stroke keeps the stroke inside the view, because the stroke is
        // drawn centred on the oval's edge.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(bounds, trackPaint);
        float sweep = 360f * progress / 100f;
        float part = 360f / triColors.length;
        // A sector is drawn only if the sweep reaches past its start, and only as far as the sweep
        // goes: at progress 50 with three colours, sweep is 180 and part is 120, so sector 0 gets
        // 120, sector 1 gets 60, and sector 2 is skipped.
        for (int i = 0; i < triColors.length && sweep > i * part; i++) {
            arcPaint.setColor(triColors[i]);
            canvas.drawArc(bounds, -90f + i * part, Math.min(part, sweep - i * part), false, arcPaint);
        }
        textPaint.setTextSize(bounds.height() / 8f);
        // Subtracting half of descent plus ascent moves the baseline so that the middle of the
        // text sits on the centre.
        canvas.drawText(centerText, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
