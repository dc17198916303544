/*
 * Tests the three map screens against the sales that AppHost.loadSales() puts in place before each
 * test. The all-sales test counts and inspects the pins, taps an info window through to a sale's
 * screen, deletes a sale and refreshes, then checks the menu. The saved-sales test checks that
 * only saved sales are pinned and that the menu leads back to all sales. The last test checks that
 * a single presented sale keeps its marker and camera after the activity is recreated. mapOf and
 * marker reach the in-memory GoogleMap through the layout's map fragment, and SaleTest and
 * SearchTest reuse mapOf.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapTest extends WithServer {

    @Before
    public void setUp() {
        AppHost.loadSales();
    }

    /**
     * The map fragment must sit at R.id.map_view: another fragment type there fails the cast, and
     * no fragment there gives a NullPointerException.
     */
    static GoogleMap mapOf(ListingsMapActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_view)).getMap();
    }

    /**
     * Scans in the order the markers were added and returns the first title match. A missing title
     * fails the test with an AssertionError, so callers never get null.
     */
    static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle().equals(title)) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    @Test
    public void allSalesMapPinsInfoWindowTapAndRefresh() throws Exception {
        AllListingsMapActivity activity = AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), AllListingsMapActivity.class));
        GoogleMap map = mapOf(activity);
        // One marker per loaded sale, so 13 is the full count of sales.
        assertEquals(13, map.getMarkers().size());
        // Two pin drawables are in use; StartTest prints red_pin sales as featured.
        assertEquals(R.drawable.red_pin, marker(map, "Estate Sale").getIcon().getResourceId());
        assertEquals(R.drawable.green_pin, marker(map, "512 Elm Dr").getIcon().getResourceId());

        // The stub builds the window through the activity's adapter and then calls its click
        // listener, so the tap both returns the window and starts the sale's screen that
        // AppHost.next picks up.
        View window = map.clickInfoWindow(marker(map, "Antique Barn Sale"));
        assertEquals("Antique Barn Sale", ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals("Sat-Sun 8am-4pm", ((TextView) window.findViewById(R.id.snippet)).getText().toString());
        ListingItemActivity sale = AppHost.next(activity);
        assertEquals("Antique Barn Sale", ((TextView) sale.findViewById(R.id.name_field)).getText().toString());

        // With sale 104 deleted, the refresh below must show 12 pins, which is 13 minus one.
        ListingsDbAdapter db = new ListingsDbAdapter(activity).open(true);
        db.delete(104);
        db.close();
        // Two refreshes in a row: the second one's markers replace the first one's.
        activity.sendBroadcast(new Intent(ListingsDataIntentService.NEW_SALES_DATA));
        activity.sendBroadcast(new Intent(ListingsDataIntentService.NEW_SALES_DATA));
        // The count is read only after idle, so the work both broadcasts set off has run. Any
        // leftover markers from the first refresh would make the count above 12.
        AppHost.idle();
        assertEquals(12, map.getMarkers().size());

        Menu menu = AppHost.menu(activity);
        // The map item is disabled here because this is the map screen, and the all-sales item is
        // hidden because this is already all sales.
        assertFalse(menu.findItem(R.id.map_menu_item).isEnabled());
        assertFalse(menu.findItem(R.id.all_sales_menu_item).isVisible());
        assertTrue(AppHost.pick(activity, R.id.list_menu_item) instanceof AllItemsListActivity);
    }

    @Test
    public void savedSalesMapShowsOnlySavedAndLeadsBackToAll() throws Exception {
        // Marks exactly two sales as saved, so the saved map must pin 2 both before and after the
        // refresh.
        AppHost.setSaved(102, 109);
        SavedListingsMapActivity activity = AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), SavedListingsMapActivity.class));
        assertEquals(2, mapOf(activity).getMarkers().size());
        // Two refreshes in a row: the second one's markers replace the first one's.
        activity.sendBroadcast(new Intent(ListingsDataIntentService.NEW_SALES_DATA));
        activity.sendBroadcast(new Intent(ListingsDataIntentService.NEW_SALES_DATA));
        AppHost.idle();
        assertEquals(2, mapOf(activity).getMarkers().size());

        Menu menu = AppHost.menu(activity);
        assertTrue(menu.findItem(R.id.all_sales_menu_item).isVisible());
        assertFalse(menu.findItem(R.id.saved_menu_item).isVisible());
        assertTrue(AppHost.pick(activity, R.id.list_menu_item) instanceof SavedItemsListActivity);
        // Leaving for all sales opens a new map with all 13 pins and finishes the saved map.
        AllListingsMapActivity all = AppHost.pick(activity, R.id.all_sales_menu_item);
        assertEquals(13, mapOf(all).getMarkers().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void presentedSaleStaysCentredAfterRecreate() {
        // EXTRA_ITEM names the single sale that the map presents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentItemMapActivity.class)
                .putExtra(PresentItemMapActivity.EXTRA_ITEM, 112L);
        ActivityController<PresentItemMapActivity> controller =
                Robolectric.buildActivity(PresentItemMapActivity.class, intent).setup();
        AppHost.idle();
        // Every check below reads controller.get(), the new instance, so the marker and the camera
        // at 41.19, -96.05, zoom 10 must be there again after the restart.
        controller.recreate();
        AppHost.idle();

        GoogleMap map = mapOf(controller.get());
        assertEquals(1, map.getMarkers().size());
        CameraPosition camera = map.getCameraPosition();
        assertNotNull(camera);
        // The 1e-9 delta and the zero delta on zoom require the exact values.
        assertEquals(41.19, camera.target.latitude, 1e-9);
        assertEquals(-96.05, camera.target.longitude, 1e-9);
        assertEquals(10, camera.zoom, 0);
    }
}
