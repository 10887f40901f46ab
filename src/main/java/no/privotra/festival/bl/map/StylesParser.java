/*
 * Turns a parsed KML-style XML document into a map from style id to Style. parseStyles first reads
 * each Style element into point, line and polygon sub-styles. It then reads each StyleMap, whose
 * Pair entries look up styles already in the map, so plain styles must be parsed before style
 * maps. A sub-element that XmlHelper returns as null leaves the matching field null, and colour
 * text is converted from KML byte order to Android's ARGB int.
 */
package no.privotra.festival.bl.map;

import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import no.privotra.festival.bl.util.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StylesParser {

	@Inject
	public StylesParser() {
	}

	public Map<String, Style> parseStyles(Document doc) {
		Map<String, Style> styles = new HashMap<String, Style>();

		// Parse all styles
		for (Element xmlStyle : XmlHelper.getElements(doc, "Style")) {
			Style style = new Style();
			// The id attribute is required here: getNamedItem returns null when it is absent, and
			// the chained getNodeValue would then throw.
			String styleId = xmlStyle.getAttributes().getNamedItem("id")
					.getNodeValue();

			// The style goes into the map before its children are parsed, which is fine because
			// the same object is filled in next. A later Style with the same id replaces the
			// earlier one.
			styles.put(styleId, style);

			style.pointStyle = parseIconStyle(XmlHelper.getSingleElement(xmlStyle, "IconStyle"));
			style.lineStyle = parseLineStyle(XmlHelper.getSingleElement(xmlStyle, "LineStyle"));
			style.polyStyle = parsePolyStyle(XmlHelper.getSingleElement(xmlStyle, "PolyStyle"));
		}
		
		// Parse style maps (refers to one of the above styles)
		for (Element xmlStyleMap : XmlHelper.getElements(doc, "StyleMap")) {
			Style mapStyle = new Style();
			// Unlike the Style loop, getAttribute does not throw when id is missing.
			String styleMapId = xmlStyleMap.getAttribute("id");
			// A StyleMap whose id equals a Style id replaces that Style in the map.
			styles.put(styleMapId, mapStyle);
			// Lookups see the map as it stands, so a Pair pointing at another StyleMap resolves
			// only if that StyleMap came earlier in the document.
			mapStyle.mapStyle = parseMapStyle(XmlHelper.getElements(xmlStyleMap, "Pair"), styles);
		}
		
		return styles;
	}
	
	private Style.PointStyle parseIconStyle(Element xmlIconStyle) {
		if (xmlIconStyle == null) {
			return null;
		}
		
		Style.PointStyle pointStyle = new Style.PointStyle();
		pointStyle.scale = XmlHelper.getFloat(xmlIconStyle, "scale");
		pointStyle.url = XmlHelper.getString(xmlIconStyle, "href");
		
		return pointStyle;
	}
	
	private Style.LineStyle parseLineStyle(Element xmlLineStyle) {
		if (xmlLineStyle == null) {
			return null;
		}
		
		Style.LineStyle lineStyle = new Style.LineStyle();
		lineStyle.color = getColor(xmlLineStyle);
		lineStyle.width = XmlHelper.getFloat(xmlLineStyle, "width");
		
		return lineStyle;
	}

	private Style.PolyStyle parsePolyStyle(Element xmlPolyStyle) {
		if (xmlPolyStyle == null) {
			return null;
		}

		Style.PolyStyle polyStyle = new Style.PolyStyle();
		polyStyle.color = getColor(xmlPolyStyle);
		// Only the exact text "1" gives true; "0", a missing tag or any other value gives false.
		polyStyle.outline = "1".equals(XmlHelper.getString(xmlPolyStyle, "outline"));
		polyStyle.fill = "1".equals(XmlHelper.getString(xmlPolyStyle, "fill"));

		return polyStyle;
	}
	
	private Style.MapStyle parseMapStyle(List<Element> xmlStyleMapPairs, Map<String, Style> existingStyles) {
		if (xmlStyleMapPairs == null) {
			return null;
		}
		
		Style.MapStyle mapStyle = new Style.MapStyle();
		for (Element xmlStyleMapPair : xmlStyleMapPairs) {
			String key = XmlHelper.getString(xmlStyleMapPair, "key");
			String styleUrl = XmlHelper.getString(xmlStyleMapPair, "styleUrl");
			
			// Keys other than normal and highlight are ignored, and if a key repeats, the last
			// Pair with that key wins.
			if (key != null && styleUrl != null && key.equals("normal")) {
				// A styleUrl of "#pinRed" becomes the id "pinRed" because every '#' is stripped;
				// an unknown id leaves the field null.
				mapStyle.normal = existingStyles.get(styleUrl.replace("#", ""));
			}
			if (key != null && styleUrl != null && key.equals("highlight")) {
				mapStyle.highlight = existingStyles.get(styleUrl.replace("#", ""));
			}
		}
		
		return mapStyle;
	}


	/**
	 * Returns null for a missing color tag or for any text Color.parseColor rejects, so callers
	 * must treat null as no colour.
	 */
	private Integer getColor(Element element) {
		String kmlColor = XmlHelper.getString(element, "color");
		if (kmlColor == null) {
			return null;
		}
		
		try {
			// KML gives "AABBGGRR"; Color.parseColor reads it as "#AARRGGBB", so the text must be
			// 6 or 8 hex digits without its own '#', and red and blue are swapped back.
			int abgr = Color.parseColor("#" + kmlColor);
			// For example, KML "ff0000ff" parses as alpha ff, red 00, green 00, blue ff; swapping
			// red and blue gives opaque red.
			return Color.argb(Color.alpha(abgr), Color.blue(abgr), Color.green(abgr), Color.red(abgr));
		} catch (Exception ignored) {
		}
		
		return null;
	}

}
