/*
 * Stand-in for Google Maps Android API v2's BitmapDescriptor: names the drawable resource of a
 * marker's icon.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(final int resourceId) {
        mResourceId = resourceId;
    }

    /**
     * Host's part: the drawable that the marker shows.
     */
    public int getResourceId() {
        return mResourceId;
    }
}
