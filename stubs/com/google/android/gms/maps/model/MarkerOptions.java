/*
 * Stand-in for Google Maps Android API v2's MarkerOptions: what a new marker shows.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private BitmapDescriptor mIcon;
    private LatLng mPosition;
    private String mTitle;
    private String mSnippet;

    public MarkerOptions icon(final BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(final LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(final String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(final String snippet) {
        mSnippet = snippet;
        return this;
    }

    /**
     * These getters are package-private in this stub, unlike the Maps API, where they are public.
     */
    BitmapDescriptor getIcon() {
        return mIcon;
    }

    LatLng getPosition() {
        return mPosition;
    }

    String getTitle() {
        return mTitle;
    }

    String getSnippet() {
        return mSnippet;
    }
}
