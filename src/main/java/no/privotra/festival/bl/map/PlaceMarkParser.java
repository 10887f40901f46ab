/*
 * Reads every KML Placemark element of a DOM Document into PlaceMark objects. For each one it
 * takes the style reference, name and description, and strips the wrapping div markup. It converts
 * each Point, LineString and Polygon child into coordinates through getCoordinates, which splits
 * the coordinates text into LatLng values.
 */
package no.privotra.festival.bl.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.privotra.festival.bl.util.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PlaceMarkParser {

    @Inject
    public PlaceMarkParser() {

    }

    public List<PlaceMark> parsePlaceMarks(final Document document) {

        final List<PlaceMark> placeMarks = new ArrayList<>();

        for (final Element placemarkElem : XmlHelper.getElements(document, "Placemark")) {
            final PlaceMark placeMark = new PlaceMark();
            // The place mark is added before its fields are filled, so one with no style, name or
            // geometry still appears in the list.
            placeMarks.add(placeMark);

            placeMark.style = XmlHelper.getString(placemarkElem, "styleUrl");
            if (placeMark.style != null && placeMark.style.startsWith("#")) {
                // replace drops every '#', not just the leading one; a styleUrl of "#icon-1"
                // becomes "icon-1".
                placeMark.style = placeMark.style.replace("#", "");
            }

            placeMark.name = XmlHelper.getString(placemarkElem, "name");
            if (placeMark.name != null) {
                placeMark.name = clearFromHtmlTrash(placeMark.name.trim());
            }

            placeMark.description = XmlHelper.getString(placemarkElem, "description");
            if (placeMark.description != null) {
                placeMark.description = clearFromHtmlTrash(placeMark.description.trim());
            }

            for (final Element elem : XmlHelper.getElements(placemarkElem, "Point")) {
                placeMark.points.add(parsePoint(elem));
            }

            for (final Element elem : XmlHelper.getElements(placemarkElem, "LineString")) {
                placeMark.lines.add(parseLine(elem));
            }

            for (final Element elem : XmlHelper.getElements(placemarkElem, "Polygon")) {
                placeMark.polygons.add(parsePolygon(elem));
            }
        }

        return placeMarks;
    }

    private String clearFromHtmlTrash(final String input) {
        // Only the exact opening tag with dir="ltr" and every closing div are removed, and other
        // markup stays. For example, "<div dir="ltr">Stage</div>" becomes "Stage".
        return input.replace("<div dir=\"ltr\">", "").replace("</div>", "");
    }

    private PlaceMark.Point parsePoint(final Element element) {
        final PlaceMark.Point point = new PlaceMark.Point();
        final List<LatLng> coordinates = getCoordinates(element);
        // A Point keeps only its first parsed coordinate.
        point.coordinate = coordinates.get(0);
        return point;
    }

    private PlaceMark.Line parseLine(final Element element) {
        final PlaceMark.Line line = new PlaceMark.Line();
        line.coordinates = getCoordinates(element);
        return line;
    }

    private PlaceMark.Polygon parsePolygon(final Element element) {
        final PlaceMark.Polygon polygon = new PlaceMark.Polygon();
        final Element outerBoundaryIs = XmlHelper.getSingleElement(element, "outerBoundaryIs");
        // Only the outer ring is read, so holes described by inner boundaries are not included.
        polygon.coordinates = getCoordinates(outerBoundaryIs);
        return polygon;
    }

    private List<LatLng> getCoordinates(final Element element) {
        final String coordinateString = XmlHelper.getString(element, "coordinates");
        // Tuples are split on single spaces. Empty pieces from repeated spaces are skipped by the
        // length check below.
        final String[] coordinatePairs = coordinateString.split(" ");
        final List<LatLng> coordinates = new ArrayList<>(coordinatePairs.length);

        for (final String coordinatePair : coordinatePairs) {
            final String trimmedPair = coordinatePair.trim();
            if (trimmedPair.length() > 0) {
                // KML order is longitude,latitude,altitude
                final String coordinateParts[] = trimmedPair.split(",");
                // Only three-part tuples are kept. For example, "10.75,59.91,0" becomes
                // LatLng(59.91, 10.75), while a two-part "10.75,59.91" is skipped.
                if (coordinateParts.length == 3) {
                    final LatLng latLng = new LatLng(Double.parseDouble(coordinateParts[1]), Double.parseDouble(coordinateParts[0]));
                    coordinates.add(latLng);
                }
            }
        }

        return coordinates;
    }
}
