/*
 * Checks the sale list screens over a loaded database: the all-sales rows and their icons, a row
 * tap into the sale screen and menu item states. It also covers the saved list when empty, its
 * directions link when filled, and the hits list opened from the new-sales notification. Rows are
 * found by sale id through the adapter, not by fixed positions.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListTest extends WithServer {
    private Context mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
    }

    /**
     * Finds the adapter position holding the sale with this id and builds a fresh row for it with
     * no recycled view. A missing id fails the test with the id in the message.
     */
    private static View row(ListingsListActivity activity, long extId) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ListingItem) adapter.getItem(i)).extId == extId) {
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + extId);
    }

    /**
     * Gives the resource the camera icon's drawable was created from, or 0 when the icon is not
     * visible. A 0 therefore means the row shows no camera icon.
     */
    private static int cameraIcon(View row) {
        ImageView icon = (ImageView) row.findViewById(R.id.camera_icon);
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void allSalesListRowsTapAndMenu() throws Exception {
        AppHost.loadSales();
        AllItemsListActivity activity = AppHost.start(new Intent(mApp, AllItemsListActivity.class));
        // All 13 feed sales are listed.
        assertEquals(13, activity.getListAdapter().getCount());

        View row = row(activity, 101);
        assertEquals("Oak Street Moving Sale", ((TextView) row.findViewById(R.id.name_field)).getText().toString());
        assertEquals("Omaha", ((TextView) row.findViewById(R.id.city_field)).getText().toString());
        assertEquals("Sat 8am-2pm", ((TextView) row.findViewById(R.id.business_hours_field)).getText().toString());
        // Sale 101 is featured and gets camera_2. Sale 103 is neither and gets no icon, while 102
        // gets camera_1.
        assertEquals(View.VISIBLE, row.findViewById(R.id.featured_icon).getVisibility());
        assertEquals(R.drawable.camera_2, cameraIcon(row));
        View plain = row(activity, 103);
        // For sale 103 the name field holds a street address.
        assertEquals("512 Elm Dr", ((TextView) plain.findViewById(R.id.name_field)).getText().toString());
        // A row that is not featured hides the icon as INVISIBLE, keeping its space, not GONE.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.featured_icon).getVisibility());
        assertEquals(0, cameraIcon(plain));
        assertEquals(R.drawable.camera_1, cameraIcon(row(activity, 102)));

        // The list order is not assumed, so sale 106's position is found by scanning.
        int position = 0;
        while (((ListingItem) activity.getListAdapter().getItem(position)).extId != 106) {
            position++;
        }
        // performItemClick runs the list's click handler at that position, which asks for the sale
        // screen. AppHost.next then starts that screen.
        shadowOf(activity.getListView()).performItemClick(position);
        ListingItemActivity sale = AppHost.next(activity);
        assertEquals("Book Lovers Sale", ((TextView) sale.findViewById(R.id.name_field)).getText().toString());

        // The menu item for the list being shown is disabled on that list.
        assertFalse(AppHost.menu(activity).findItem(R.id.list_menu_item).isEnabled());
        assertTrue(AppHost.pick(activity, R.id.saved_menu_item) instanceof SavedItemsListActivity);
    }

    @Test
    public void savedListWithNoneShowsEmptyTextAndDisablesMapAndDirections() throws Exception {
        AppHost.loadSales();
        SavedItemsListActivity activity = AppHost.start(new Intent(mApp, SavedItemsListActivity.class));
        // With nothing saved the adapter is empty, and the list shows its empty-view text.
        assertTrue(activity.getListAdapter().isEmpty());
        assertEquals(mApp.getString(R.string.no_saved_items),
                ((TextView) activity.findViewById(android.R.id.empty)).getText().toString());
        Menu menu = AppHost.menu(activity);
        // With no saved sales, both map and directions are disabled. The next test enables map
        // once sales are saved.
        assertFalse(menu.findItem(R.id.map_menu_item).isEnabled());
        assertFalse(menu.findItem(R.id.directions_menu_item).isEnabled());
    }

    /** The first two stops keep their place; each later one follows the stop nearest to it. */
    @Test
    public void savedListDirectionsInNearestNeighbourOrder() throws Exception {
        AppHost.loadSales();
        // Four sales are saved, so the list and the directions link both hold four stops.
        AppHost.setSaved(102, 105, 111, 112);
        SavedItemsListActivity activity = AppHost.start(new Intent(mApp, SavedItemsListActivity.class));
        assertEquals(4, activity.getListAdapter().getCount());
        assertTrue(AppHost.menu(activity).findItem(R.id.map_menu_item).isEnabled());

        // Directions is selected directly, so the started intent can be read from the shadow.
        activity.onOptionsItemSelected(AppHost.menu(activity).findItem(R.id.directions_menu_item));
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The stops are joined with " to:" inside the daddr query parameter.
        assertEquals("88 Maple Ave, Omaha, NE to:14 Spruce Rd, La Vista, NE"
                        + " to:17 Cedar Ln, Council Bluffs, IA to:620 Ash Ave, Council Bluffs, IA",
                Uri.parse(directions.getDataString()).getQueryParameter("daddr"));
    }

    /** A tap on the new-sales notification opens the hits for the saved term, and clears it. */
    @Test
    public void notificationTapOpensHitsListAndIsCancelled() throws Exception {
        // The preferences are written before the load, so the service sees alerts on and the term
        // "toys" when it checks the new sales.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit()
                .putBoolean(mApp.getString(R.string.pref_key_alerts), true)
                .putString(mApp.getString(R.string.pref_key_search_term), "toys").commit();
        AppHost.loadSales();
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is fetched by the service's id constant.
        Notification notification = shadowOf(manager).getNotification(ListingsDataIntentService.NOTIFICATION_NEW_SALES);

        // Starting the saved tap intent opens the hits screen, as a tap would.
        SearchHitsListActivity hits = AppHost.start(shadowOf(notification.contentIntent).getSavedIntent());
        // Three sales match "toys".
        assertEquals(3, hits.getListAdapter().getCount());
        // The manager holds nothing once the screen has opened, so opening the hits list cancelled
        // the notification.
        assertEquals(0, shadowOf(manager).size());
    }
}
