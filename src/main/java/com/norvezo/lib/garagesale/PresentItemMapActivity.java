package com.norvezo.lib.garagesale;

import android.os.Bundle;

public class PresentItemMapActivity extends ListingsMapActivity {
	/** Extra field that stores the ID of the item that will be loaded and displayed */
	public static final String EXTRA_ITEM = "norvezo.intent.extra.ITEM";
	
	private boolean isInitialActivityLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// True only on a fresh launch; false after the activity is recreated from saved state.
		isInitialActivityLoad = (savedInstanceState == null);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Runs on every start, so the item is loaded from the database again each time the
		// activity becomes visible.
		ListingItem itm = fetchRequestedItem();

		//This should only go if we specifically loaded via an intent/extra
		addItemToMap(itm, isInitialActivityLoad);
	}
	
	@Override
	protected void onDataRefreshed() {
		//Do nothing.  If we only displayed a single item don't care about more than that.
	}
	
	/**
	 * Method that grabs the ListingItem that was specified in the data request intent
	 * 
	 * @return ListingItem displayed
	 */
	private ListingItem fetchRequestedItem() {
		ListingItem item;

		mDb.open(false);
		try {
			// With no extra, id 0 is looked up.
			item = mDb.fetchItemByExtId(getIntent().getLongExtra(EXTRA_ITEM, 0));
		} finally {
			// Closed in finally so the database is released even if the lookup throws.
			mDb.close();
		}

		return item;
	}
}
