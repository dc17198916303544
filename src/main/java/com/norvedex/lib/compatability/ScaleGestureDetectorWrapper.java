/*
 * Wraps one ScaleGestureDetector and forwards each call to it. The static initializer looks up the
 * platform class when this class is first initialized and aborts initialization if the class can't
 * be loaded.
 */
package com.norvedex.lib.compatability;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleGestureDetectorWrapper
{
    /**
     * Calling it forces the static initializer to run, so a caller can catch the loading error
     * here before building an instance.
     */
    public static void checkAvailable ()
    {

    }

    static
    {
        try
        {
            Class.forName("android.view.ScaleGestureDetector");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    private final ScaleGestureDetector mInstance;

    public ScaleGestureDetectorWrapper(Context context, ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener)
    {
        mInstance = new ScaleGestureDetector(context, onScaleGestureListener);
    }

    public float getCurrentSpan()
    {
        return mInstance.getCurrentSpan();
    }

    public long getEventTime()
    {
        return mInstance.getEventTime();
    }

    public float getFocusX()
    {
        return mInstance.getFocusX();
    }

    public float getFocusY()
    {
        return mInstance.getFocusY();
    }

    public float getPreviousSpan()
    {
        return mInstance.getPreviousSpan();
    }

    public float getScaleFactor()
    {
        return mInstance.getScaleFactor();
    }

    public long getTimeDelta()
    {
        return mInstance.getTimeDelta();
    }

    public boolean isInProgress()
    {
        return mInstance.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector updates its span, focus and scale values only from events passed in here,
        // so every MotionEvent of a gesture has to be forwarded for the getters to be meaningful.
        return mInstance.onTouchEvent(event);
    }
}
