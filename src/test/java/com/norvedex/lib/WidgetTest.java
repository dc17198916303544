/*
 * Exercises the library's view widgets and compatibility wrappers inside a Robolectric activity.
 * Fades are finished by idling the main looper. A two-state button's background is checked. A
 * scale detector is fed synthetic two-finger touches. An array adapter is filled, sorted and
 * cleared while an observer counts its change notices.
 */
package com.norvedex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvedex.lib.compatability.CompatibleArrayAdapter;
import com.norvedex.lib.compatability.ScaleGestureDetectorWrapper;
import com.norvedex.lib.helper.AnimationHelper;
import com.norvedex.lib.widgets.LatchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private Activity mActivity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views can be attached
        // and animated on it.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fadeOutHidesAndFadeInShows() {
        View view = new View(mActivity);
        mActivity.setContentView(view);
        AnimationHelper.fadeOut(view, AnimationHelper.SHORT);
        // Idling the main looper for the duration plus 100 ms lets the animation end and set the
        // final visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AnimationHelper.SHORT + 100));
        // The faded-out view ends INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, view.getVisibility());

        AnimationHelper.fadeIn(view, AnimationHelper.SHORT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AnimationHelper.SHORT + 100));
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void latchButtonShowsBackgroundOfItsState() {
        ColorDrawable active = new ColorDrawable(0xFF00AA00);
        ColorDrawable inactive = new ColorDrawable(0xFF888888);
        LatchButton button = new LatchButton(mActivity, active, inactive);
        button.setActiveState(true);
        // assertSame checks that the exact drawable instance given for each state becomes the
        // background.
        assertSame(active, button.getBackground());
        button.setActiveState(false);
        assertSame(inactive, button.getBackground());
        assertEquals(false, button.getActiveState());
    }

    @Test
    public void scaleDetectorReportsSpreadingFingers() {
        // A one-element array lets the anonymous listener multiply into a value that the test can
        // read afterwards.
        final float[] factor = {1f};
        ScaleGestureDetectorWrapper detector = new ScaleGestureDetectorWrapper(mActivity,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        factor[0] *= d.getScaleFactor();
                        return true;
                    }
                });
        long down = SystemClock.uptimeMillis();
        // The first finger goes down at x 400, and the second, as pointer index 1, at x 600,
        // giving a starting span of 200.
        detector.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 400));
        detector.onTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 600));
        // Each move pushes both fingers 40 px further out. After five steps they sit at 200 and
        // 800, a span of 600.
        for (int step = 1; step <= 5; step++) {
            detector.onTouchEvent(touch(down + step * 20, MotionEvent.ACTION_MOVE, 400 - step * 40, 600 + step * 40));
        }
        assertTrue(detector.isInProgress());
        assertEquals(600f, detector.getCurrentSpan(), 0.5f);
        // The per-event factors multiply out to the ratio of the last span to the span when
        // scaling began. Scaling may begin only after some moves, so only a loose bound is
        // checked.
        assertTrue(factor[0] > 1.5f);
    }

    /**
     * Builds a finger event with one pointer per x value, ids counting from 0, all at y 500, so
     * every span is a plain horizontal distance.
     */
    private static MotionEvent touch(long time, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 500;
        }
        // Down time and event time are both the given time. Meta state, buttons, device id, edge
        // flags and flags are zero, and both precisions are 1.
        return MotionEvent.obtain(time, time, action, xs.length, properties, coords, 0, 0, 1f, 1f, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void compatibleAdapterAddsAllAndNotifies() {
        CompatibleArrayAdapter<String> adapter =
                new CompatibleArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1);
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Counts every change notice that the adapter sends.
                changes[0]++;
            }
        });
        // Both forms of addAll are used: a collection and varargs.
        adapter.addAll(Arrays.asList("pear", "apple"));
        adapter.addAll("fig");
        assertEquals(3, adapter.getCount());
        assertTrue(changes[0] > 0);

        // Natural order gives apple, fig, pear, so apple is at 0 and fig at 1.
        adapter.sort(Comparator.naturalOrder());
        assertEquals(0, adapter.getPosition("apple"));
        // simple_list_item_1 inflates to a TextView, so the row can be cast and its text read.
        assertEquals("fig", ((TextView) adapter.getView(1, null, new FrameLayout(mActivity))).getText().toString());
        adapter.clear();
        assertTrue(adapter.isEmpty());
    }
}
