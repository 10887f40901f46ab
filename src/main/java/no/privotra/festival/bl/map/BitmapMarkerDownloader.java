/*
 * Turns marker icon URLs into map BitmapDescriptors. getBitmap returns the fallback for a null or
 * listed URL and serves earlier downloads from an in-memory map keyed by URL. Otherwise it
 * downloads the bytes with OkHttp and decodes them, scaled for the screen by getBitmapMetrics.
 * flush empties the map.
 */
package no.privotra.festival.bl.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import dagger.Lazy;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BitmapMarkerDownloader {

    private OkHttpClient httpClient;

    private Lazy<DisplayMetrics> displayMetrics;

    private final List<String> blackListedUrls = Arrays.asList("http://www.gstatic.com/mapspro/images/stock/503-wht-blank_maps.png");

    /**
     * The map grows with every newly decoded URL until flush is called. Failed downloads are not
     * stored, so they are tried again on the next call.
     */
    private Map<String, Bitmap> cache = new HashMap<>();

    @Inject
    public BitmapMarkerDownloader(final OkHttpClient httpClient, final Lazy<DisplayMetrics> displayMetrics) {
        this.httpClient = httpClient;
        this.displayMetrics = displayMetrics;
    }

    public BitmapDescriptor getBitmap(final String url, final float scaleFactor, final Bitmap fallbackBitmap) {

        if (url == null || blackListedUrls.contains(url)) {
            return BitmapDescriptorFactory.fromBitmap(fallbackBitmap);
        }

        final Bitmap cachedBitmap = cache.get(url);
        if (cachedBitmap != null) {
            return BitmapDescriptorFactory.fromBitmap(cachedBitmap);
        }

        try {
            // The download runs synchronously on the calling thread. An IOException is printed and
            // ends in the fallback at the bottom.
            final Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute();
            final byte[] iconBytes = response.body().bytes();
            final BitmapFactory.Options bitmapMetrics = getBitmapMetrics(scaleFactor);
            // decodeByteArray returns null for bytes that are not an image, such as an error page;
            // those get the fallback and are not cached.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length, bitmapMetrics);
            if (bitmap == null) {
                return BitmapDescriptorFactory.fromBitmap(fallbackBitmap);
            }
            cache.put(url, bitmap);
            return BitmapDescriptorFactory.fromBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return BitmapDescriptorFactory.fromBitmap(fallbackBitmap);
    }

    public BitmapFactory.Options getBitmapMetrics(final float scaleFactor) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The source is treated as drawn for extra-high density divided by scaleFactor, and
        // Android scales it to the device density. For example, scaleFactor 2 gives inDensity
        // 320/2 = 160, so on a 480 dpi screen the bitmap is enlarged three times. The int cast
        // truncates, so scaleFactor 3 gives 106.
        options.inDensity = (int) (DisplayMetrics.DENSITY_XHIGH / scaleFactor);
        options.inTargetDensity = displayMetrics.get().densityDpi;
        return options;
    }

    public void flush() {
        cache.clear();
    }
}
