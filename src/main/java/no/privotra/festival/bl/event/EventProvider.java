/*
 * Provides the event list by merging events cached in FileCache with events downloaded through
 * HttpApi using RxUtils.localRemoteMerge. Downloads are trimmed and then written back to the cache
 * under "event". Favourite flags come from an in-memory map that is reloaded from DatabaseHelper
 * whenever the local source runs. setFavorite updates that map, the database and the server.
 */
package no.privotra.festival.bl.event;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.DatabaseHelper;
import no.privotra.festival.bl.util.FileCache;
import no.privotra.festival.bl.util.RxUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class EventProvider {

	private HttpApi httpApi;
	private Gson gson;
	private FileCache fileCache;
	private DatabaseHelper databaseHelper;
	/**
	 * Starts empty, so isFavorite reports false for every event until the local load in event()
	 * replaces it with the database's map.
	 */
	private Map<String, Boolean> favCache = Collections.emptyMap();

	@Inject
	public EventProvider(HttpApi httpApi, Gson gson, FileCache fileCache, DatabaseHelper databaseHelper) {
		this.httpApi = httpApi;
		this.gson = gson;
		this.fileCache = fileCache;
		this.databaseHelper = databaseHelper;
	}

	public Observable<EventData[]> event() {
		return RxUtils.localRemoteMerge(
				RxUtils.singleAction(new Callable<EventData[]>() {
					@Override
					public EventData[] call() throws Exception {
						// Favourites are reloaded before the cached events are parsed, so the
						// flags applied below reflect the database.
						favCache = databaseHelper.getFavoritesHashMap();
						return gson.fromJson(fileCache.get("event"), EventData[].class);
					}
				}),
				httpApi.event()
						.map(FIX_UNTRIMMED_API_RESULT)
						.doOnNext(new Action1<EventData[]>() {
					@Override
					public void call(EventData[] eventDatas) {
						fileCache.set("event", gson.toJson(eventDatas));
					}
				})
		).map(new Func1<EventData[], EventData[]>() {
			@Override
			public EventData[] call(EventData[] eventData) {
				for (EventData data : eventData) {
					data.isFavorite = isFavorite(data);
				}

				return eventData;
			}
		});
	}

	/**
	 * Linear search by id over each emitted array; emits null when no event has that id.
	 */
	public Observable<EventData> event(final String id) {
		return event().map(new Func1<EventData[], EventData>() {
			@Override
			public EventData call(EventData[] eventData) {
				for (EventData data : eventData) {
					if (data.id.equals(id)) {
						return data;
					}
				}

				return null;
			}
		});
	}

	public void setFavorite(EventData ev, Boolean fav) {
		Boolean prevState = favCache.put(ev.id, fav);
		// The database and server are updated only when the id had no entry or its stored value
		// differs.
		if (prevState == null || prevState != fav) {
			databaseHelper.setFavorite(ev.id, fav);
			FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
			// Falls back to "unknown" when no Firebase instance is available.
			String id = instance != null ? instance.getToken() : "unknown";
			// Fire-and-forget: subscribed without handlers, so the result is ignored.
			httpApi.eventStart(ev.id, ev.isFavorite, id).subscribe();
		}
	}

	public boolean isFavorite(EventData data) {
		Boolean fav = favCache.get(data.id);
		if (fav == null) {
			return false;
		} else {
			return fav.booleanValue();
		}
	}

	/**
	 * Trims whitespace from the string fields of downloaded events; null fields stay null.
	 */
	private final Func1<EventData[], EventData[]> FIX_UNTRIMMED_API_RESULT =
			new Func1<EventData[], EventData[]>() {
		@Override
		public EventData[] call(EventData[] eventDatas) {
			for (EventData data : eventDatas) {
				data.color = trim(data.color);
				data.category = trim(data.category);
				data.content = trim(data.content);
				data.detailsUrl = trim(data.detailsUrl);
				data.place = trim(data.place);
				data.id = trim(data.id);
				data.thumbnailUrl = trim(data.thumbnailUrl);
				data.title = trim(data.title);
			}

			return eventDatas;
		}

		private String trim(String input) {
			return input == null ? null : input.trim();
		}
	};
}
