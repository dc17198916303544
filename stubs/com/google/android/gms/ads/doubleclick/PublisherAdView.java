/*
 * Stand-in for the DoubleClick ads SDK's PublisherAdView. There is no ad network here: the view
 * keeps the last request and shows nothing.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

public class PublisherAdView extends View {
    private PublisherAdRequest mLastRequest;

    public PublisherAdView(final Context context) {
        super(context);
    }

    public void loadAd(final PublisherAdRequest request) {
        mLastRequest = request;
    }
}
