/*
 * Turns parsed KML styles and placemarks into Google Maps marker, polyline and polygon options.
 * makeMarkers takes the first style and placemark pair from KmlItemsProvider and resolves each
 * placemark's style once through enhanceStyle. It then emits two MapItems: first with the caller's
 * default bitmap on every marker, then with the real icons, downloaded through
 * BitmapMarkerDownloader or decoded from icon bytes held by the provider. The result is cached, so
 * later subscribers replay both emissions without another load.
 */
package no.privotra.festival.ui.map;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import no.privotra.festival.bl.map.BitmapMarkerDownloader;
import no.privotra.festival.bl.map.KmlItemsProvider;
import no.privotra.festival.bl.map.PlaceMark;
import no.privotra.festival.bl.map.Style;
import no.privotra.festival.bl.util.Tuple;
import no.privotra.festival.raporting.WtfReporter;

import rx.Observable;
import rx.Subscriber;

public class KmlItemizedOverlay {

    private KmlItemsProvider kmlItemsProvider;
    private BitmapMarkerDownloader bitmapMarkerDownloader;

    /**
     * Built once per overlay; its parts are shared by reference into any style lacking them, so
     * changing them changes every such style.
     */
    private Style defaultStyle;

    @Inject
    public KmlItemizedOverlay(KmlItemsProvider kmlItemsProvider, BitmapMarkerDownloader bitmapMarkerDownloader) {
        this.kmlItemsProvider = kmlItemsProvider;
        this.bitmapMarkerDownloader = bitmapMarkerDownloader;

        defaultStyle = new Style();
        defaultStyle.pointStyle = makeDefaultPointStyle();
        defaultStyle.lineStyle = makeDefaultLineStyle();
        defaultStyle.polyStyle = makeDefaultPolyStyle();
    }

    /**
     * Bind input KML within this overlay
     *
     * @return The KML overlay items to add to the MapView
     */
    public Observable<MapItems> makeMarkers(final Bitmap defaultMarker) {

        // first() takes a single item from the provider, and cache() subscribes upstream once and
        // replays both MapItems and the completion to every subscriber.
        return kmlItemsProvider.getItems().first().lift(new Observable.Operator<MapItems, Tuple._2<Map<String, Style>, List<PlaceMark>>>() {
            @Override
            public Subscriber<? super Tuple._2<Map<String, Style>, List<PlaceMark>>> call(final Subscriber<? super MapItems> child) {
                return new Subscriber<Tuple._2<Map<String, Style>, List<PlaceMark>>>(child) {

                    // Completion is sent from onNext after both emissions, because first() yields
                    // only one item; forwarding the upstream completion here would complete the
                    // child a second time.
                    @Override
                    public void onCompleted() {
                        //ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        child.onError(e);
                    }

                    @Override
                    public void onNext(Tuple._2<Map<String, Style>, List<PlaceMark>> v) {
                        // Errors from either build step go to the child rather than being thrown,
                        // so a failure after the early emission still ends the stream with
                        // onError.
                        try {
                            Map<String, Style> styles = v.t1;
                            List<PlaceMark> placeMarks = v.t2;

                            // Maps each style id to its filled-in style; for example, placemarks
                            // styled a, a and null give two entries, with a enhanced only once.
                            Map<String, Style> mergedStyles = new HashMap<>();

                            for (PlaceMark placeMark : placeMarks) {
                                // Placemarks with a null style id share the null key, which
                                // gets the default style.
                                if (mergedStyles.get(placeMark.style) == null) {
                                    Style style = enhanceStyle(styles.get(placeMark.style));
                                    mergedStyles.put(placeMark.style, style);
                                }
                            }

                            //early emit default markers
                            child.onNext(makeMarkers(placeMarks, mergedStyles, new BitmapFactory() {
                                @Override
                                public BitmapDescriptor getBitmap(String url, float scale) {
                                    return BitmapDescriptorFactory.fromBitmap(defaultMarker);
                                }
                            }));

                            //late emit real icon
                            child.onNext(makeMarkers(placeMarks, mergedStyles, new BitmapFactory() {
                                @Override
                                public BitmapDescriptor getBitmap(String url, float scale) {
                                    if (url == null || url.contains("http")) {
                                        return bitmapMarkerDownloader.getBitmap(url, scale, defaultMarker);
                                    } else {
                                        // non-http icons are bundled with the KML data
                                        byte[] d = kmlItemsProvider.getMapIcon(url);
                                        if (d != null) {
                                            // Decoding options come from the downloader at scale
                                            // 1, not from the style's scale.
                                            Bitmap b = android.graphics.BitmapFactory.decodeByteArray(d, 0, d.length, bitmapMarkerDownloader.getBitmapMetrics(1f));
                                            return BitmapDescriptorFactory.fromBitmap(b != null ? b : defaultMarker);
                                        }
                                        // Bundled icon bytes that are missing, or not an image,
                                        // fall back to the default marker.
                                        return BitmapDescriptorFactory.fromBitmap(defaultMarker);
                                    }
                                }
                            }));

                            // Called only after the second MapItems has been built and handed to
                            // the child.
                            bitmapMarkerDownloader.flush();

                            child.onCompleted();

                        } catch (Exception e) {
                            child.onError(e);
                        } catch (OutOfMemoryError e) {
                            // Out-of-memory errors are logged through WtfReporter and then passed
                            // on, since the Exception clause does not catch them.
                            WtfReporter.obtain().log("OOM occured in flavorSample", e);
                            child.onError(e);
                        }
                    }
                };
            }
        }).cache();

    }

    /**
     * Builds one full set of map options. Expects every placemark style, null included, to be in
     * mergedStyles; the style is dereferenced without a null check.
     */
    private MapItems makeMarkers(List<PlaceMark> placeMarks, Map<String, Style> mergedStyles, BitmapFactory bitmapFactory) {
        // Options are appended in placemark order: for each placemark all its points, then its
        // lines, then its polygons, each into its own list.
        MapItems mapItems = new MapItems();

        for (PlaceMark placeMark : placeMarks) {

            Style style = mergedStyles.get(placeMark.style);

            for (PlaceMark.Point point : placeMark.points) {
                mapItems.markers.add(new MarkerOptions().
                        position(point.coordinate)
                        .icon(bitmapFactory.getBitmap(style.pointStyle.url, style.pointStyle.scale))
                        .title(placeMark.name)
                        .snippet(placeMark.description));
            }

            for (PlaceMark.Line line : placeMark.lines) {
                mapItems.lines.add(new PolylineOptions().addAll(line.coordinates)
                        .color(style.lineStyle.color)
                        .width(style.lineStyle.width));
            }

            for (PlaceMark.Polygon polygon : placeMark.polygons) {
                PolygonOptions polygonOptions = new PolygonOptions().addAll(polygon.coordinates);
                // With the default poly style, fill is on and outline off, so a polygon gets the
                // shaded fill and a zero-width stroke.
                if (style.polyStyle.fill) {
                    polygonOptions = polygonOptions.fillColor(style.polyStyle.color);
                }
                if (style.polyStyle.outline) {
                    // The outline uses the line style's width and color rather than any value from
                    // the poly style.
                    polygonOptions = polygonOptions.strokeWidth(style.lineStyle.width).strokeColor(style.lineStyle.color);
                } else {
                    polygonOptions = polygonOptions.strokeWidth(0);
                }
                mapItems.polygons.add(polygonOptions);
            }
        }

        return mapItems;
    }

    /**
     * Enhance a partial Style with default values if required
     *
     * @param style The provided style (partial or not)
     * @return The style Object fully filled in
     */
    private Style enhanceStyle(Style style) {
        if (style == null) {
            return defaultStyle;
        }

        // When a style map is present, its normal style replaces the given one and is the one
        // filled in and returned.
        if (style.mapStyle != null) style = style.mapStyle.normal;

        // Fill in a missing point style or its scale
        if (style.pointStyle == null) {
            // Styles are changed in place, so the fill-ins persist in the object taken from the
            // provider's styles map.
            style.pointStyle = defaultStyle.pointStyle;
        } else {
            // Only the scale is defaulted; the url is never filled, so it may stay null.
            if (style.pointStyle.scale == null) {
                style.pointStyle.scale = defaultStyle.pointStyle.scale;
            }
        }

        // Fill in a missing line style or its color and width
        if (style.lineStyle == null) {
            style.lineStyle = defaultStyle.lineStyle;
        } else {
            if (style.lineStyle.color == null) {
                style.lineStyle.color = defaultStyle.lineStyle.color;
            }
            if (style.lineStyle.width == null) {
                style.lineStyle.width = defaultStyle.lineStyle.width;
            }
        }

        // Fill in a missing polygon style or its fill color
        if (style.polyStyle == null) {
            // Only the polygon color is defaulted here; fill and outline are left as parsed from
            // the KML.
            style.polyStyle = defaultStyle.polyStyle;
        } else {
            if (style.polyStyle.color == null) {
                style.polyStyle.color = defaultStyle.polyStyle.color;
            }
        }

        return style;
    }

    private Style.PointStyle makeDefaultPointStyle() {
        Style.PointStyle pointStyle = new Style.PointStyle();
        // No url is set, so points with the default style hand a null url to the bitmap factory,
        // which in the second pass sends it to the downloader.
        pointStyle.scale = 1f;
        return pointStyle;
    }

    private Style.LineStyle makeDefaultLineStyle() {
        Style.LineStyle lineStyle = new Style.LineStyle();
        // ARGB black with partial alpha, drawn 2 pixels wide.
        lineStyle.color = 0xAA000000;
        lineStyle.width = 2f;
        return lineStyle;
    }

    private Style.PolyStyle makeDefaultPolyStyle() {
        Style.PolyStyle polyStyle = new Style.PolyStyle();
        // Black with a lower alpha than the line default and no outline, so default polygons draw
        // as a shaded area without a border.
        polyStyle.color = 0x88000000;
        polyStyle.fill = true;
        polyStyle.outline = false;
        return polyStyle;
    }

    /**
     * Lets the same makeMarkers build both emissions with only the icon lookup swapped.
     */
    private interface BitmapFactory {
        BitmapDescriptor getBitmap(String url, float scale);
    }

    /**
     * One complete set of options; the lists are package-private, so only code in this package
     * reads them directly.
     */
    public static class MapItems {
        List<MarkerOptions> markers = new ArrayList<>();
        List<PolylineOptions> lines = new ArrayList<>();
        List<PolygonOptions> polygons = new ArrayList<>();
    }

}
