/*
 * Draws the listings that match a search term as map markers. The term comes from the intent in
 * onCreate, and the markers are rebuilt from the inherited mDb on start and on data refresh. The
 * list menu item opens the matching list with the same term.
 */
package com.norvezo.lib.garagesale;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

public class SearchHitsMapActivity extends ListingsMapActivity
{
	public final static String EXTRA_SEARCH_TERM = "norvezo.intent.extra.SEARCH_TERM";
	
	private String mSearchTerm;

    @Override
    protected void onDataRefreshed() 
    {
        refreshMapMarkers();
    }
	
	@Override 
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		mSearchTerm = getIntent().getStringExtra(EXTRA_SEARCH_TERM);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		refreshMapMarkers();
	}
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
    {
    	if (item.getItemId() == R.id.list_menu_item)
    	{
			Intent i = new Intent(this, SearchHitsListActivity.class);
    		i.putExtra(SearchHitsListActivity.EXTRA_SEARCH_TERM, mSearchTerm);
			startActivity(i);
    		return true;
    	}
    	
		return super.onOptionsItemSelected(item);
    }

	
	
	protected void refreshMapMarkers()
	{
		// Clearing first stops a refresh from stacking new markers on the old ones, and the
		// finally block closes mDb even if the search fails.
		clearMap();
		mDb.open(false);
		try 
		{
			for (ListingItem itm : mDb.search(mSearchTerm))
			{
				addItemToMap(itm);
			}
		}
		finally
		{
			mDb.close();
		}
	}
}
