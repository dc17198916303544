/*
 * Runs the app from its launcher in two network states. Online, it follows the splash through the
 * data service to the all-sales map, printing each screen and pin, and checks one tracking hit and
 * the analytics log line. Offline, it checks that a warning toast shows and the data service still
 * runs.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The app's start, as its users start it: the launcher opens the splash, the data service
 * fills the database, and the all-sales map shows every sale. It prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    @Test
    public void launcherReachesMapWithEverySale() throws Exception {
        // The count is taken first because the server is shared by all tests in the class.
        int trackingHits = sServer.trackingHits();
        Activity splash = AppHost.launch();
        System.out.println("Screen: " + splash.getClass().getSimpleName() + " (loading sales)");
        assertTrue(splash instanceof SplashScreenActivity);

        // Exactly one started service runs, and only after that does the splash finish and hand
        // over to the map.
        assertEquals(1, AppHost.runStartedServices());
        assertTrue(splash.isFinishing());

        AllListingsMapActivity map = AppHost.next(splash);
        GoogleMap googleMap = ((SupportMapFragment) map.getSupportFragmentManager()
                .findFragmentById(R.id.map_view)).getMap();
        List<Marker> markers = googleMap.getMarkers();
        System.out.println("Screen: " + map.getClass().getSimpleName() + " (" + markers.size() + " sales)");
        for (Marker marker : markers) {
            // The red pin marks a featured sale in the printed list.
            boolean featured = marker.getIcon().getResourceId() == R.drawable.red_pin;
            System.out.println("  " + marker.getTitle() + " | " + marker.getSnippet() + (featured ? " | featured" : ""));
        }
        assertEquals(13, markers.size());
        assertEquals(trackingHits + 1, sServer.trackingHits());
        // The analytics stub logs each page view at dispatch. The first entry must be /launch for
        // this account, with the custom variables starting at CID=OWH.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(0).msg
                .matches("page view /launch for UA-0000000-1 with \\[CID=OWH .*"));
    }

    @Test
    public void offlineStartWarnsAndStillStartsDataService() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for being offline at launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppHost.launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error),
                ShadowToast.getTextOfLatestToast());
        // Being offline still starts and runs the one data service.
        assertEquals(1, AppHost.runStartedServices());
    }
}
