/*
 * Map of saved sales: each onStart or onDataRefreshed call runs a PopulateMapTask that clears the
 * map on the UI thread, reads the saved rows through the inherited mDb on a background thread, and
 * hands each row back to the UI thread as a progress update to be added as a marker. The menu
 * shows the all-sales entry and hides the saved entry, since this screen already shows saved
 * sales.
 */
package com.norvezo.lib.garagesale;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class SavedListingsMapActivity extends ListingsMapActivity {

	/**
	 * Most recent marker task, kept so the next refresh can cancel it; null until the first
	 * refresh.
	 */
	private PopulateMapTask mTask;

	@Override
	protected void onDataRefreshed() {
		refreshMapMarkers();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshMapMarkers();
	}

	/**
	 * Each call runs a new task; an AsyncTask instance can only be executed once. The previous
	 * task is cancelled, so its rows are not added beside the new task's.
	 */
	private void refreshMapMarkers() {
		if (mTask != null) {
			// Passing false lets a running doInBackground finish; the rows it still publishes are
			// dropped by the isCancelled check in onProgressUpdate.
			mTask.cancel(false);
		}
		mTask = new PopulateMapTask();
		mTask.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.findItem(R.id.all_sales_menu_item).setVisible(true);
		menu.findItem(R.id.saved_menu_item).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		if (itemId == R.id.list_menu_item) {
			Intent i = new Intent(this, SavedItemsListActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		} else if (itemId == R.id.all_sales_menu_item) {
			// Finishing first keeps this saved-sales map out of the back stack once the all-sales
			// map opens.
			finish();
			startActivity(new Intent(this, AllListingsMapActivity.class));
		} else if (itemId == R.id.help_menu_item) {
			startActivity(new Intent(this, HelpActivity.class));
		} else if (itemId == R.id.settings_menu_item) {
			startActivity(new Intent(this, OptionsActivity.class));
		}
		return true;
	}

	private class PopulateMapTask extends
			AsyncTask<Void, ListingItem, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			clearMap();
		}

		@Override
		protected Void doInBackground(Void... params) {
			ListingItem itm;
			mDb.open(false);
			try {
				Cursor listings = mDb.getSaved();
				try {
					// moveToFirst returns false on an empty cursor, so with no saved rows the map
					// stays cleared.
					if (listings.moveToFirst()) {
						do {
							itm = ListingItem.fromCursor(listings);
							publishProgress(itm);
						} while (listings.moveToNext());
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
			if (isCancelled()) {
				return;
			}
			for (ListingItem itm : items) {
				addItemToMap(itm);
			}
		}

	}

}
