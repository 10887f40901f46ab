/*
 * Parses a stream into a DOM Document and reads elements and their text by tag name. getElements
 * copies a NodeList into a list and getSingleElement takes the first match. getString and getFloat
 * build on getSingleElement, and each returns null when the tag is absent.
 */
package no.privotra.festival.bl.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * DOM look-ups by tag name; every search covers all descendants in document order.
 */
public class XmlHelper {

	/**
	 * A new factory on each call with default settings; namespace awareness is off, so tag names
	 * match as written, including any prefix.
	 */
	public static Document openDocument(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
	}

	/**
	 * @param node a Document or an Element
	 */
	public static List<Element> getElements(Node node, String tag) {
		// Any other Node type fails the cast with a ClassCastException.
		NodeList nodes = node instanceof Document
				? ((Document) node).getElementsByTagName(tag)
				: ((Element) node).getElementsByTagName(tag);
		List<Element> elements = new ArrayList<Element>(nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++) {
			elements.add((Element) nodes.item(i));
		}
		return elements;
	}

	public static Element getSingleElement(Element element, String tag) {
		NodeList nodes = element.getElementsByTagName(tag);
		// The first match in document order wins, so for <a><b><c/></b><c/></a> the c nested
		// inside b is returned, not the direct child.
		return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
	}

	public static String getString(Element element, String tag) {
		Element single = getSingleElement(element, tag);
		// getTextContent joins the text of all descendants before trimming; an empty tag gives an
		// empty string, not null.
		return single == null ? null : single.getTextContent().trim();
	}

	/**
	 * Null when the tag is missing or its text is not a number.
	 */
	public static Float getFloat(Element element, String tag) {
		String value = getString(element, tag);
		try {
			return value == null ? null : Float.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
