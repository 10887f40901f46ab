package no.privotra.festival.bl.map;

/**
 * One KML style; a style map carries only mapStyle. Unset parts stay null.
 */
public class Style {
	public PointStyle pointStyle;
	public LineStyle lineStyle;
	public PolyStyle polyStyle;
	public MapStyle mapStyle;

	public static class PointStyle {
		public Float scale;
		public String url;
	}

	public static class LineStyle {
		public Integer color;
		public Float width;
	}

	public static class PolyStyle {
		public Integer color;
		public boolean outline;
		public boolean fill;
	}

	public static class MapStyle {
		public Style normal;
		public Style highlight;
	}
}
