/*
 * Stand-in for the old Google Analytics tracker (GoogleAnalyticsTracker), which no registry
 * serves. It keeps the session's account, its custom variables and the queued page views;
 * dispatch() hands them on to the log, as there is no analytics service here, and empties the
 * queue.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GoogleAnalyticsTracker {
    private static final String TAG = "GoogleAnalyticsTracker";
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private String mAccountId;
    private final Map<Integer, String> mCustomVars = new TreeMap<Integer, String>();
    private final List<String> mPageViews = new ArrayList<String>();

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored here; the real tracker uses it.
     */
    public synchronized void startNewSession(final String accountId, final Context context) {
        mAccountId = accountId;
        mCustomVars.clear();
        mPageViews.clear();
    }

    public synchronized boolean setCustomVar(final int index, final String name, final String value, final int scope) {
        mCustomVars.put(index, name + "=" + value + " (scope " + scope + ")");
        return true;
    }

    public synchronized void trackPageView(final String pageUrl) {
        mPageViews.add(pageUrl);
    }

    public synchronized boolean dispatch() {
        if (mAccountId == null) {
            return false;
        }
        for (final String pageView : mPageViews) {
            Log.i(TAG, "page view " + pageView + " for " + mAccountId + " with " + mCustomVars.values());
        }
        mPageViews.clear();
        return true;
    }

    public synchronized void stopSession() {
        mAccountId = null;
        mCustomVars.clear();
        mPageViews.clear();
    }
}
