/*
 * Supplies festival-wide settings from a config that combines a locally cached copy with a fresh
 * server copy through RxUtils.localRemoteMerge. Each download is written back to FileCache under
 * "app_config", and that copy is read again on a later load. The combined stream is built once and
 * shared, and the public accessors only map single fields out of it.
 */
package no.privotra.festival.bl.config;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;
import no.privotra.festival.bl.util.RxUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class FestivalConfigProvider {

	private HttpApi httpApi;
	private Gson gson;
	private FileCache fileCache;
	private Observable<FestivalConfigData> configObs;

	@Inject
	public FestivalConfigProvider(HttpApi httpApi, Gson gson, FileCache fileCache) {
		this.httpApi = httpApi;
		this.gson = gson;
		this.fileCache = fileCache;
	}

	private Observable<FestivalConfigData> config() {
		// Built lazily on first use and then reused. cache() makes every subscriber share one file
		// read and one network request for this provider's lifetime.
		if (configObs == null) {
			configObs = RxUtils.localRemoteMerge(
					RxUtils.singleAction(new Callable<FestivalConfigData[]>() {
						@Override
						public FestivalConfigData[] call() throws Exception {
							return gson.fromJson(fileCache.get("app_config"), FestivalConfigData[].class);
						}
					}),
					httpApi.appConfig().doOnNext(new Action1<FestivalConfigData[]>() {
						@Override
						public void call(FestivalConfigData[] festivalConfigDatas) {
							fileCache.set("app_config", gson.toJson(festivalConfigDatas));
						}
					})
			).map(new Func1<FestivalConfigData[], FestivalConfigData>() {
				@Override
				public FestivalConfigData call(FestivalConfigData[] festivalConfigDatas) {
					// Only the first array element is used; an empty array throws here, and the
					// stream delivers that as an error.
					return festivalConfigDatas[0];
				}
			}).cache();
		}

		return configObs;
	}

	public Observable<String> instagramHashTag() {
		return config().map(new Func1<FestivalConfigData, String>() {
			@Override
			public String call(FestivalConfigData festivalConfigData) {
				return festivalConfigData.instagramHashTag;
			}
		}).onErrorResumeNext(Observable.from("festival")).distinct();
	}

	/**
	 * No error fallback here, so load or parse errors reach the subscriber.
	 */
	public Observable<String> kmlUrl() {
		return config().map(new Func1<FestivalConfigData, String>() {
			@Override
			public String call(FestivalConfigData festivalConfigData) {
				return festivalConfigData.kmlUrl;
			}
		}).distinct();
	}
}
