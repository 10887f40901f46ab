/*
 * Holds one KML placemark. The three geometry lists start empty rather than null, so a parser can
 * add to them directly, while each Line's and Polygon's coordinates stay null until they are set.
 */
package no.privotra.festival.bl.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One KML placemark: its style id, name, description and geometries.
 */
public class PlaceMark {
	public String style;
	public String name;
	public String description;
	public List<Point> points = new ArrayList<>();
	public List<Line> lines = new ArrayList<>();
	public List<Polygon> polygons = new ArrayList<>();

	public static class Point {
		public LatLng coordinate;
	}

	public static class Line {
		public List<LatLng> coordinates;
	}

	public static class Polygon {
		public List<LatLng> coordinates;
	}
}
