/*
 * Stand-in for Google Maps Android API v2 (com.google.android.gms.maps.GoogleMap), which no
 * registry serves. It is a renderer, so it keeps in memory what it would draw: the markers and
 * the camera. Only the members that the app calls, plus the host's part: reading the markers
 * and playing a user's tap on a marker's info window.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;

    GoogleMap() {
    }

    public Marker addMarker(final MarkerOptions options) {
        final Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void clear() {
        mMarkers.clear();
    }

    public void moveCamera(final CameraUpdate update) {
        mCameraPosition = update.applyTo(mCameraPosition);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    /**
     * There is no device location here, so the my-location layer has nothing to show.
     */
    public void setMyLocationEnabled(final boolean enabled) {
    }

    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    /**
     * Host's part: the markers that the map shows, in the order they were added.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(mMarkers));
    }

    /**
     * Host's part: a user's tap on the marker's info window. The window is built through the
     * adapter that was set (its own frame first, else its contents), then the click listener
     * that was set is called.
     *
     * @return the info window's view, or null when no adapter gives one
     */
    public View clickInfoWindow(final Marker marker) {
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        if (mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(marker);
        }
        return window;
    }
}
