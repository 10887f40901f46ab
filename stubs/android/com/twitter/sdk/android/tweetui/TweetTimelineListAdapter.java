/*
 * Part of the stand-in for Twitter Kit (Twitter's service, not rebuilt here): a search timeline
 * that holds its query and fetches no tweets.
 */
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The list of a timeline's tweets; with no service to fetch them it stays empty.
 */
public class TweetTimelineListAdapter extends BaseAdapter {

    private final SearchTimeline timeline;

    public TweetTimelineListAdapter(Context context, SearchTimeline timeline) {
        this.timeline = timeline;
    }

    public SearchTimeline getTimeline() {
        return timeline;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new IndexOutOfBoundsException();
    }
}
