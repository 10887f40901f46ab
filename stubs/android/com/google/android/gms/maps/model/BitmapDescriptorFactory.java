/*
 * Part of the stand-in for Google Maps (drawn by Google Play services, which no machine here
 * has): it keeps what the app gives the map and draws nothing.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
