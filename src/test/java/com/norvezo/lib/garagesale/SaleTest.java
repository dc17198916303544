/*
 * Walks one sale's detail screen, opened from the all-sales list for the sale with external id
 * 101. It checks the text fields, the phone link and both web views, then drives the share,
 * directions, save and remove menu items and the map button in that order. isSaved reads the
 * database afresh after each save or remove to confirm the change was stored.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaleTest extends WithServer {

    private static String text(ListingItemActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the adapter with open(false) and checks whether the saved list holds the item fetched
     * by external id. It closes the adapter in finally, so a failing fetch still closes it.
     */
    private static boolean isSaved(long extId) {
        ListingsDbAdapter db = new ListingsDbAdapter(RuntimeEnvironment.getApplication()).open(false);
        try {
            return db.fetchSavedAsList().contains(db.fetchItemByExtId(extId));
        } finally {
            db.close();
        }
    }

    @Test
    public void saleDetailsShareDirectionsSaveRemoveAndMap() throws Exception {
        AppHost.loadSales();
        AllItemsListActivity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AllItemsListActivity.class));
        ListingsDbAdapter db = new ListingsDbAdapter(list).open(false);
        // The adapter is closed before AppHost.next collects the activity that viewItem started.
        ListingItemActivity.viewItem(list, db.fetchItemByExtId(101));
        db.close();
        ListingItemActivity activity = AppHost.next(list);

        assertEquals("Oak Street Moving Sale", text(activity, R.id.name_field));
        assertEquals("1412 Oak St, Omaha", text(activity, R.id.address_field));
        assertEquals("Sat 8am-2pm", text(activity, R.id.business_hours_field));
        TextView phone = (TextView) activity.findViewById(R.id.phone_field);
        // The phone number must carry a URLSpan; the first span's URL is the tel: link with the
        // number's digits only.
        assertEquals("tel:4025550101", ((Spanned) phone.getText()).getSpans(0, phone.length(), URLSpan.class)[0].getURL());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.description_field)).getLastLoadData().data
                .contains("Oak dining table"));
        // The images web view is loaded with a base URL. Each img src points at localhost:8765,
        // with the sale id and image index in the file name.
        String images = shadowOf((WebView) activity.findViewById(R.id.imagesHtml)).getLastLoadDataWithBaseURL().data;
        assertTrue(images.contains("src=\"http://localhost:8765/img/101-1.jpg\""));
        assertTrue(images.contains("src=\"http://localhost:8765/img/101-2.jpg\""));

        activity.onOptionsItemSelected(AppHost.menu(activity).findItem(R.id.email_menu_item));
        // The share item starts a chooser, so the text is read from the send intent that the
        // chooser carries in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out this garage sale, Oak Street Moving Sale: "
                + "http://www.listings.example/Loc/?CID=OWH&t=GS&lid=GS101", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(AppHost.menu(activity).findItem(R.id.directions_menu_item));
        // The daddr query parameter of the directions URI holds the address with ", NE" added.
        assertEquals("1412 Oak St, Omaha, NE",
                Uri.parse(shadowOf(activity).getNextStartedActivity().getDataString()).getQueryParameter("daddr"));

        activity.onOptionsItemSelected(AppHost.menu(activity).findItem(R.id.save_menu_item));
        assertEquals(activity.getString(R.string.sale_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(isSaved(101));
        // Remove runs after save, so the toast and the false result prove the removal rather than
        // a sale that was never saved.
        activity.onOptionsItemSelected(AppHost.menu(activity).findItem(R.id.remove_menu_item));
        assertEquals(activity.getString(R.string.sale_removed), ShadowToast.getTextOfLatestToast());
        assertFalse(isSaved(101));

        // The map button presents this one sale: the camera is centred on its coordinates and the
        // first marker bears its name.
        activity.findViewById(R.id.view_map).performClick();
        PresentItemMapActivity map = AppHost.next(activity);
        CameraPosition camera = MapTest.mapOf(map).getCameraPosition();
        assertEquals(41.2601, camera.target.latitude, 1e-9);
        assertEquals(-95.9502, camera.target.longitude, 1e-9);
        assertEquals("Oak Street Moving Sale", MapTest.mapOf(map).getMarkers().get(0).getTitle());
    }
}
