package com.norvezo.lib.garagesale;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window contents with the sale's name and hours beside a detail button image, which tells
 * the user that a tap on the window opens the sale.
 */
public class DetailButtonInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	/**
	 * Supplied by the caller; the adapter never creates its own.
	 */
	private final LayoutInflater mInflater;

	public DetailButtonInfoWindowAdapter(LayoutInflater inflater) {
		mInflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Null keeps the map's own window frame around the contents below.
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Inflated with no parent; the map takes the returned view as it is.
		View v = mInflater.inflate(R.layout.detail_info_window, null);
		((TextView) v.findViewById(R.id.title)).setText(marker.getTitle());
		((TextView) v.findViewById(R.id.snippet)).setText(marker.getSnippet());
		// A new view on each call, so each marker shows its own title and snippet.
		return v;
	}
}
