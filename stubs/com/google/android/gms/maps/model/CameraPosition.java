/*
 * Stand-in for Google Maps Android API v2's CameraPosition: the camera's target and zoom, a
 * Parcelable so that an activity can keep it in its saved state.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
    public final LatLng target;
    public final float zoom;

    /**
     * The real constructor also takes tilt and bearing.
     */
    public CameraPosition(final LatLng target, final float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeDouble(target.latitude);
        out.writeDouble(target.longitude);
        out.writeFloat(zoom);
    }

    public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(final Parcel in) {
            final LatLng target = new LatLng(in.readDouble(), in.readDouble());
            return new CameraPosition(target, in.readFloat());
        }

        @Override
        public CameraPosition[] newArray(final int size) {
            return new CameraPosition[size];
        }
    };
}
