/*
 * Dagger binding that builds BitmapMarkerDownloader by constructor injection from an OkHttpClient
 * and a Lazy DisplayMetrics. attach resolves both through the Linker, getDependencies reports
 * them, and get passes their values to the constructor, so attach has to run first.
 */
package no.privotra.festival.bl.map;

import android.util.DisplayMetrics;

import com.squareup.okhttp.OkHttpClient;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<BitmapMarkerDownloader>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Injecting BitmapMarkerDownloader
 */
public final class BitmapMarkerDownloader$$InjectAdapter extends Binding<BitmapMarkerDownloader> implements Provider<BitmapMarkerDownloader> {
  private Binding<OkHttpClient> httpClient;
  private Binding<Lazy<DisplayMetrics>> displayMetrics;

  public BitmapMarkerDownloader$$InjectAdapter() {
    // false means the binding is not a singleton, so each get yields a new downloader with its own
    // empty bitmap cache.
    super("no.privotra.festival.bl.map.BitmapMarkerDownloader", "members/no.privotra.festival.bl.map.BitmapMarkerDownloader", false, no.privotra.festival.bl.map.BitmapMarkerDownloader.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    httpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", no.privotra.festival.bl.map.BitmapMarkerDownloader.class, getClass().getClassLoader());
    // The key names dagger.Lazy, so the downloader receives a wrapper. DisplayMetrics is resolved
    // only when its get is first called, in getBitmapMetrics.
    displayMetrics = (Binding<Lazy<DisplayMetrics>>) linker.requestBinding("dagger.Lazy<android.util.DisplayMetrics>", no.privotra.festival.bl.map.BitmapMarkerDownloader.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpClient);
    getBindings.add(displayMetrics);
  }

  @Override
  public no.privotra.festival.bl.map.BitmapMarkerDownloader get() {
    return new no.privotra.festival.bl.map.BitmapMarkerDownloader(httpClient.get(), displayMetrics.get());
  }

}
