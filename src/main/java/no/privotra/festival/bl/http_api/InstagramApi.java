/*
 * Fetches a page of Instagram images as an Rx Observable of InstagramImageResponse. images first
 * takes the configured hashtag from FestivalConfigProvider. For each hashtag emitted it calls
 * InstagramApiRaw with maxTagId, reads the raw Retrofit response body as UTF-8 text and hands it
 * to InstagramImageResponse.fromJson.
 */
package no.privotra.festival.bl.http_api;

import java.io.IOException;

import javax.inject.Inject;

import no.privotra.festival.bl.config.FestivalConfigProvider;
import no.privotra.festival.bl.exception.NetworkException;
import no.privotra.festival.bl.social.InstagramImageResponse;

import okio.BufferedSource;
import okio.Okio;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

public class InstagramApi {
    private InstagramApiRaw instagramApiRaw;
    private FestivalConfigProvider configProvider;

    @Inject
    public InstagramApi(final InstagramApiRaw instagramApiRaw, final FestivalConfigProvider configProvider) {
        this.instagramApiRaw = instagramApiRaw;
        this.configProvider = configProvider;
    }

    /**
     * maxTagId goes unchanged to InstagramApiRaw.instagramImages, once for every value the hashtag
     * Observable emits.
     */
    public Observable<InstagramImageResponse> images(final String maxTagId) {
        return configProvider.instagramHashTag().flatMap(new Func1<String, Observable<? extends InstagramImageResponse>>() {
            @Override
            public Observable<? extends InstagramImageResponse> call(final String instagramHashTag) {
                return instagramApiRaw.instagramImages(maxTagId).map(new Func1<Response, InstagramImageResponse>() {
                    @Override
                    public InstagramImageResponse call(final Response response) {
                        try {
                            // Okio buffers the body stream so the whole body can be read into one
                            // string with a single readUtf8 call.
                            final BufferedSource bufferedSource = Okio.buffer(Okio.source(response.getBody().in()));
                            final String jsonBody = bufferedSource.readUtf8();
                            return InstagramImageResponse.fromJson(jsonBody);
                        } catch (IOException e) {
                            // An IOException while reading becomes an unchecked NetworkException.
                            // Because it is thrown inside map, Rx delivers it to the subscriber's
                            // onError instead of crashing the caller.
                            throw new NetworkException(e);
                        }
                    }
                });
            }
        });
    }
}
