/*
 * Shows every stored listing in a list, reloading it from the database each time the activity
 * starts, and offers a menu to jump to the map, saved items, help or settings. This screen's own
 * list entry is disabled.
 */
package com.norvezo.lib.garagesale;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class AllItemsListActivity extends ListingsListActivity {

	@Override
	protected void onStart() {
		super.onStart();

		// The adapter lives only for this one load. The finally block closes it even when the
		// query throws.
		ListingsDbAdapter db = new ListingsDbAdapter(this);
		db.open(false);
		try {
			setItemData(db.getAllAsList());
		} finally {
			db.close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.sales_list_menu, menu);

		// Disable the list view menu since we're already there
        MenuItem item = menu.findItem(R.id.list_menu_item);
        item.setEnabled(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if(itemId == R.id.map_menu_item) {
            Intent i = new Intent(this, AllListingsMapActivity.class);
            // CLEAR_TOP reuses a map activity already in the back stack and drops the screens
            // above it, instead of stacking a new copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
		} else if(itemId == R.id.saved_menu_item) {
            Intent i = new Intent(this, SavedItemsListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
		} else if(itemId == R.id.help_menu_item) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if(itemId == R.id.settings_menu_item) {
            startActivity(new Intent(this, OptionsActivity.class));
        }
		// Returns false for every item, including the ones handled above.
		return false;
	}
}
