/*
 * Checks how the map overlay turns place marks and styles into polyline and polygon options. One
 * place mark uses a style that sets only a line color and the fill flag, and the other names a
 * style missing from the style map. An anonymous provider emits one fixed tuple, and makeMarkers
 * is collected with toList().toBlocking().single(), which blocks until the stream completes and
 * throws if it errors. The test asserts two emissions and checks the second one.
 */
package no.privotra.festival.ui.map;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.privotra.festival.bl.map.BitmapMarkerDownloader;
import no.privotra.festival.bl.map.KmlItemsProvider;
import no.privotra.festival.bl.map.PlaceMark;
import no.privotra.festival.bl.map.Style;
import no.privotra.festival.bl.util.Tuple;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class KmlItemizedOverlayTest {

	/**
	 * Builds a mark with one line and one polygon over the same two points. In the checked items,
	 * index 0 belongs to the first mark passed in and index 1 to the second.
	 */
	private static PlaceMark placeMark(String style) {
		PlaceMark placeMark = new PlaceMark();
		placeMark.style = style;
		PlaceMark.Line line = new PlaceMark.Line();
		line.coordinates = Arrays.asList(new LatLng(1, 2), new LatLng(3, 4));
		placeMark.lines.add(line);
		PlaceMark.Polygon polygon = new PlaceMark.Polygon();
		polygon.coordinates = line.coordinates;
		placeMark.polygons.add(polygon);
		return placeMark;
	}

	@Test
	public void fillsWhatAStyleLacksFromTheDefaults() {
		Style partial = new Style();
		partial.lineStyle = new Style.LineStyle();
		partial.lineStyle.color = 0xff112233;
		partial.polyStyle = new Style.PolyStyle();
		partial.polyStyle.fill = true;
		final Tuple._2<Map<String, Style>, List<PlaceMark>> items = Tuple.make(
				Collections.singletonMap("partial", partial), Arrays.asList(placeMark("partial"), placeMark("unknown")));
		// All four constructor arguments are null and only getItems is overridden, so the overlay
		// sees nothing but the fixed tuple.
		KmlItemsProvider provider = new KmlItemsProvider(null, null, null, null) {
			@Override
			public Observable<Tuple._2<Map<String, Style>, List<PlaceMark>>> getItems() {
				return Observable.from(items);
			}
		};

		List<KmlItemizedOverlay.MapItems> emitted = new KmlItemizedOverlay(provider, new BitmapMarkerDownloader(null, null))
				.makeMarkers(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).toList().toBlocking().single();
		assertEquals(2, emitted.size());
		KmlItemizedOverlay.MapItems mapItems = emitted.get(1);

		PolylineOptions partialLine = mapItems.lines.get(0);
		// The style's own line color survives, while the width of 2 is never set on the partial
		// style.
		assertEquals(0xff112233, partialLine.color);
		assertEquals(2f, partialLine.width, 0f);
		// PolygonOptions starts with fill 0 and stroke width 10, so a fill of 0x88000000 and a
		// width of 0 show that the overlay set both.
		PolygonOptions partialPolygon = mapItems.polygons.get(0);
		assertEquals(0x88000000, partialPolygon.fillColor);
		assertEquals(0f, partialPolygon.strokeWidth, 0f);

		// The mark whose style name "unknown" has no entry in the map still gets line color
		// 0xAA000000 and the same fill as the partial one.
		assertEquals(0xAA000000, mapItems.lines.get(1).color);
		assertEquals(0x88000000, mapItems.polygons.get(1).fillColor);
	}
}
