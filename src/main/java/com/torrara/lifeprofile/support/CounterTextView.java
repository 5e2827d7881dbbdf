/*
 * Adds setValue, which shows an int as its decimal text, for example -3 as "-3"; all other
 * behaviour comes from CustomTextView.
 */
package com.torrara.lifeprofile.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view that shows a whole number.
 */
public class CounterTextView extends CustomTextView {

    public CounterTextView(Context context) {
        super(context);
    }

    public CounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        setText(String.valueOf(value));
    }
}
