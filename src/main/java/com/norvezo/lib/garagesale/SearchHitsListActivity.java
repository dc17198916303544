/*
 * Shows the listings that match a search term as a list, and links it to the matching map and to
 * other screens. The term comes from the intent in onCreate and is kept in mSearchTerm. onStart
 * reruns the search against the listings database each time the activity starts, so the list
 * follows the current data.
 */
package com.norvezo.lib.garagesale;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class SearchHitsListActivity extends ListingsListActivity
{
	public final static String EXTRA_SEARCH_TERM = "norvezo.intent.extra.SEARCH_TERM";
	
	private String mSearchTerm;
	
	@Override 
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		mSearchTerm = getIntent().getStringExtra(EXTRA_SEARCH_TERM);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		// A fresh adapter is opened just for this search, and the finally block closes it even
		// when the search throws.
		ListingsDbAdapter db = new ListingsDbAdapter(this);
		
		db.open(false);
		try 
		{
			setItemData(db.search(mSearchTerm));
		}
		finally
		{
			db.close();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.saved_sales_list_menu, menu);
		// The list item in the shared menu is disabled because this screen already is the list.
		menu.findItem(R.id.list_menu_item).setEnabled(false);
		return true;
	}
					
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Map and directions are enabled only when the search found at least one row.
		boolean hadItems = !(getListAdapter().isEmpty());
		menu.findItem(R.id.directions_menu_item).setEnabled(hadItems);
		menu.findItem(R.id.map_menu_item).setEnabled(hadItems);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean handled = true;
		
		int itemId = item.getItemId();
		if (itemId == R.id.all_sales_menu_item)
		{
			Intent i = new Intent(this, AllItemsListActivity.class);
			// Reorder-to-front brings an existing instance forward instead of stacking a new one.
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		else if (itemId == R.id.map_menu_item)
		{
			Intent i = new Intent(this, SearchHitsMapActivity.class);
			i.putExtra(SearchHitsMapActivity.EXTRA_SEARCH_TERM, mSearchTerm);
			startActivity(i);
		}
		else if (itemId == R.id.directions_menu_item)
		{
			getDirections();
		}
		else if (itemId == R.id.help_menu_item)
		{
			Intent i = new Intent(this, HelpActivity.class);
			startActivity(i);
		}
		else if (itemId == R.id.settings_menu_item)
		{
	    	Intent i = new Intent(this, OptionsActivity.class);
	    	startActivity(i);
		}
		else
		{
			handled = false;
		}
		
		return handled;
	}
	

}
