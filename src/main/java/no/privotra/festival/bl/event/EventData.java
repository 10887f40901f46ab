/*
 * Event record filled by Gson from the server or from the cached JSON, with helpers for optional
 * fields and ordering by start time.
 */
package no.privotra.festival.bl.event;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class EventData implements Comparable<EventData> {
	public String id;
	/**
	 * Not taken from server data; EventProvider overwrites it from its favourites map on every
	 * emission.
	 */
	public boolean isFavorite;
	public Boolean isFullDay;
	public String thumbnailUrl;
	public String title;
	public Date startTime;
	public Date stopTime;
	public String place;
	public String content;
	public String detailsUrl;
	public String color;
	/**
	 * Maps the JSON key link_for_buy onto this field.
	 */
	@SerializedName("link_for_buy")
	public String linkForBuy;
	public String category;

	public boolean hasContent() {
		return (content != null && content.length() > 0);
	}

    public boolean hasDetailsUrl() {
        return (detailsUrl != null && detailsUrl.length() > 0);
    }

	public boolean hasTicketsAvailable() {
		return linkForBuy != null && !linkForBuy.equals("");
	}

	/**
	 * Orders by startTime alone, so equal instants give 0; a null startTime on either side throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(EventData another) {
		return startTime.equals(another.startTime) ? 0 : startTime.after(another.startTime) ? 1 : -1;
	}
}
