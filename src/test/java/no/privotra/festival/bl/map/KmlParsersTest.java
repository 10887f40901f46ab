/*
 * Parses one small KML document twice, once for styles and once for placemarks, and checks the
 * values they map to. The KML holds a style, a style map with one pair that resolves and one that
 * does not, and three placemarks: a point, a line with a two-value tuple, and a polygon.
 */
package no.privotra.festival.bl.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

import no.privotra.festival.bl.util.XmlHelper;

@RunWith(RobolectricTestRunner.class)
public class KmlParsersTest {

	private static final String KML = "<kml><Document>"
			+ "<Style id='s'><IconStyle><scale>2</scale><Icon><href>a.png</href></Icon></IconStyle>"
			+ "<LineStyle><color>ff112233</color><width>3</width></LineStyle>"
			+ "<PolyStyle><color>nothex</color><fill>1</fill><outline>true</outline></PolyStyle></Style>"
			+ "<StyleMap id='m'><Pair><key>normal</key><styleUrl>#s</styleUrl></Pair>"
			+ "<Pair><key>highlight</key><styleUrl>#missing</styleUrl></Pair></StyleMap>"
			+ "<Placemark><name> Stage </name><description><![CDATA[<div dir=\"ltr\">Big</div>]]></description>"
			+ "<styleUrl>#m</styleUrl><Point><coordinates>10.5,59.5,0</coordinates></Point></Placemark>"
			+ "<Placemark><LineString><coordinates>1,2,0 3,4 5,6,0</coordinates></LineString></Placemark>"
			+ "<Placemark><Polygon><outerBoundaryIs><LinearRing><coordinates>1,2,0 3,4,0 5,6,0</coordinates>"
			+ "</LinearRing></outerBoundaryIs></Polygon></Placemark>"
			+ "</Document></kml>";

	private static Document document() throws Exception {
		return XmlHelper.openDocument(new ByteArrayInputStream(KML.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void stylesAndStyleMaps() throws Exception {
		Map<String, Style> styles = new StylesParser().parseStyles(document());
		Style style = styles.get("s");
		assertEquals(2f, style.pointStyle.scale, 0f);
		assertEquals("a.png", style.pointStyle.url);
		// KML colours read as alpha, blue, green, red: "ff112233" gives alpha ff, blue 11, green
		// 22 and red 33, which as Android ARGB is 0xff332211.
		assertEquals(0xff332211, (int) style.lineStyle.color);
		assertEquals(3f, style.lineStyle.width, 0f);
		// A colour that does not parse is left out; only "1" turns fill and outline on.
		assertNull(style.polyStyle.color);
		assertTrue(style.polyStyle.fill);
		assertFalse(style.polyStyle.outline);

		// The normal pair's "#s" resolves to the very Style object stored under "s", while
		// "#missing" names no style and yields null.
		assertSame(style, styles.get("m").mapStyle.normal);
		assertNull(styles.get("m").mapStyle.highlight);
	}

	@Test
	public void pointsLinesAndPolygonsSkippingShortTuples() throws Exception {
		List<PlaceMark> placeMarks = new PlaceMarkParser().parsePlaceMarks(document());
		assertEquals(3, placeMarks.size());
		PlaceMark stage = placeMarks.get(0);
		// The style reference is stored without its leading '#'.
		assertEquals("m", stage.style);
		// " Stage " comes back trimmed, and the CDATA HTML description comes back as its text
		// only.
		assertEquals("Stage", stage.name);
		assertEquals("Big", stage.description);
		// KML coordinates run longitude, latitude, altitude, so "10.5,59.5,0" becomes LatLng(59.5,
		// 10.5).
		assertEquals(new LatLng(59.5, 10.5), stage.points.get(0).coordinate);
		// The tuple "3,4" has only two values and is skipped, leaving the first and third points
		// of the line.
		assertEquals(List.of(new LatLng(2, 1), new LatLng(6, 5)), placeMarks.get(1).lines.get(0).coordinates);
		// All three polygon tuples have three values, so none is dropped.
		assertEquals(3, placeMarks.get(2).polygons.get(0).coordinates.size());
	}
}
