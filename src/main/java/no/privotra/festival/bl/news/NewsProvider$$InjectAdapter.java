/*
 * Dagger binding that builds NewsProvider through its constructor. attach must run before get: it
 * resolves the HttpApi, Gson and FileCache bindings by key. getDependencies reports them so the
 * graph can validate them, and get asks each one for an instance and passes them in constructor
 * order.
 */
package no.privotra.festival.bl.news;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;

public final class NewsProvider$$InjectAdapter extends Binding<NewsProvider> implements Provider<NewsProvider> {
  private Binding<HttpApi> httpApi;
  private Binding<Gson> gson;
  private Binding<FileCache> fileCache;

  public NewsProvider$$InjectAdapter() {
    // The false flag marks the binding as not a singleton.
    super("no.privotra.festival.bl.news.NewsProvider", "members/no.privotra.festival.bl.news.NewsProvider", false, NewsProvider.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    httpApi = (Binding<HttpApi>) linker.requestBinding("no.privotra.festival.bl.http_api.HttpApi", NewsProvider.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", NewsProvider.class, getClass().getClassLoader());
    fileCache = (Binding<FileCache>) linker.requestBinding("no.privotra.festival.bl.util.FileCache", NewsProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpApi);
    getBindings.add(gson);
    getBindings.add(fileCache);
  }

  @Override
  public NewsProvider get() {
    // Each call builds a fresh NewsProvider; whether its dependencies are shared depends on their
    // own bindings.
    return new NewsProvider(httpApi.get(), gson.get(), fileCache.get());
  }

}
