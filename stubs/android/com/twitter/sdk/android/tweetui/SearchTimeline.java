/*
 * Part of the stand-in for Twitter Kit (Twitter's service, not rebuilt here): a search timeline
 * that holds its query and fetches no tweets.
 */
package com.twitter.sdk.android.tweetui;

public class SearchTimeline {

    private final String query;

    private SearchTimeline(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static class Builder {
        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
