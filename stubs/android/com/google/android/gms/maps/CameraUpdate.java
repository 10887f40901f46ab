/*
 * Part of the stand-in for Google Maps (drawn by Google Play services, which no machine here
 * has): it keeps what the app gives the map and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Where the camera goes: onto bounds, or onto a point at a zoom level.
 */
public final class CameraUpdate {
    public final LatLngBounds bounds;
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLngBounds bounds, LatLng target, float zoom) {
        this.bounds = bounds;
        this.target = target;
        this.zoom = zoom;
    }
}
