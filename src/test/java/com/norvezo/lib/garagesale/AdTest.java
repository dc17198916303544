/*
 * Starts the all-sales list and checks its ad WebView. The view should show the configured ad
 * page, and links tapped in the ad should go to outside apps as view intents. An ad URL with
 * nothing behind it should leave a hidden view untouched.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.norvezo.lib.listings_app_shared.ads.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends WithServer {
    private Activity mList;

    @Before
    public void setUp() throws Exception {
        // AppHost.start also idles the main looper, so the ad's loading work has run before each
        // test.
        mList = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AllItemsListActivity.class));
    }

    @Test
    public void serverAdIsShownAndItsLinksOpenOutside() {
        WebView ad = (WebView) mList.findViewById(R.id.ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(mList.getString(R.string.ad_url), shadowOf(ad).getLastLoadedUrl());

        // Calls the WebView's client as a tapped link would. The link should leave the ad as a
        // view intent rather than load inside it.
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://localhost:8765/help");
        Intent outside = shadowOf(mList).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://localhost:8765/help", outside.getDataString());

        // A link that no installed app handles is left unopened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, starting an intent that nothing resolves would throw. The
        // call returning true shows that the client still claims the link and no exception escapes
        // it.
        assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "market://details?id=oak"));
    }

    @Test
    public void missingAdLeavesViewHidden() {
        WebView ad = new WebView(mList);
        ad.setVisibility(View.GONE);
        new AdHelper(ad, "http://localhost:8765/ad/none").showAdIfExists();
        // Idling lets any result posted by the existence check run before the visibility is read.
        AppHost.idle();
        assertEquals(View.GONE, ad.getVisibility());
        assertNull(shadowOf(ad).getLastLoadedUrl());
    }
}
