/*
 * Plain holder for one information entry, filled and written by Gson in InfoProvider. The two
 * checks treat null and empty strings alike.
 */
package no.privotra.festival.bl.info;

public class InfoData {
    public String id;
    public String title;
    public String content;
    public String thumbnailUrl;
    public String detailsUrl;

    public boolean hasContent() {
        return content != null && content.length() > 0;
    }

    public boolean hasDetailsUrl() {
        return detailsUrl != null && detailsUrl.length() > 0;
    }
}
