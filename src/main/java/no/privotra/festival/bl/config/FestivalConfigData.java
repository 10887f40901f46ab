/*
 * Two strings that Gson fills from each entry of the /api/appConfig answer.
 */
package no.privotra.festival.bl.config;

public class FestivalConfigData {
	public String instagramHashTag;
	public String kmlUrl;
}
