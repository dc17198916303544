/*
 * Checks the listings data service against the feed at data_url: the hourly alarm that runs it,
 * the paged XML parser, how a refresh merges with the database, and when new sales raise a
 * notification. Each refresh runs the service in line through AppHost. Results are read back from
 * the database, the default preferences and the alarm and notification managers.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest extends WithServer {
    private Application mApp;
    private SharedPreferences mPrefs;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
    }

    /** The hourly alarm that the application sets runs the service, which fills the database. */
    @Test
    public void hourlyAlarmRefreshesEverySaleAndBroadcasts() {
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval);
        // The default passed is true, so a false result means the preference is stored as false.
        // That is why this refresh raises no notification.
        assertFalse(mPrefs.getBoolean(mApp.getString(R.string.pref_key_alerts), true));

        final List<String> broadcasts = new ArrayList<String>();
        mApp.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(ListingsDataIntentService.NEW_SALES_DATA));

        // Runs the service with the exact intent held by the alarm's PendingIntent, the one the
        // alarm would deliver.
        AppHost.runDataService(shadowOf(alarm.operation).getSavedIntent());

        assertEquals(13, allSales().size());
        // The stored import date matches the data file's last-modified time.
        assertEquals(new File(PublisherServer.DEFAULT_DATA_FILE).lastModified(),
                mPrefs.getLong(mApp.getString(R.string.pref_key_imported_date), 0));
        assertEquals(1, broadcasts.size());
        // Alerts are off, so no notification appears even though the data broadcast went out.
        assertEquals(0, notifications().size());
    }

    /** Paging: ten on the first page, the rest from the second, then nothing. */
    @Test
    public void parserPagesThroughFeedAndStopsAfterLast() throws Exception {
        ListingsXmlParser parser = new ListingsXmlParser(mApp.getString(R.string.data_url));
        parser.moveToFirst();
        List<Long> ids = new ArrayList<Long>();
        // parseNext gives null once the feed is used up, which ends the loop.
        for (ListingItem item; (item = parser.parseNext()) != null; ) {
            ids.add(item.extId);
        }
        assertEquals(13, parser.resultCount());
        assertEquals(13, ids.size());
        assertEquals(Long.valueOf(101), ids.get(0));
        // Index 10 is the first item of the second page, so 111 here shows that the parser crossed
        // the page boundary in order.
        assertEquals(Long.valueOf(111), ids.get(10));
        assertEquals(Long.valueOf(113), ids.get(12));
        // A further call after the end still gives null rather than starting over.
        assertNull(parser.parseNext());
    }

    /** A refresh keeps a saved sale's flag and deletes a sale that left the feed. */
    @Test
    public void refreshKeepsSavedFlagAndDeletesGoneSales() {
        AppHost.loadSales();
        ListingsDbAdapter db = new ListingsDbAdapter(mApp).open(true);
        // Sale 104 is marked saved before the second refresh, to see whether the flag survives it.
        db.setSaved(104, true);
        ListingItem gone = db.fetchItemByExtId(105);
        // Re-keying sale 105's row to 999 and upserting it gives the database a sale that the feed
        // does not list.
        gone.extId = 999;
        db.upsert(gone);
        db.close();

        AppHost.loadSales();

        // Reopens the adapter closed above to read the rows left by the refresh.
        db.open(false);
        List<ListingItem> saved = db.fetchSavedAsList();
        assertEquals(1, saved.size());
        assertEquals(104, saved.get(0).extId);
        assertFalse(db.containsExtId(999));
        // Thirteen rows remain: the feed's sales without the extra 999 row.
        assertEquals(13, db.getAllAsList().size());
        db.close();
    }

    /** New sales notify only with alerts on, and only when the saved search is empty or matches. */
    @Test
    public void notificationNeedsAlertsAndMatchingOrEmptySearch() {
        // With alerts off there is no notification, whatever the term.
        assertEquals(0, refreshFromEmpty(false, "").size());
        // A term that matches no sale raises none.
        assertEquals(0, refreshFromEmpty(true, "trampoline").size());
        assertEquals(1, refreshFromEmpty(true, "").size());
        List<Notification> matched = refreshFromEmpty(true, "antique");
        assertEquals(1, matched.size());

        // The notification's tap intent opens the search-hits list, with the saved term as its
        // extra.
        Intent tap = shadowOf(matched.get(0).contentIntent).getSavedIntent();
        assertEquals(SearchHitsListActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("antique", tap.getStringExtra(SearchHitsListActivity.EXTRA_SEARCH_TERM));
        // A description over several lines is searched whole.
        assertEquals(1, refreshFromEmpty(true, "quilts").size());
    }

    /** A refresh after a second one finds no new sales, so it raises nothing. */
    @Test
    public void secondRefreshRaisesNoNotification() {
        refreshFromEmpty(true, "");
        AppHost.loadSales();
        // The first refresh's notification is still present and the second added none, so exactly
        // one is counted.
        assertEquals(1, notifications().size());
    }

    /**
     * Each call starts from a deleted database and no notifications. Every feed sale then counts
     * as new, and the returned list reflects this refresh alone.
     */
    private List<Notification> refreshFromEmpty(boolean alerts, String searchTerm) {
        mApp.deleteDatabase("classified_concepts.db");
        notificationManager().cancelAll();
        // commit writes the preferences at once, before the service reads them.
        mPrefs.edit().putBoolean(mApp.getString(R.string.pref_key_alerts), alerts)
                .putString(mApp.getString(R.string.pref_key_search_term), searchTerm).commit();
        AppHost.loadSales();
        return notifications();
    }

    private List<ListingItem> allSales() {
        ListingsDbAdapter db = new ListingsDbAdapter(mApp).open(false);
        // The adapter is closed even if the read throws.
        try {
            return db.getAllAsList();
        } finally {
            db.close();
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<Notification> notifications() {
        return shadowOf(notificationManager()).getAllNotifications();
    }
}
