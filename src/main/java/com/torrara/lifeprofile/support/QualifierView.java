package com.torrara.lifeprofile.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A qualifier circle: a ring in the background colour, filled with the qualifier's colour up to the
 * progress (0-100), and the count written in the middle.
 */
public class QualifierView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private float progress;

    public QualifierView(Context context) {
        this(context, null);
    }

    public QualifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.DKGRAY);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The ring's track colour; the view itself stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return fillPaint.getColor();
    }

    public void setText(String text) {
        // Null becomes empty, so drawText always gets a string.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setProgress(float progress) {
        // Clamped to 0-100, so the arc never sweeps past a full circle.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A tenth of the shorter side. A 200px view, for example, gets a 20px stroke on an oval
        // 160px across.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        trackPaint.setStrokeWidth(stroke);
        fillPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The track is drawn first, so the coloured arc is painted over it.
        canvas.drawOval(bounds, trackPaint);
        // An empty circle (no progress yet) still shows the qualifier's colour on the whole ring.
        canvas.drawArc(bounds, -90f, progress == 0f ? 360f : 360f * progress / 100f, false, fillPaint);
        // The text is a third of the oval's height. Shifting the baseline by half of ascent plus
        // descent centres the glyphs on the middle instead of sitting them on it.
        textPaint.setTextSize(bounds.height() / 3f);
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
