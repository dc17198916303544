/*
 * Stand-in for Google Maps Android API v2's Marker: one marker that the in-memory map shows.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final BitmapDescriptor mIcon;
    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;

    public Marker(final MarkerOptions options) {
        mIcon = options.getIcon();
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * Host's part: the icon that the marker shows.
     */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
