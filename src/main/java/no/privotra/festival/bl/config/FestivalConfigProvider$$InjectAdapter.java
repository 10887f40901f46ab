/*
 * Dagger binding that constructs FestivalConfigProvider. attach requests the HttpApi, Gson and
 * FileCache bindings from the linker, and getDependencies lists those three so the graph can link
 * them. get resolves each one and calls the constructor in that parameter order.
 */
package no.privotra.festival.bl.config;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;

/**
 * Dagger binding for FestivalConfigProvider.
 */
public final class FestivalConfigProvider$$InjectAdapter extends Binding<FestivalConfigProvider>
    implements Provider<FestivalConfigProvider> {
  private Binding<HttpApi> httpApi;
  private Binding<Gson> gson;
  private Binding<FileCache> fileCache;

  public FestivalConfigProvider$$InjectAdapter() {
    // The true flag marks this binding as singleton, matching @Singleton on
    // FestivalConfigProvider, so the graph hands out one shared instance.
    super("no.privotra.festival.bl.config.FestivalConfigProvider", "members/no.privotra.festival.bl.config.FestivalConfigProvider", true, FestivalConfigProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    httpApi = (Binding<HttpApi>) linker.requestBinding("no.privotra.festival.bl.http_api.HttpApi", FestivalConfigProvider.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", FestivalConfigProvider.class, getClass().getClassLoader());
    fileCache = (Binding<FileCache>) linker.requestBinding("no.privotra.festival.bl.util.FileCache", FestivalConfigProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpApi);
    getBindings.add(gson);
    getBindings.add(fileCache);
  }

  @Override
  public FestivalConfigProvider get() {
    // Arguments follow the constructor's order: httpApi, gson, fileCache.
    return new FestivalConfigProvider(httpApi.get(), gson.get(), fileCache.get());
  }

}
