/*
 * Fields of one Instagram image; all are strings and stay null unless set.
 */
package no.privotra.festival.bl.social;

public class InstagramImageData {
	public String id;
	public String thumbnailUrl;
	public String lowQualityUrl;
	public String standardQualityUrl;
	public String caption;
	public String link;
	public String user;
}
