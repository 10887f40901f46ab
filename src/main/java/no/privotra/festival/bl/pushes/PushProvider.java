/*
 * Passes a push token to HttpApi.registerForPushes and returns that Observable of the raw Retrofit
 * Response unchanged, so callers decide how to subscribe and handle errors.
 */
package no.privotra.festival.bl.pushes;

import javax.inject.Inject;

import no.privotra.festival.bl.http_api.HttpApi;

import retrofit.client.Response;

import rx.Observable;

public class PushProvider {

    private final HttpApi httpApi;

    @Inject
    public PushProvider(final HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    public Observable<Response> registerForPushes(final String token) {
        return this.httpApi.registerForPushes(token);
    }
}
