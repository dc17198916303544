/*
 * Stand-in for Google Maps Android API v2's CameraUpdate: a move of the camera that the
 * in-memory GoogleMap stand-in applies to its camera position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng mTarget;
    /**
     * NaN keeps the zoom that the camera already has.
     */
    private final float mZoom;

    CameraUpdate(final LatLng target, final float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(final CameraPosition current) {
        return new CameraPosition(mTarget, Float.isNaN(mZoom) ? current.zoom : mZoom);
    }
}
