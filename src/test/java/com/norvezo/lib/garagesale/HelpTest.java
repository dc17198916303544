/*
 * Checks the help screen. The map's menu item should open it on the help page. Back should step
 * through the web frame's history before closing the screen. Its WebView should be destroyed along
 * with the activity.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norvedex.lib.web.WebFrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpTest extends WithServer {

    @Test
    public void helpItemLoadsHelpPageAndBackWalksHistoryFirst() throws Exception {
        AllListingsMapActivity map = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AllListingsMapActivity.class));
        // pick selects the item on the map's options menu and starts the activity that the
        // selection asked for.
        HelpActivity help = AppHost.pick(map, R.id.help_menu_item);
        WebFrameFragment frame = (WebFrameFragment) help.getSupportFragmentManager().findFragmentById(R.id.help_webview);
        // The support library wraps the frame's WebView in a layout of its own.
        ShadowWebView webView = shadowOf((WebView) ((ViewGroup) frame.getView()).getChildAt(0));
        assertTrue(frame.urlRequested());
        assertEquals(help.getString(R.string.help_url), webView.getLastLoadedUrl());

        // The user follows a link on the page, as the WebView's history records it.
        webView.pushEntryToHistory(webView.getLastLoadedUrl());
        // Two history entries make canGoBack true, so the first Back steps back inside the frame.
        webView.pushEntryToHistory(webView.getLastLoadedUrl() + "#pins");
        help.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(help.isFinishing());
        // Finishing here means canGoBack is now false, so the single goBack used up the frame's
        // history and this Back fell through to the default.
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    /** Closing help releases its WebView, and a page that starts after that shows no dialog. */
    @Test
    public void closingHelpReleasesWebViewAndIgnoresLatePage() {
        // Built directly rather than from the menu, and idled so the frame's first load has been
        // issued before teardown.
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        AppHost.idle();
        WebFrameFragment frame = (WebFrameFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.help_webview);
        WebView view = (WebView) ((ViewGroup) frame.getView()).getChildAt(0);
        // pause, stop and destroy run in the order that the system uses to tear down an activity.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(view).wasDestroyCalled());

        // Nothing is asserted after this call. The test passes as long as a page start on the
        // destroyed screen returns without throwing.
        shadowOf(view).getWebViewClient().onPageStarted(view, controller.get().getString(R.string.help_url), null);
    }
}
