/*
 * Stand-in for Google Maps Android API v2's SupportMapFragment: a support-v4 Fragment, created
 * by the map layout's <fragment>, that holds one in-memory GoogleMap stand-in and shows a plain
 * view in place of the rendered map.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    /**
     * Never null here, unlike the real getMap before view creation.
     */
    public final GoogleMap getMap() {
        return mMap;
    }
}
