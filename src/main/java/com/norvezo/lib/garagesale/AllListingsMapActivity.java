package com.norvezo.lib.garagesale;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;

public class AllListingsMapActivity extends ListingsMapActivity {

	private PopulateMapTask mTask;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	@Override
	protected void onDataRefreshed() {
		populateMap();
	}

	@Override
	protected void onStart() {
		super.onStart();
		populateMap();
	}

	/**
	 * Asynchronously populates the map with all sales in the database. The previous task is
	 * cancelled, so its rows are not added beside the new task's.
	 */
	private void populateMap() {
		if (mTask != null) {
			mTask.cancel(false);
		}
		mTask = new PopulateMapTask();
		mTask.execute();
	}

	/**
	 * Background task for populating the Map
	 *
	 */
	private class PopulateMapTask extends AsyncTask<Void, ListingItem, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work starts, so the new task's rows are
			// drawn on an empty map.
			clearMap();
		}

		@Override
		protected Void doInBackground(Void... params) {
			mDb.open(false);
			try {
				Cursor listings = mDb.fetchAllItems();
				try {
					if(listings.moveToFirst()) {
						do {
							ListingItem itm = ListingItem.fromCursor(listings);
							publishProgress(itm);
						} while(listings.moveToNext());
					}
				} finally {
					listings.close();
				}
			} finally {
				mDb.close();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(ListingItem... items) {
			super.onProgressUpdate(items);
			// cancel(false) does not stop doInBackground, so a cancelled task can still publish
			// rows. Those rows are dropped here so they never mix with the newer task's rows.
			if(isCancelled()) {
				return;
			}
			for(ListingItem itm : items) {
				addItemToMap(itm);
			}
		}

	}

}
