/*
 * Holds one partner entry as Gson maps it; the has methods count null and empty strings alike as
 * absent.
 */
package no.privotra.festival.bl.partners;

public class PartnersData {

	public String content;
	public String detailsUrl;
	public String id;
	public String thumbnailUrl;
	public String title;

	public boolean hasContent() {
		return content != null && content.length() > 0;
	}

	public boolean hasDetailsUrl() {
		return detailsUrl != null && detailsUrl.length() > 0;
	}

}
