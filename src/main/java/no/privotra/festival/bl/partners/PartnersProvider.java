/*
 * Supplies the partner list by merging a JSON copy from FileCache with the HTTP API result through
 * RxUtils.localRemoteMerge. Each API result is written to the cache as it arrives. Unlike the news
 * path, values are cached exactly as the API returned them, without trimming.
 */
package no.privotra.festival.bl.partners;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;
import no.privotra.festival.bl.util.RxUtils;

import rx.Observable;
import rx.functions.Action1;

public class PartnersProvider {

	/**
	 * The cache read and the cache write both use this key, so they must stay the same.
	 */
	private static final String CACHE_KEY = "partners";

	private HttpApi httpApi;
	private Gson gson;
	private FileCache fileCache;

	@Inject
	public PartnersProvider(HttpApi httpApi, Gson gson, FileCache fileCache) {
		this.httpApi = httpApi;
		this.gson = gson;
		this.fileCache = fileCache;
	}

	public Observable<PartnersData[]> partners() {
		return RxUtils.localRemoteMerge(
			RxUtils.singleAction(new Callable<PartnersData[]>() {
				@Override
				public PartnersData[] call() throws Exception {
					return gson.fromJson(fileCache.get(CACHE_KEY), PartnersData[].class);
				}
			}),

			httpApi.partners()
				.doOnNext(new Action1<PartnersData[]>() {
					@Override
					public void call(PartnersData[] input) {
						fileCache.set(CACHE_KEY, gson.toJson(input));
					}
				})
				);
	}
}
