/*
 * Runs one-shot alpha fades on a view and sets the view's visibility when the fade ends, so its
 * final state matches the fade. SHORT and LONG are millisecond durations that callers can pass as
 * the duration argument.
 */
package com.norvedex.lib.helper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

public abstract class AnimationHelper {
    public static final int SHORT = 500;
    public static final int LONG = 2000;

    public static void fadeIn(final View view, int duration) {
	 	// Visibility becomes VISIBLE only in onAnimationEnd, so during the fade the view keeps
	 	// whatever visibility it had before the call.
	 	Animation fade = new AlphaAnimation(0.0f, 1.0f);
        fade.setDuration(duration);
        fade.setAnimationListener(new AnimationListener () {

			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
        });
        view.startAnimation(fade);
	}

  	public static void fadeOut(final View view, int duration) {
 			Animation fade = new AlphaAnimation(1.0f, 0.0f);
   		fade.setDuration(duration);
 			fade.setAnimationListener(new AnimationListener () {

			public void onAnimationEnd(Animation animation) {
				// After the fade the view is set INVISIBLE rather than GONE, so it still takes up
				// its layout space.
				view.setVisibility(View.INVISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}

       	});
       	view.startAnimation(fade);
	}

}
