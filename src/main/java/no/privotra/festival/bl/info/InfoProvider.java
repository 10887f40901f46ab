/*
 * Supplies the festival information entries from two sources. One is a cached JSON copy read from
 * FileCache under the key "information". The other is a live HttpApi call whose results are
 * written back as JSON under the same key. RxUtils.localRemoteMerge combines the two streams.
 */
package no.privotra.festival.bl.info;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;
import no.privotra.festival.bl.util.RxUtils;

import rx.Observable;
import rx.functions.Action1;

public class InfoProvider {

    private HttpApi httpApi;
    private Gson gson;
    private FileCache fileCache;

    @Inject
    public InfoProvider(final HttpApi httpApi, final Gson gson, final FileCache fileCache) {
        this.httpApi = httpApi;
        this.gson = gson;
        this.fileCache = fileCache;
    }

    public Observable<InfoData[]> info() {

        final Observable<InfoData[]> cache = RxUtils.singleAction(new Callable<InfoData[]>() {
            @Override
            public InfoData[] call() throws Exception {
                final String data = fileCache.get("information");
                // Gson turns the cached string back into the same InfoData array shape that the
                // network path stores, so both sources yield the same type.
                return gson.fromJson(data, InfoData[].class);
            }
        });

        final Observable<InfoData[]> api = httpApi.info().doOnNext(new Action1<InfoData[]>() {
            @Override
            public void call(final InfoData[] infoDatas) {
                fileCache.set("information", gson.toJson(infoDatas));
            }
        });

        return RxUtils.localRemoteMerge(cache, api);
    }
}
