/*
 * Backs an Android list with a mixed sequence of rows: section headers, event entries and logo
 * images. Callers replace the whole sequence with setItems or edit it by position, and each change
 * calls notifyDataSetChanged so the list redraws. getView asks each Item which kind it is, maps
 * that to a ViewType, and fills a recycled or newly inflated row through a ViewHolder kept in the
 * view's tag. Only event rows can be clicked; their favourite button updates the event through
 * EventProvider and their ticket button opens a DetailActivity.
 */
package no.privotra.festival.ui.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.privotra.festival.bl.event.EventData;
import no.privotra.festival.bl.event.EventProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.Activity;
import no.privotra.festival.ui.detail.DetailActivity;
import no.privotra.festival.ui.util.ListImageLoader;

public class EventsAdapter extends BaseAdapter
{
	/**
	 * Built by the injector with the activity-scoped Context. The formatter prints start times as
	 * hours and minutes joined by a dot, for example 14.30.
	 */
	@Inject
	public EventsAdapter(@Activity Context context, EventProvider eventProvider, ListImageLoader listImageLoader)
	{
		this.context = context;
		this.eventProvider = eventProvider;
		this.listImageLoader = listImageLoader;
		inflater = LayoutInflater.from(context);
		df = new SimpleDateFormat("HH.mm");
		items = new ArrayList<Item>();
	}

	private Context context;
	private EventProvider eventProvider;
	private ListImageLoader listImageLoader;
	private LayoutInflater inflater;
	private SimpleDateFormat df;
	/**
	 * setItems copies elements into this list rather than keeping the caller's list, so later
	 * edits to that list do not reach the view.
	 */
	private List<Item> items;

	public void setItems(List<Item> items)
	{
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void removeItemAtPosition(int position)
	{
		// Positions at or past the end are ignored instead of throwing.
		if (position < items.size())
		{
			items.remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getViewTypeCount()
	{
		// Android needs getItemViewType to return values from 0 to this count minus one, and enum
		// ordinals give exactly that range.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position)
	{
		return getItemViewTypeEnum(position).ordinal();
	}

	public ViewType getItemViewTypeEnum(int position)
	{
		Item entry = getItem(position);
		// Header is tested first, then logo; anything else counts as an event entry and is later
		// cast to EntryItem.
		if (entry.isHeader())
		{
			return ViewType.HEADER;
		}

		if (entry.isLogoRow())
		{
			return ViewType.LOGO_ROW;
		}

		return ViewType.ITEM;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// With areAllItemsEnabled returning false, the list asks here, so header and logo rows
		// cannot be selected or clicked.
		ViewType viewType = getItemViewTypeEnum(position);
		return viewType == ViewType.ITEM;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Item getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// None of the Item classes override hashCode, so this is the object's identity hash.
		return items.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		switch (getItemViewTypeEnum(position))
		{
			case ITEM:
				return getItemView(position, convertView, parent);
			case HEADER:
				return getHeaderView(position, convertView, parent);
			case LOGO_ROW:
				return getLogoRow(position, convertView, parent);
		}

		// Reached only if a ViewType constant is added without a matching case.
		throw new RuntimeException("unknown view type");
	}

	private View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		// A null convertView means no recycled row is available. The new row stores its ViewHolder
		// as a tag so later rebinds skip findViewById, and recycled rows come back only for the
		// same view type, so the tag cast matches.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item_event_header, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		HeaderItem entry = (HeaderItem) getItem(position);
		holder.title.setText(entry.getTitle());
		return convertView;
	}

	private View getLogoRow(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item_logo_row, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.logo_image);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();

		final LogoItem entry = (LogoItem) getItem(position);
		holder.image.setImageResource(entry.getImageResourceId());
		return convertView;
	}

	private View getItemView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item_event, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.whenAndWhere = (TextView) convertView.findViewById(R.id.placeOfEvent);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.favoriteButton = convertView.findViewById(R.id.favorite);
			holder.buyTicketButton = (FrameLayout) convertView.findViewById(R.id.buy_ticket);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// getView routes here only for rows that are neither header nor logo row, which is what
		// makes this cast hold.
		final EventData event = ((EntryItem) getItem(position)).getEntry();

		holder.title.setText(event.title);

		// For example, a 14:30 start at Main Stage gives "14.30 Main Stage"; a full-day event
		// shows the event_full_day string instead of the time.
		StringBuilder whenAndWhere = new StringBuilder(dateTag(event));
		if (event.place != null)
		{
			whenAndWhere.append(" ");
			whenAndWhere.append(event.place);
		}

		holder.whenAndWhere.setText(whenAndWhere);

		holder.favoriteButton.setActivated(event.isFavorite);
		// Listeners are set again on every bind because the row may be recycled from another
		// event. A click flips the flag on the EventData, updates the button state and saves the
		// change through EventProvider.
		holder.favoriteButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				event.isFavorite = !event.isFavorite;
				v.setActivated(event.isFavorite);
				eventProvider.setFavorite(event, event.isFavorite);
			}
		});

		holder.buyTicketButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				context.startActivity(DetailActivity.intentUrl(context, event.title, event.linkForBuy));
			}
		});

		if (event.hasTicketsAvailable())
		{
			holder.buyTicketButton.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE keeps the button's space, so the row layout stays the same whether or not
			// tickets are available.
			holder.buyTicketButton.setVisibility(View.INVISIBLE);
		}

		listImageLoader.load(R.drawable.events_item_placeholder, event.thumbnailUrl, holder.image);
		return convertView;
	}

	private String dateTag(EventData event)
	{
		if (event.isFullDay)
		{
			return context.getString(R.string.event_full_day);
		}
		else
		{
			return df.format(event.startTime.getTime());
		}
	}

	public void addLogoItemAtPosition(Item item, int position)
	{
		// As with removal, a position equal to or beyond the size is ignored, so this cannot
		// append after the last row. Any Item type is accepted.
		if (position < items.size())
		{
			items.add(position, item);
			notifyDataSetChanged();
		}
	}

	public static class EntryItem implements Item
	{
		private EventData entry;

		public EntryItem(EventData entry)
		{
			this.entry = entry;
		}

		public EventData getEntry()
		{
			return entry;
		}

		@Override
		public boolean isHeader()
		{
			return false;
		}

		@Override
		public boolean isLogoRow()
		{
			return false;
		}
	}

	/**
	 * getItemViewTypeEnum tests isHeader first, so a true header answer takes precedence over
	 * isLogoRow.
	 */
	public interface Item
	{
		boolean isHeader();

		boolean isLogoRow();
	}

	public static class HeaderItem implements Item
	{
		private String title;

		public HeaderItem(String title)
		{
			this.title = title;
		}

		public String getTitle()
		{
			return title;
		}

		@Override
		public boolean isHeader()
		{
			return true;
		}

		@Override
		public boolean isLogoRow()
		{
			return false;
		}
	}

	public static class LogoItem implements Item
	{
		private int imageResourceId;

		public LogoItem(int imageResourceId)
		{
			this.imageResourceId = imageResourceId;
		}

		public int getImageResourceId()
		{
			return imageResourceId;
		}

		@Override
		public boolean isHeader()
		{
			return false;
		}

		@Override
		public boolean isLogoRow()
		{
			return true;
		}
	}

	/**
	 * Header rows fill only title, logo rows only image, and event rows all five fields.
	 */
	private class ViewHolder
	{
		TextView title;
		TextView whenAndWhere;
		ImageView image;
		View favoriteButton;
		FrameLayout buyTicketButton;
	}

	/**
	 * The order of the constants sets the ordinals that are reported to the list as view types.
	 */
	private enum ViewType
	{
		HEADER, ITEM, LOGO_ROW
	}
}
