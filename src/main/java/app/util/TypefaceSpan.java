package app.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets a loaded Typeface on a stretch of text (the platform's TypefaceSpan takes a Typeface only
 * from API 28). The family name callers pass is not needed: the typeface decides.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(String family, Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    /**
     * Applied for measuring too, so widths are measured with the font that draws the text.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // A null typeface leaves the paint's own font in place.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
