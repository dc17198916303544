/*
 * Shows listings as pins on a map fragment, with a lookup from each marker to its ListingItem so
 * that clicking an info window opens that item. Subclasses put pins on the map through
 * addItemToMap and implement onDataRefreshed, which runs when a NEW_SALES_DATA broadcast arrives.
 * The receiver is registered in onStart and unregistered in onStop, and the map is cleared on
 * every start. The map is fetched in onCreate and again in onResume while it is still null, and
 * the camera position is carried across recreation through the saved state.
 */
package com.norvezo.lib.garagesale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import com.norvezo.lib.listings_app_shared.ads.AdHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norvedex.lib.helper.ActivityHelper;

import java.util.HashMap;

public abstract class ListingsMapActivity extends FragmentActivity {

    private static final String TAG = "ListingsMapActivity";

	private static final int INITIAL_ZOOM_LEVEL = 10;        // City view - not street view.

	private GoogleMap mMap;
	/**
	 * Created in onCreate but not opened here; open() must be called before any query, and close()
	 * afterwards.
	 */
	ListingsDbAdapter mDb;
	private NewDataListener mNewDataListener;
	/**
	 * Filled by addItemToMap and emptied together with the map in clearMap.
	 */
	private final HashMap<Marker,ListingItem> mMarkerListingItemMap = new HashMap<Marker,ListingItem>();

	private class ShowDetailsInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener
	{
		@Override
		public void onInfoWindowClick(Marker marker) {
			ListingItem item = mMarkerListingItemMap.get(marker);
			ListingItemActivity.viewItem(ListingsMapActivity.this, item);
		}
	}

	private class NewDataListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs only between onStart and onStop, while the receiver is registered.
			onDataRefreshed();
		}
	}
	
	protected abstract void onDataRefreshed();
	
	protected void clearMap() {
		// The lookup is cleared even when there is no map, so it never holds items for markers
		// that are gone.
		mMarkerListingItemMap.clear();
		if (mMap != null) {
			mMap.clear();
		}
	}
	
	protected Marker addItemToMap(ListingItem item) {
		Marker marker;
		// Returns null when the map could not be obtained, and records nothing in the lookup.
		if (mMap == null) {
			Log.w(TAG, "addItemToMap() fail.  Map does not exist");
			marker = null;
		}
		else {
			// Featured items get a red pin and others a green one; the title and snippet use the
			// same text as the list rows.
			BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(item.featured ? R.drawable.red_pin : R.drawable.green_pin);
			LatLng loc = new LatLng(item.getLatitude(), item.getLongitude());
			
			MarkerOptions markerOptions = new MarkerOptions().icon(icon).position(loc).title(item.displayName()).snippet(item.od);
			marker = mMap.addMarker(markerOptions);

			mMarkerListingItemMap.put(marker, item);
		}
		
		return marker;
	}
	
	protected void addItemToMap(ListingItem item, boolean centerOnItem) {
		addItemToMap(item);
		
		if (centerOnItem) {
			LatLng loc = new LatLng(item.getLatitude(), item.getLongitude());
			// newLatLng moves only the centre and keeps the current zoom.
			CameraUpdate centerOnListing = CameraUpdateFactory.newLatLng(loc);
			mMap.moveCamera(centerOnListing);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.map);
		
		mDb = new ListingsDbAdapter(this);
		mNewDataListener = new NewDataListener();

		// The map must exist before restoreInstanceState runs, because a saved camera is applied
		// only when mMap is not null, and it then replaces the default location set here.
		initMapIfNeeded();
		initAdView();
		restoreInstanceState(savedInstanceState);
		
		ActivityHelper.setSearchButton(this, findViewById(R.id.search_button));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each visible period starts with no pins; anything shown is added again after this point.
		clearMap();
		registerReceiver(mNewDataListener, new IntentFilter(ListingsDataIntentService.NEW_SALES_DATA));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tries again to get the map if it was null at creation.
		initMapIfNeeded();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(mNewDataListener);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		// The map entry is disabled because this screen is already the map.
		menu.findItem(R.id.map_menu_item).setEnabled(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.list_menu_item) {
			Intent intent = new Intent(this, AllItemsListActivity.class);
			startActivity(intent);
		} else if (id == R.id.saved_menu_item) {
			Intent intent = new Intent(this, SavedItemsListActivity.class);
	        // REORDER_TO_FRONT brings an existing saved-items screen forward instead of starting
	        // another one.
	        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		} else if (id == R.id.help_menu_item) {
			Intent intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
		} else if (id == R.id.settings_menu_item) {
			Intent i = new Intent(this, OptionsActivity.class);
			startActivity(i);
		}
		// Reports the selection as handled for every id, including ids with no matching branch.
		return true;
	}

	@Override
	public boolean onSearchRequested() {
		Intent intent = new Intent(this, SearchFormActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		return false;
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
      if (mMap != null) {
          // Stored under "mapCameraPosition", the key that restoreInstanceState reads back.
          outState.putParcelable("mapCameraPosition", mMap.getCameraPosition());
      }
      super.onSaveInstanceState(outState);
   }

    private void restoreInstanceState(Bundle bundle) {
        if(bundle!=null){
            CameraPosition cameraPosition = bundle.getParcelable("mapCameraPosition");
            if(cameraPosition!=null && mMap!=null){
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } 
       }
    }

    private void initMapIfNeeded() {
		if (mMap == null) {
			// getMap can return null while the map is unavailable; in that case nothing is
			// configured and onResume tries again.
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view)).getMap();

			if (mMap != null) {
				mMap.setMyLocationEnabled(true);
				mMap.setInfoWindowAdapter(new DetailButtonInfoWindowAdapter(getLayoutInflater()));
				mMap.setOnInfoWindowClickListener(new ShowDetailsInfoWindowClickListener());

				// Initially display the configured default location.
				double latitude = Double.parseDouble(getString(R.string.default_latitude));
				double longitude = Double.parseDouble(getString(R.string.default_longitude));
				CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), INITIAL_ZOOM_LEVEL);
				mMap.moveCamera(center);
			}
		}
	}
	
	private void initAdView() {
		// The ad is loaded from the ad_url resource into the WebView with id ad.
		String url = getResources().getString(R.string.ad_url);         // This is what we want to display.
		WebView wv = (WebView) findViewById(R.id.ad);  // The WebView in which it should be shown.
		AdHelper helper = new AdHelper(wv, url);
		helper.showAdIfExists();
	}
}
