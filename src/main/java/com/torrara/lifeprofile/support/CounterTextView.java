package com.torrara.lifeprofile.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view that shows a whole number.
 */
public class CounterTextView extends CustomTextView {

    private int value;

    public CounterTextView(Context context) {
        super(context);
    }

    public CounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        this.value = value;
        setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }
}
