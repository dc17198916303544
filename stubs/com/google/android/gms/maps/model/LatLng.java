/*
 * Stand-in for Google Maps Android API v2's LatLng: a latitude and longitude in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * No clamping or wrapping here, unlike the real LatLng.
     */
    public LatLng(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
