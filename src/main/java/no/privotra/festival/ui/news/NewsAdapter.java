/*
 * Shows news items in a list, each row with a title, a formatted date and a thumbnail. setItems
 * stores the full list and shows all of it. filterByCategories narrows the shown list from that
 * full list and refreshes the view, so setItems must be called before any filtering, and each
 * later setItems drops the current filter.
 */
package no.privotra.festival.ui.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import no.privotra.festival.bl.news.NewsData;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.Activity;
import no.privotra.festival.ui.util.ListImageLoader;

public class NewsAdapter extends BaseAdapter {

    /**
     * Fixed-size list view over the array passed to setItems; null until setItems runs.
     */
    private List<NewsData> all;
    private List<NewsData> items = Collections.emptyList();
    private LayoutInflater inflater;
    private SimpleDateFormat df;
    private ListImageLoader listImageLoader;

    @Inject
    public NewsAdapter(@Activity Context context, ListImageLoader listImageLoader) {
        this.listImageLoader = listImageLoader;
        inflater = LayoutInflater.from(context);
        // Formats hour.minute day.month, for example 14.05 23.07 for five past two in the
        // afternoon on 23 July; no year is shown.
        df = new SimpleDateFormat("HH.mm dd.MM");
    }

    /**
     * Does not notify the list itself; the caller must call notifyDataSetChanged.
     */
    public void setItems(NewsData... items) {
        this.all = Arrays.asList(items);
        this.items = this.all;
    }

    public void filterByCategories(final Collection<String> categories) {
        // An empty collection matches nothing, so the shown list becomes empty.
        items = new FilterHelper<NewsData>() {
            @Override
            public boolean filter(NewsData item) {
                for (String s : categories) {
                    // Items with a null category match a selected null category.
                    if (TextUtils.equals(s, item.category)) {
                        return true;
                    }
                }
                return false;
            }
        }.filter(all);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, not its position in the shown list.
        return getItem(position).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v;
        // New rows get a ViewHolder in their tag; recycled rows reuse it and skip the findViewById
        // lookups.
        if (view == null) {
            v = inflater.inflate(R.layout.list_item_news, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) v.findViewById(R.id.title);
            viewHolder.when = (TextView) v.findViewById(R.id.placeOfEvent);
            viewHolder.image = (ImageView) v.findViewById(R.id.image);
            v.setTag(viewHolder);
        } else {
            v = view;
        }

        ViewHolder viewHolder = (ViewHolder) v.getTag();
        NewsData item = items.get(position);
        viewHolder.title.setText(item.title);
        viewHolder.when.setText(df.format(item.date.getTime()));
        // Called on every bind, so a recycled row always gets a load request for its current
        // item's thumbnail.
        listImageLoader.load(R.drawable.events_item_placeholder, item.thumbnailUrl, viewHolder.image);
        return v;
    }

    private class ViewHolder {
        TextView title;
        TextView when;
        ImageView image;
    }
}
