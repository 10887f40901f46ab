/*
 * Shows a map of the festival area with markers, lines and polygons from the injected
 * KmlItemizedOverlay, plus menu items to switch map type and jump to a marker. The fragment
 * forwards its lifecycle calls to the MapView built in onViewCreated, which reports the map
 * through onMapReady. That callback sets up the map, draws a tinted marker image and subscribes to
 * the overlay's items. Each emission redraws the map and refills markers, whose order the jump
 * dialog relies on. Subscriptions go through the helper and are disposed in onStop.
 */
package no.privotra.festival.ui.map;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.negusoft.holoaccent.dialog.AccentAlertDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.privotra.festival.Injector;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.IconColorChanger;
import no.privotra.festival.ui.util.SubscriptionHelper;

import rx.Subscription;

public class FestivalMapFragment extends Fragment implements GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {

    /**
     * Count of map types the menu cycles through; the Maps constants 1 to 4 are normal, satellite,
     * terrain and hybrid.
     */
    private static final int MAPS_TYPES = 4;
    @Inject
    KmlItemizedOverlay kmlOverlay;
    @Inject
    SubscriptionHelper subscriptionHelper;
    private MapView mapView;
    /**
     * Null until onMapReady runs, so the menu handlers check it first.
     */
    private GoogleMap googleMap;
    /**
     * Live markers in the order they were added, so a dialog row index maps straight to the marker
     * at that position.
     */
    private List<Marker> markers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onMapReady, which uses kmlOverlay and subscriptionHelper.
        Injector.from(this).inject(this);

        setHasOptionsMenu(true);
        // Initializes the Maps API so factories such as CameraUpdateFactory can be used.
        MapsInitializer.initialize(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_festival_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView = (MapView) view.findViewById(R.id.map);
        // MapView needs its host's lifecycle events; this starts that chain, and the later
        // overrides forward resume, pause, save, low memory and destroy.
        mapView.onCreate(savedInstanceState);
        // onMapReady is called back once the map is available.
        mapView.getMapAsync(this);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches the request code passed to requestPermissions in initializeMap; any other code
        // goes to the default handling.
        if (requestCode == 123987) {
            // An empty result array means the request was interrupted, so location stays off.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A map that was ready before a stop gets its marker stream again.
        if (googleMap != null) {
            makeMarkers(googleMap, drawMapMarker());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends subscriptions made through the helper, including the marker stream, which onStart
        // makes again once the map is ready.
        subscriptionHelper.dispose();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // mapView is only set in onViewCreated, so this can run before it exists.
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.map, menu);
        // Recolors the icon of every item the map menu resource inflates.
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            IconColorChanger.filterMenuIconsColorWithMenuIconsColor(getActivity(), icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_map:
                if (googleMap != null) {
                    // Cycles the type: 1 % 4 + 1 = 2, then 3, then 4, and 4 % 4 + 1 = 1, so hybrid
                    // wraps to normal; type none (0) also becomes 1.
                    googleMap.setMapType((googleMap.getMapType() % MAPS_TYPES) + 1);
                }
                // Returns true even when the map isn't ready, so the selection is consumed either
                // way.
                return true;
            case R.id.menu_festival_list:
                if (googleMap != null) {
                    showFestivalListDialog();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showFestivalListDialog() {
        // With no markers yet there is nothing to list, so no dialog appears.
        if (!markers.isEmpty()) {
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
            for (Marker marker : markers) {
                // Titles go in markers order, keeping the clicked row index aligned with the list.
                adapter.add(marker.getTitle());
            }

            AccentAlertDialog.Builder builder = new AccentAlertDialog.Builder(getActivity());
            builder.setTitle(R.string.menu_festival_list);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Marker marker = markers.get(which);
                    // Zooms to level 18 on the chosen marker, then opens its info window.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
                    marker.showInfoWindow();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        AccentAlertDialog.Builder builder = new AccentAlertDialog.Builder(getActivity());
        // With a snippet, title and snippet become the dialog title and message; otherwise the
        // title alone is the message.
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            builder.setTitle(marker.getTitle());
            builder.setMessage(marker.getSnippet());
        } else {
            builder.setMessage(marker.getTitle());
        }
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            initializeMap(googleMap);
            // The tinted image is drawn once per ready map and handed to the overlay for its
            // markers.
            Bitmap stageMarker = drawMapMarker();
            makeMarkers(googleMap, stageMarker);
        }
    }

    private Subscription makeMarkers(final GoogleMap googleMap, Bitmap stageMarker) {
        return subscriptionHelper.subscribe(kmlOverlay.makeMarkers(stageMarker), new DefaultObserver<KmlItemizedOverlay.MapItems>() {
            @Override
            public void onNext(KmlItemizedOverlay.MapItems items) {
                if (items != null && googleMap != null) {
                    // Clears earlier markers, lines and polygons so a repeated emission doesn't
                    // stack overlays; markers is emptied to match.
                    googleMap.clear();

                    markers.clear();
                    for (MarkerOptions marker : items.markers) {
                        // Keeps the Marker the map returns, not the options, since the dialog
                        // needs live markers to move to and open.
                        markers.add(googleMap.addMarker(marker));
                    }
                    for (PolylineOptions line : items.lines) {
                        googleMap.addPolyline(line);
                    }
                    for (PolygonOptions polygon : items.polygons) {
                        googleMap.addPolygon(polygon);
                    }
                    centerMap(items, googleMap);
                }
            }

            private void centerMap(KmlItemizedOverlay.MapItems items, GoogleMap googleMap) {
                // The bounds enclose marker positions only; lines and polygons are left out, so
                // without markers the camera stays where it is.
                if (items.markers.isEmpty()) {
                    return;
                }
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions item : items.markers) {
                    builder.include(item.getPosition());
                }
                LatLngBounds bounds = builder.build();
                // Zero padding lets the outermost markers touch the view's edges; moveCamera jumps
                // without animation.
                CameraUpdate camera = CameraUpdateFactory.newLatLngBounds(bounds, 0);
                googleMap.moveCamera(camera);
            }
        });
    }

    @NonNull
    private Bitmap drawMapMarker() {
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_marker));
        // Canvas only draws into a mutable bitmap, so a mutable ARGB_8888 copy is taken.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        // SRC_ATOP paints the fixed color where the image has pixels and keeps its alpha, so
        // drawing the bitmap onto itself recolors the shape while transparent areas stay clear.
        paint.setColorFilter(new PorterDuffColorFilter(0xFF07AECB, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return bitmap;
    }

    private void initializeMap(GoogleMap map) {
        map.setInfoWindowAdapter(new FestivalMapAdapter());
        // From Android M the location permission is granted at runtime; without it a request is
        // made and onRequestPermissionsResult turns the layer on once granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasLocationPermission()) {
                map.setMyLocationEnabled(true);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123987);
            }
        } else {
            map.setMyLocationEnabled(true);
        }
        // Tapping an info window opens the dialog in onInfoWindowClick.
        map.setOnInfoWindowClickListener(this);
    }

    /**
     * Builds the inside of marker info windows: title, optional snippet, a tinted image and a
     * width cap relative to the map.
     */
    private class FestivalMapAdapter implements GoogleMap.InfoWindowAdapter {
        private LayoutInflater inflater;

        public FestivalMapAdapter() {
            // Calls getView, so it must be built after the view exists, as it is from onMapReady.
            this.inflater = LayoutInflater.from(getView().getContext());
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null keeps the default window frame and makes the map ask getInfoContents
            // for the inside.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            final View view = inflater.inflate(R.layout.info_window_festival, null);
            ((TextView) view.findViewById(R.id.text1)).setText(marker.getTitle());
            if (!TextUtils.isEmpty(marker.getSnippet())) {
                ((TextView) view.findViewById(android.support.v4.R.id.text2)).setText(marker.getSnippet());
            } else {
                // Without a snippet the second line is set GONE so it takes no space.
                view.findViewById(android.support.v4.R.id.text2).setVisibility(View.GONE);
            }
            Drawable image = ((ImageView) view.findViewById(R.id.image)).getDrawable();
            image.setColorFilter(view.getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            // Measuring with UNSPECIFIED yields the width the content wants with no limit.
            final int measure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measure, measure);
            int max;
            // Landscape caps the window at half the map width, portrait at two thirds: a 1080×1920
            // map gives 1080 * 2 / 3 = 720, so a 900-pixel-wide window gets width 720.
            if (mapView.getWidth() > mapView.getHeight()) {
                max = mapView.getWidth() / 2;
            } else {
                max = mapView.getWidth() * 2 / 3;
            }
            if (view.getMeasuredWidth() > max) {
                // Only windows wider than the cap get fixed params, with height still wrapping
                // content; narrower ones keep their measured size.
                view.setLayoutParams(new ViewGroup.LayoutParams(max, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}
