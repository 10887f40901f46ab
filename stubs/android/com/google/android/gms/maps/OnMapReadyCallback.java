/*
 * Part of the stand-in for Google Maps (drawn by Google Play services, which no machine here
 * has): it keeps what the app gives the map and draws nothing.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
