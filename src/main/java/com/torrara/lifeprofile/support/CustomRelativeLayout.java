package com.torrara.lifeprofile.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A form's root layout that tells a listener when the soft keyboard opens or closes: the window
 * resizes the layout, so a height that drops by more than a quarter means the keyboard is up.
 */
public class CustomRelativeLayout extends RelativeLayout {

    /**
     * Screens implement either name; the layout calls onKeyboardVisibilityChanged, which leads on
     * to onSoftKeyboardVisibilityChanged unless overridden.
     */
    public interface SoftKeyboardListener {
        default void onKeyboardVisibilityChanged(boolean visible) {
            onSoftKeyboardVisibilityChanged(visible);
        }

        default void onSoftKeyboardVisibilityChanged(boolean visible) {
        }
    }

    /**
     * The same listener written as a lambda.
     */
    public interface KeyboardVisibilityListener extends SoftKeyboardListener {
        @Override
        void onKeyboardVisibilityChanged(boolean visible);
    }

    private SoftKeyboardListener listener;
    private boolean keyboardVisible;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSoftKeyboardListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * SoftKeyboardListener has only default methods, so a lambda cannot target it; this overload
     * gives lambdas a target.
     */
    public void setOnSoftKeyboardListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) has nothing to compare against, and a width change comes
        // from a rotation or resize rather than the keyboard.
        if (oldh == 0 || w != oldw) {
            return;
        }
        boolean visible = keyboardVisible;
        // A drop of more than a quarter shows the keyboard: 2000 px to 1400 px. A rise of more
        // than a quarter of the new height hides it: 1400 back to 2000. Smaller changes keep the
        // state.
        if (h < oldh - oldh / 4) {
            visible = true;
        } else if (oldh < h - h / 4) {
            visible = false;
        }
        // The listener hears only real changes, not every resize.
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(visible);
            }
        }
    }
}
