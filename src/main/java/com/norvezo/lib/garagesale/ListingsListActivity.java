/*
 * Shows listings in a scrolling list whose adapter starts empty and is filled by subclasses
 * through setItemData. Each row shows a camera icon chosen by image count, a featured marker, and
 * the name, city and od text. Tapping a row opens the item, and the search button opens
 * SearchFormActivity. getDirections reads the adapter's current items, puts them in
 * nearest-neighbour order and opens a maps URL that routes through all of them.
 */
package com.norvezo.lib.garagesale;

import android.app.ListActivity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvezo.lib.listings_app_shared.ads.AdHelper;
import com.norvedex.lib.compatability.CompatibleArrayAdapter;
import com.norvedex.lib.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListingsListActivity extends ListActivity {

	private static final String TAG = "ListingsListActivity";

	/**
	 * Binds each ListingItem to an item_list_row view, inflating a new row only when no recycled
	 * convertView is passed in.
	 */
	private class ItemAdapter extends CompatibleArrayAdapter<ListingItem> {
		public ItemAdapter(Context context, List<ListingItem> collection) {
			super(context, R.layout.item_list_row, collection);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = getLayoutInflater();
				v = vi.inflate(R.layout.item_list_row, null);
			}
			ListingItem item = getItem(position);
			if (item != null) {
				// With no images the icon is hidden but keeps its space, one image shows camera_1,
				// and two or more show camera_2.
				int numImages = item.getImages().length;
				ImageView imgIcon = (ImageView) v.findViewById(R.id.camera_icon);
				if (numImages == 0) {
					imgIcon.setVisibility(View.INVISIBLE);
				} else if (numImages == 1) {
					imgIcon.setImageDrawable(ListingsListActivity.this.getResources().getDrawable(R.drawable.camera_1));
					imgIcon.setVisibility(View.VISIBLE);
				} else {
					imgIcon.setImageDrawable(ListingsListActivity.this.getResources().getDrawable(R.drawable.camera_2));
					imgIcon.setVisibility(View.VISIBLE);
				}
				
				v.findViewById(R.id.featured_icon).setVisibility(item.featured ? View.VISIBLE : View.INVISIBLE);

				TextView txtView = (TextView) v.findViewById(R.id.name_field);
				txtView.setText(item.displayName());

				txtView = (TextView) v.findViewById(R.id.city_field);
				txtView.setText(item.city);

				txtView = (TextView) v.findViewById(R.id.business_hours_field);
				txtView.setText(item.od);
			}
			return v;
		}
		
		/**
		 * Copies the adapter's current rows in position order; getDirectionsSortedItems works on
		 * this copy, not on the adapter.
		 */
		public List<ListingItem> getItems() {
			int count = getCount();
			List<ListingItem> items = new ArrayList<ListingItem>(count);
			
			for (int i = 0; i < count; i++) {
				items.add(getItem(i));
			}
			
			return items;
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_list);

		// The list starts empty with room for 50 items; rows arrive later through setItemData.
		ArrayList<ListingItem> itemData = new ArrayList<ListingItem>(50);
		setListAdapter(new ItemAdapter(this, itemData));

		initAdView();
		ActivityHelper.setSearchButton(this, findViewById(R.id.search_button));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clear the status notification.
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Dismisses the new-sales notification each time the list becomes visible.
		notificationManager.cancel(ListingsDataIntentService.NOTIFICATION_NEW_SALES);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ListingItemActivity.viewItem(this, (ListingItem) l.getItemAtPosition(position));
	}

	@Override
	public boolean onSearchRequested() {
		Intent intent = new Intent(this, SearchFormActivity.class);
		// CLEAR_TOP reuses a SearchFormActivity already in the task by finishing the activities
		// above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		return false;
	}

	protected void getDirections() {
		List<ListingItem> items = getDirectionsSortedItems();
		
		ListingItem item = items.get(0);
		// The first stop becomes the destination "address, city, state", and each later stop is
		// appended as " to:address, city, state"; the whole string is URL-encoded into daddr.
		StringBuilder daddr = new StringBuilder(String.format("%s, %s, %s", item.address, item.city, item.state));
		for (int i = 1; i < items.size(); i++) {
			item = items.get(i);
			daddr.append(String.format(" to:%s, %s, %s", item.address, item.city, item.state));
		}
		
		String url = String.format("http://maps.google.com/maps?daddr=%s", Uri.encode(daddr.toString()));
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// These flags keep the launched maps screen out of the recent-apps list and off the back
		// stack once it is left.
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		startActivity(intent);
	}
	
	protected void setItemData(Collection<ListingItem> data) {
		ItemAdapter adapter = (ItemAdapter) getListAdapter();
		// Replaces every row with the given collection, in the collection's iteration order.
		adapter.clear();
		adapter.addAll(data);
	}
	
	private void initAdView() {
		String url = getResources().getString(R.string.ad_url);         // This is what we want to display.
		WebView wv = (WebView) findViewById(R.id.ad);  // The WebView in which it should be shown.
		AdHelper helper = new AdHelper(wv, url);

		helper.showAdIfExists();
	}
	
	/**
	 * Sort the items in this list ready to set as the passed URL list for
	 * Google Maps directions. The first two items keep their place; each
	 * remaining item is inserted after the already placed item nearest to it.
	 * 
	 * @return the sorted list
	 */
	private List<ListingItem> getDirectionsSortedItems() {
		List<ListingItem> allItems = ((ItemAdapter) getListAdapter()).getItems();
		int count = allItems.size();
		if (count < 3) {
			// With fewer than three items there is nothing to sort.
			return allItems;
		}

		List<ListingItem> items = new ArrayList<ListingItem>(count);
		items.add(allItems.get(0));
		items.add(allItems.get(1));

		// For each of the items remaining, find the item in the travel path with
		// the shortest distance to it.
		float[] results = new float[1];
		// Items are placed from last to third. For example, with A, B, C, D the path starts as [A,
		// B]; if D is nearest B it becomes [A, B, D], and then if C is nearest A it becomes [A, C,
		// B, D].
		for (int i = count - 1; i > 1; i--) {
			ListingItem item = allItems.get(i);
			int closestIndex = 0;
			float minimumDiff = 0;
			for (int j = 0; j < items.size(); j++) {
				ListingItem otherItem = items.get(j);

				// distanceBetween writes the distance in metres into results[0]; the one-element
				// array is reused on every call.
				Location.distanceBetween(otherItem.getLatitude(), otherItem.getLongitude(), item.getLatitude(), item.getLongitude(), results);
				float diff = results[0];
				// The j == 0 test seeds minimumDiff with the first distance, so the initial 0
				// never wins by default.
				if (j == 0 || diff < minimumDiff) {
					minimumDiff = diff;
					closestIndex = j;
				}
			}

			// Now add this item to the collection either at the closest
			// index or at the end.
			if (closestIndex < items.size()) {
				// Inserting right after the nearest stop makes the new item the next stop after it
				// on the route.
				items.add(closestIndex + 1, item);
			} else {
				items.add(item);
			}
		}

		return items;
	}

	
}
