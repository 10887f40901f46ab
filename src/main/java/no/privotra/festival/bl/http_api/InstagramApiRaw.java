package no.privotra.festival.bl.http_api;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * One page of Instagram images for the festival's hashtag, as the backend relays it; a null
 * maxTagId asks for the first page.
 */
public interface InstagramApiRaw {

	@GET("/api/instagram")
	Observable<Response> instagramImages(@Query("max_tag_id") String maxTagId);
}
