/*
 * Supplies the news list from two sources combined by RxUtils.localRemoteMerge: a JSON copy held
 * in FileCache and the HTTP API. API results are trimmed first and then written back to the cache
 * under the key "news", so the next local read sees cleaned data. news(id) reuses that stream and
 * picks one item out of each emitted array.
 */
package no.privotra.festival.bl.news;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;
import no.privotra.festival.bl.util.RxUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewsProvider {

	private HttpApi httpApi;
	private Gson gson;
	private FileCache fileCache;

	@Inject
	public NewsProvider(HttpApi httpApi, Gson gson, FileCache fileCache) {
		this.httpApi = httpApi;
		this.gson = gson;
		this.fileCache = fileCache;
	}

	public Observable<NewsData[]> news() {
		return RxUtils.localRemoteMerge(
			RxUtils.singleAction(new Callable<NewsData[]>() {
				@Override
				public NewsData[] call() throws Exception {
					return gson.fromJson(fileCache.get("news"), NewsData[].class);
				}
			}),

			httpApi.news()
				.map(FIX_UNTRIMMED_API_RESULT)
				.doOnNext(new Action1<NewsData[]>() {
					@Override
					public void call(NewsData[] newsData) {
						// Because this runs after trimming, the cached JSON is already trimmed.
						fileCache.set("news", gson.toJson(newsData));
					}
				})
		);
	}

	public Observable<NewsData> news(final String newsId) {
		return news().map(new Func1<NewsData[], NewsData>() {
			@Override
			public NewsData call(NewsData[] input) {
				for (NewsData item : input) {
					// Each item must have a non-null id, or this comparison throws.
					if (item.id.equals(newsId)) {
						return item;
					}
				}

				// When no item in that array matches, null is emitted rather than an error.
				return null;
			}
		});
	}

	/**
	 * Changes the API's array in place and returns the same array, trimming every string field.
	 * The date field is left as it is.
	 */
	private final Func1<NewsData[], NewsData[]> FIX_UNTRIMMED_API_RESULT = new Func1<NewsData[], NewsData[]>() {
		@Override
		public NewsData[] call(NewsData[] input) {
			for (NewsData item : input) {
				item.category = trim(item.category);
				item.content = trim(item.content);
				item.id = trim(item.id);
				item.color = trim(item.color);
				item.detailsUrl = trim(item.detailsUrl);
				item.thumbnailUrl = trim(item.thumbnailUrl);
				item.title = trim(item.title);
			}

			return input;
		}

		private String trim(String string) {
			if (string == null) {
				return null;
			}
			return string.trim();
		}
	};

}
