/*
 * Shows the saved sales as a list, reusing the list display, setItemData and getDirections from
 * AllItemsListActivity and changing only the data source, the empty text and the menu. The rows
 * are reloaded from ListingsDbAdapter on each onStart, so returning to this screen shows saves
 * made elsewhere.
 */
package com.norvezo.lib.garagesale;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

public class SavedItemsListActivity extends AllItemsListActivity {

	@Override
	protected void onStart() {
		super.onStart();

		// Set empty text
		((TextView) findViewById(android.R.id.empty))
				.setText(getText(R.string.no_saved_items));

		// Populate list view items
		ListingsDbAdapter db = new ListingsDbAdapter(this);
		db.open(false);
		// The finally block closes the adapter even if fetching the saved rows throws.
		try {
			setItemData(db.fetchSavedAsList());
		} finally {
			db.close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.saved_sales_list_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Disable map items if there are no sales on the list.
		menu.findItem(R.id.directions_menu_item).setEnabled(
				!(getListAdapter().isEmpty()));
		// Checked again each time the menu is prepared, so both items follow the list's current
		// contents.
		menu.findItem(R.id.map_menu_item)
				.setEnabled(!(getListAdapter().isEmpty()));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.all_sales_menu_item) {
			Intent i = new Intent(this, AllItemsListActivity.class);
			// Brings an existing all-sales list forward instead of stacking a new copy.
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		} else if (itemId == R.id.map_menu_item) {
			startActivity(new Intent(this, SavedListingsMapActivity.class));
		} else if (itemId == R.id.directions_menu_item) {
			getDirections();
		} else if (itemId == R.id.help_menu_item) {
			startActivity(new Intent(this, HelpActivity.class));
		} else if (itemId == R.id.settings_menu_item) {
			startActivity(new Intent(this, OptionsActivity.class));
		}
		// Returns true even for ids not matched above.
		return true;
	}

}
