/*
 * Declares the festival backend's endpoints for Retrofit, each returning an rx Observable. The
 * GETs come back as arrays of data records parsed by Gson, and the form-encoded POSTs hand the raw
 * Response to the caller. No request goes out until the Observable is subscribed.
 */
package no.privotra.festival.bl.http_api;

import no.privotra.festival.bl.config.FestivalConfigData;
import no.privotra.festival.bl.event.EventData;
import no.privotra.festival.bl.info.InfoData;
import no.privotra.festival.bl.news.NewsData;
import no.privotra.festival.bl.partners.PartnersData;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

/**
 * The festival backend. hasPassword and login answer with a body that says "true" for yes.
 */
public interface HttpApi {

	/**
	 * A raw Response, so the caller reads the body as text instead of having Gson parse it.
	 */
	@GET("/api/hasPassword")
	Observable<Response> hasPassword();

	@FormUrlEncoded
	@POST("/api/login")
	Observable<Response> login(@Field("hash") String hash);

	@GET("/api/appConfig")
	Observable<FestivalConfigData[]> appConfig();

	@GET("/api/event")
	Observable<EventData[]> event();

	@GET("/api/info")
	Observable<InfoData[]> info();

	@GET("/api/news")
	Observable<NewsData[]> news();

	@GET("/api/partners")
	Observable<PartnersData[]> partners();

	/**
	 * The boolean form field is sent as the text true or false.
	 */
	@FormUrlEncoded
	@POST("/api/eventStart")
	Observable<Response> eventStart(@Field("eventId") String eventId, @Field("favourite") boolean favourite, @Field("pushToken") String pushToken);

	@FormUrlEncoded
	@POST("/api/registerForPushes")
	Observable<Response> registerForPushes(@Field("token") String token);
}
