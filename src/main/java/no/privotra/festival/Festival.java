/*
 * Builds the dependency graph when Android creates the application. onCreate creates an
 * ObjectGraph from Module and stores it in a static Injector, which Injector.obtain reads back
 * through injector(). Module supplies the application as Context, a Gson with the backend date
 * format, one OkHttpClient, display metrics, and two Retrofit APIs built on that client and Gson.
 * injector() returns null until onCreate has run.
 */
package no.privotra.festival;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import dagger.ObjectGraph;
import dagger.Provides;

import javax.inject.Singleton;

import no.privotra.festival.bl.config.FestivalConfigProvider;
import no.privotra.festival.bl.event.EventProvider;
import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.http_api.InstagramApiRaw;
import no.privotra.festival.bl.social.InstagramProvider;
import no.privotra.festival.bl.util.DatabaseHelper;
import no.privotra.festival.bl.util.FileCache;
import no.privotra.festival.privotra.R;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * The application: builds the object graph that every activity and service adds its module to.
 */
public class Festival extends Application {

	/**
	 * Static so that it outlives activities; onCreate sets it once per process.
	 */
	private static Injector injector;

	@Override
	public void onCreate() {
		super.onCreate();
		injector = new Injector(ObjectGraph.create(new Module(this)));
	}

	static Injector injector() {
		return injector;
	}

	/**
	 * Root module; the @Singleton providers listed in injects live in this graph, one per app.
	 */
	@dagger.Module(
			injects = {
					FestivalConfigProvider.class,
					EventProvider.class,
					InstagramProvider.class,
					DatabaseHelper.class,
					FileCache.class
			},
			library = true
	)
	public static class Module {

		/**
		 * Dates as the backend writes them; FileCache keeps what this Gson writes.
		 */
		static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

		// The application serves both as the provided Context and as the source of resources and
		// the endpoint string.
		private final Festival application;

		Module(Festival application) {
			this.application = application;
		}

		@Provides
		@Singleton
		Context context() {
			return application;
		}

		@Provides
		@Singleton
		Gson gson() {
			// The pattern has no time zone, so dates are read and written in the device's default
			// zone.
			return new GsonBuilder().setDateFormat(DATE_FORMAT).create();
		}

		@Provides
		@Singleton
		OkHttpClient okHttpClient() {
			return new OkHttpClient();
		}

		@Provides
		DisplayMetrics displayMetrics() {
			// Not cached: each call reads the metrics from the application's resources at that
			// moment.
			return application.getResources().getDisplayMetrics();
		}

		@Provides
		@Singleton
		HttpApi httpApi(OkHttpClient client, Gson gson) {
			// Each API gets its own RestAdapter, but both use the same endpoint, client and Gson.
			return restAdapter(client, gson).create(HttpApi.class);
		}

		@Provides
		@Singleton
		InstagramApiRaw instagramApiRaw(OkHttpClient client, Gson gson) {
			return restAdapter(client, gson).create(InstagramApiRaw.class);
		}

		private RestAdapter restAdapter(OkHttpClient client, Gson gson) {
			// The base URL comes from the api_endpoint string resource, and the paths in HttpApi
			// and InstagramApiRaw are appended to it.
			return new RestAdapter.Builder()
					.setEndpoint(application.getString(R.string.api_endpoint))
					.setClient(new OkClient(client))
					.setConverter(new GsonConverter(gson))
					.build();
		}
	}
}
