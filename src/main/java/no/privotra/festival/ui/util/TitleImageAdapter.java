/*
 * An ArrayAdapter that fills each row's title and image through the subclass's getTitle and
 * getThumbnailUrl. getView inflates list_item_info only when the list passes no convertView to
 * reuse, and it sets the title and starts the image load for every row.
 */
package no.privotra.festival.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import no.privotra.festival.privotra.R;

/**
 * List rows of a title and a thumbnail.
 */
public abstract class TitleImageAdapter<T> extends ArrayAdapter<T> {

	private LayoutInflater inflater;
	private ListImageLoader listImageLoader;

	protected TitleImageAdapter(Context context, ListImageLoader listImageLoader) {
		// Resource 0 because getView inflates its own rows; items are added later through
		// ArrayAdapter's methods.
		super(context, 0);
		this.inflater = LayoutInflater.from(context);
		this.listImageLoader = listImageLoader;
	}

	protected abstract String getTitle(T item);

	protected abstract String getThumbnailUrl(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_info, parent, false);
		}
		T item = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(getTitle(item));
		// Every row uses the same placeholder; a null or empty URL keeps the placeholder and
		// cancels any earlier load on the reused ImageView.
		listImageLoader.load(R.drawable.events_item_placeholder, getThumbnailUrl(item), (ImageView) convertView.findViewById(R.id.image));
		return convertView;
	}
}
