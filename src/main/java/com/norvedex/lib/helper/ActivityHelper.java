package com.norvedex.lib.helper;

import android.app.Activity;
import android.view.View;

/**
 * Holds only static helpers; being abstract, the class itself cannot be created.
 */
public abstract class ActivityHelper {
    /**
     * A click on the title-bar search button asks the activity for a search, as the search key
     * does, so each screen's own onSearchRequested() decides what opens.
     */
    public static void setSearchButton(final Activity activity, final View button) {
        // The listener keeps a reference to the activity for as long as the button keeps the
        // listener.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.onSearchRequested();
            }
        });
    }
}
