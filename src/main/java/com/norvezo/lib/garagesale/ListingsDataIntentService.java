package com.norvezo.lib.garagesale;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norvezo.lib.listings_app_shared.publishers.PublisherMetadata;
import com.google.gson.Gson;
import com.norvedex.lib.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs on a worker thread, one intent at a time. It makes the database match the feed, notifies
 * about new matching sales, then broadcasts NEW_SALES_DATA.
 */
public class ListingsDataIntentService extends IntentService {

	public static final String EXTRA_URL = "url";
	public static final int NOTIFICATION_NEW_SALES = 0;
	public static final String NEW_SALES_DATA = "com.norvedex.ACTION_SALES_DATA";
	private static final String TAG = "ListingsDataIntentService";
	private SharedPreferences mPrefs;

	/**
	 * Creates the service with a named worker thread.
	 */
	public ListingsDataIntentService() {
		super("ListingsDataIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(TAG, "ListingsDataIntentService Fired");
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Get the publisher metadata to find out when the data file was last uploaded
		PublisherMetadata clientInfo = null;
		// A metadata failure is only logged, and the feed is downloaded either way.
		try {
			Gson gson = new Gson();
			String clientInfoJson = HttpUtils.httpGet(getText(R.string.client_info_url).toString());
			clientInfo = gson.fromJson(clientInfoJson, PublisherMetadata.class);
		} catch (IOException e) {
            Log.e(TAG, "IOException occurred while retrieving client info", e);
		}
		if(clientInfo == null) {
			Log.i(TAG, "clientInfo came up null");
            Log.v(TAG, "Not skipping data download even though clientInfo came up null");
		}

		// Compare the server upload time with the time that we last imported the data
		Date dataUploaded = null;
		if(clientInfo != null) {
			dataUploaded = clientInfo.getTimeUploaded();
			if(dataUploaded != null) {
				Log.d(TAG, "Data Uploaded " + dataUploaded.toGMTString());
			}
			Date dataImported = fetchImportDate();
			if(dataImported != null) {
				Log.d(TAG, "Data Imported " + dataImported.toGMTString());
			}

			// This comparison only logs. It never skips the download.
			if(dataImported != null && dataUploaded != null && (dataImported.after(dataUploaded) || dataImported.equals(dataUploaded))) {
				// The data file is processed even when it looks older
				Log.i(TAG, "Data file looks older but processing anyway");
			}
		}

		// Download the sales data so we can modify the displayed markers
		Log.i(TAG, "Processing data file");
		// The feed URL comes from the extra that ListingsApplication puts on the alarm intent.
		ListingsXmlParser parser = new ListingsXmlParser(intent.getStringExtra(EXTRA_URL));
		ListingsDbAdapter db = new ListingsDbAdapter(getApplicationContext());
		List<ListingItem> newSales = new ArrayList<ListingItem>(50);
		db.open(true);
		try {
			// Holds every feed id, new or already stored, for the deletion pass below. contains()
			// boxes the long and compares by value.
			List<Long> feedItemIds = new ArrayList<Long>(50);
			parser.moveToFirst();
			for(;;) {
				ListingItem itm = parser.parseNext();
				if(itm == null) {
					break;
				}
				if(db.upsert(itm)) {
					// If the item was added to the
					// DB then it is brand new
					newSales.add(itm);
				}
				feedItemIds.add(itm.extId);
			}
			// Now remove any items no longer in the file
			Cursor dbItems = db.fetchAllItems();
			try {
				if(dbItems.moveToFirst()) {
					do {
						ListingItem dbItm = ListingItem.fromCursor(dbItems);
						if(!feedItemIds.contains(dbItm.extId)) {
							db.delete(dbItm.extId);
						}
					} while(dbItems.moveToNext());
				}
			} finally {
				dbItems.close();
			}
			// The import date is stored only after a full pass, and only when the server supplied
			// an upload time.
			if(dataUploaded != null) {
				saveImportDate(dataUploaded);
			}
		} catch (XmlPullParserException e) {
			Log.e(TAG, "Couldn't parse XML from data feed.", e);
		} catch (IOException e) {
			Log.e(TAG, "Communication error while querying data feed.", e);
		} finally {
			db.close();
		}

		// Alerts are off unless the preference has been turned on.
		if(!newSales.isEmpty() && mPrefs.getBoolean(getText(R.string.pref_key_alerts).toString(), false)) {
			String searchTerm = mPrefs.getString(getText(R.string.pref_key_search_term).toString(), "");
			// Only notify the user if there is a new sale that matches their saved search
			if(searchTerm.length() == 0 || !filterBySavedSearch(newSales).isEmpty()) {
				doNewSalesNotification();
			}
		}
		// Sent on every run, even after a failure, so listeners always refresh.
		sendBroadcast(new Intent(NEW_SALES_DATA));
	}

	/**
	 * Filters out the sales that don't match the search term
	 * @param sales The sales
	 * @return The list of sales that match the search term
	 */
	private List<ListingItem> filterBySavedSearch(List<ListingItem> sales) {
		ListingItem s;
		ArrayList<ListingItem> hits = new ArrayList<ListingItem>(10);
		String searchTerm = mPrefs.getString(getText(R.string.pref_key_search_term).toString(), "");
		for(int i = 0; i < sales.size(); i++) {
			s = sales.get(i);
			// With an empty term every sale counts as a hit.
			if(s.hasKeyword(searchTerm)) {
				hits.add(s);
			}
		}
		return hits;
	}
	
    /**
     * Creates the "new sales" notification for the user
     */
    private void doNewSalesNotification() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
        String searchTerm = prefs.getString(getText(R.string.pref_key_search_term).toString(), "");

        Intent i = new Intent(getApplicationContext(), SearchHitsListActivity.class);
        i.putExtra(SearchHitsListActivity.EXTRA_SEARCH_TERM, searchTerm);
        
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent carry the current search term.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification saleNotification = new Notification(R.drawable.ic_stat_notify_sale, 
        		getText(R.string.new_sales_ticker), 
        		System.currentTimeMillis());
        saleNotification.setLatestEventInfo(getApplicationContext(), 
        		getText(R.string.new_sales_title), 
        		getText(R.string.new_sales_detail), 
        		pi);
        NotificationManager n = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id replaces the previous new-sales notification instead of stacking another.
        n.notify(NOTIFICATION_NEW_SALES, saleNotification);
    }
	
	/**
	 * Saves the specified date to shared preferences
	 */
	private void saveImportDate(Date date) {
		SharedPreferences.Editor e = mPrefs.edit();
		e.putLong(getText(R.string.pref_key_imported_date).toString(), date.getTime());
		e.commit();
	}
	
	/**
	 * Fetches the last import date from shared preferences
	 */
	private Date fetchImportDate() {
		long ms = mPrefs.getLong(getText(R.string.pref_key_imported_date).toString(), 0);
		// 0 is the stored default and means nothing has been imported yet.
		return ms != 0 ? new Date(ms) : null;
	}
}
