/*
 * Holds one news item as Gson maps it from the API or the cache; hasContent and hasDetailsUrl
 * count null and empty strings alike as absent.
 */
package no.privotra.festival.bl.news;

import java.util.Date;

public class NewsData {

	public String category;
	public String color;
	public String content;
	public Date date;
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
