/*
 * Wraps the shared GoogleAnalyticsTracker instance. The constructor opens a session, tickPageView
 * records a "/launch" page view tagged with a client code, and dispatch sends the queued hits. The
 * session is stopped only when this object is finalized.
 */
package com.norvedex.lib.helper;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

// Google Analytics Helper
public class GoogleAnalyticsHelper {
    private final GoogleAnalyticsTracker mTracker;

    public GoogleAnalyticsHelper(final Context context, final String accountCode) {
    	mTracker = GoogleAnalyticsTracker.getInstance();
    	mTracker.startNewSession(accountCode, context);
    }
    
    public void tickPageView(final String clientCode) {
     	mTracker.setCustomVar(1, "CID", clientCode, 3);
     	mTracker.trackPageView("/launch");    	
    }
    
    public void dispatch() {
    	 mTracker.dispatch();    	
    }    
    
    @Override
    protected void finalize() throws Throwable {
    	super.finalize();
    	mTracker.stopSession();
    }
}
