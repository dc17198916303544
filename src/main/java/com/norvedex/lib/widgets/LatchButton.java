/*
 * Shows a button that latches between an active and an inactive state, each with its own
 * background drawable. setActiveState stores the state and applies the matching background. The
 * two background setters only store drawables, so a new one appears only after the next
 * setActiveState call. Buttons inflated from XML start with the default button drawable for both
 * states.
 */
package com.norvedex.lib.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class LatchButton extends Button {
    private Drawable mActiveBackground;
    private Drawable mInactiveBackground;
    private boolean mActive;

    public LatchButton(final Context context, final Drawable activeBackground, final Drawable inactiveBackground) {
        super(context);
        mActiveBackground = activeBackground;
        mInactiveBackground = inactiveBackground;
        // Starting inactive does not apply mInactiveBackground; the button keeps its default
        // background until setActiveState is first called.
        mActive = false;
    }

    public LatchButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mActiveBackground = getResources().getDrawable(android.R.drawable.btn_default);
        mInactiveBackground = getResources().getDrawable(android.R.drawable.btn_default);
        mActive = false;
    }

    public LatchButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mActiveBackground = getResources().getDrawable(android.R.drawable.btn_default);
        mInactiveBackground = getResources().getDrawable(android.R.drawable.btn_default);
        mActive = false;
    }

    public void setActiveState(final boolean state) {
        mActive = state;
        setBackgroundDrawable(mActive ? mActiveBackground : mInactiveBackground);
    }

    public boolean getActiveState() {
        return mActive;
    }

    public void setActiveBackground(final Drawable background) {
        mActiveBackground = background;
    }

    public void setInactiveBackground(final Drawable background) {
        mInactiveBackground = background;
    }
}
