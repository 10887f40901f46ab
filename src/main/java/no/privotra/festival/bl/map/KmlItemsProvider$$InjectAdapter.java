/*
 * Dagger binding that builds KmlItemsProvider by constructor injection from four dependencies: an
 * OkHttpClient, StylesParser, PlaceMarkParser and FestivalConfigProvider. attach asks the Linker
 * for each by its key string, and getDependencies adds all four to the graph's set of get
 * bindings. get calls their get methods in the constructor's argument order.
 */
package no.privotra.festival.bl.map;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.config.FestivalConfigProvider;

/**
 * A {@code Binding<KmlItemsProvider>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Injecting KmlItemsProvider
 */
public final class KmlItemsProvider$$InjectAdapter extends Binding<KmlItemsProvider> implements Provider<KmlItemsProvider> {
  private Binding<OkHttpClient> httpClient;
  private Binding<StylesParser> stylesParser;
  private Binding<PlaceMarkParser> placeMarkParser;
  private Binding<FestivalConfigProvider> configProvider;

  public KmlItemsProvider$$InjectAdapter() {
    // false keeps the binding unscoped, so each get creates a KmlItemsProvider whose mapIcons have
    // not yet been loaded.
    super("no.privotra.festival.bl.map.KmlItemsProvider", "members/no.privotra.festival.bl.map.KmlItemsProvider", false, no.privotra.festival.bl.map.KmlItemsProvider.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names KmlItemsProvider as the requiring class, and this binding's class loader
    // is used to find the dependency's binding.
    httpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", no.privotra.festival.bl.map.KmlItemsProvider.class, getClass().getClassLoader());
    stylesParser = (Binding<StylesParser>) linker.requestBinding("no.privotra.festival.bl.map.StylesParser", no.privotra.festival.bl.map.KmlItemsProvider.class, getClass().getClassLoader());
    placeMarkParser = (Binding<PlaceMarkParser>) linker.requestBinding("no.privotra.festival.bl.map.PlaceMarkParser", no.privotra.festival.bl.map.KmlItemsProvider.class, getClass().getClassLoader());
    configProvider = (Binding<FestivalConfigProvider>) linker.requestBinding("no.privotra.festival.bl.config.FestivalConfigProvider", no.privotra.festival.bl.map.KmlItemsProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reporting all four lets the graph link and check them before get is ever called.
    getBindings.add(httpClient);
    getBindings.add(stylesParser);
    getBindings.add(placeMarkParser);
    getBindings.add(configProvider);
  }

  @Override
  public no.privotra.festival.bl.map.KmlItemsProvider get() {
    return new no.privotra.festival.bl.map.KmlItemsProvider(httpClient.get(), stylesParser.get(), placeMarkParser.get(), configProvider.get());
  }

}
