/*
 * Opens the map tab and checks what it draws from the served KML: markers, a line and a polygon
 * with their styles, the camera, the map-type menu, the place list and info windows, plus a place
 * with no style and the location layer. Each test catches the GoogleMap from getMapAsync in a
 * one-element array, because the lambda cannot assign a local, and polls it with waitFor.
 */
package no.privotra.festival.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.privotra.R;

@RunWith(RobolectricTestRunner.class)
public class FestivalMapFragmentTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void drawsTheServedKmzAndJumpsToAPlace() {
		FestivalMapFragment fragment = Backend.openTab(TabsTypes.map);
		GoogleMap[] maps = new GoogleMap[1];
		((MapView) fragment.getView().findViewById(R.id.map)).getMapAsync(map -> maps[0] = map);
		// The real icons replace the one default marker that all places had at first.
		Backend.waitFor(() -> maps[0] != null && maps[0].markers.size() == 2
				&& maps[0].markers.get(0).getIcon().bitmap != maps[0].markers.get(1).getIcon().bitmap);
		GoogleMap map = maps[0];

		Marker stage = map.markers.get(0);
		assertEquals("Main stage", stage.getTitle());
		assertEquals("Concerts every evening", stage.getSnippet());
		assertEquals(new LatLng(59.9139, 10.7522), stage.getPosition());
		// The camera's bounds are set from the drawn data; their northeast corner is checked.
		assertEquals(new LatLng(59.9150, 10.7540), map.camera.bounds.northeast);

		PolylineOptions walkway = map.polylines.get(0);
		assertEquals(3, walkway.points.size());
		assertEquals(0xffff0000, walkway.color);
		assertEquals(4f, walkway.width, 0f);
		PolygonOptions camping = map.polygons.get(0);
		assertEquals(0x7f00ff00, camping.fillColor);
		assertEquals(0xff00aa00, camping.strokeColor);
		assertEquals(2f, camping.strokeWidth, 0f);

		// Each menu press moves the map type on by one, wrapping from 4 back to 1.
		for (int type : new int[] {2, 3, 4, 1}) {
			fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_map));
			assertEquals(type, map.getMapType());
		}

		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_festival_list));
		// The place list opens as a dialog; idling the looper lets it show before its second item
		// is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertEquals(map.markers.get(1).getPosition(), map.camera.target);
		// Choosing a place centres the camera on its marker at zoom 18 and opens its info window.
		assertEquals(18f, map.camera.zoom, 0f);
		assertEquals("Food court", ((TextView) map.getInfoWindow().findViewById(R.id.text1)).getText().toString());

		map.getInfoWindow().performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Tapping the info window opens a dialog whose message is the same place text.
		assertEquals("Food court", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void aPlaceWithoutAStyleGetsTheDefaultMarker() throws Exception {
		// Overwrites the served KML before the tab opens, so the map draws only this placemark,
		// which has no style.
		Files.writeString(backend.data.resolve("map/doc.kml"), "<kml><Document>"
				+ "<Placemark><name>Gate</name><Point><coordinates>10.75,59.91,0</coordinates></Point></Placemark>"
				+ "</Document></kml>");
		FestivalMapFragment fragment = Backend.openTab(TabsTypes.map);
		GoogleMap[] maps = new GoogleMap[1];
		((MapView) fragment.getView().findViewById(R.id.map)).getMapAsync(map -> maps[0] = map);
		// One marker with the placemark's name shows that a missing style does not drop the place.
		Backend.waitFor(() -> maps[0] != null && maps[0].markers.size() == 1);
		assertEquals("Gate", maps[0].markers.get(0).getTitle());
	}

	@Test
	public void locationLayerComesOnWhenThePermissionIsGranted() {
		FestivalMapFragment fragment = Backend.openTab(TabsTypes.map);
		GoogleMap[] maps = new GoogleMap[1];
		((MapView) fragment.getView().findViewById(R.id.map)).getMapAsync(map -> maps[0] = map);
		Backend.waitFor(() -> maps[0] != null);
		// The location layer stays off until the permission result arrives.
		assertFalse(maps[0].myLocationEnabled);
		// A granted fine-location result for this request code turns the location layer on.
		fragment.onRequestPermissionsResult(123987, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
				new int[] {PackageManager.PERMISSION_GRANTED});
		assertTrue(maps[0].myLocationEnabled);
	}
}
