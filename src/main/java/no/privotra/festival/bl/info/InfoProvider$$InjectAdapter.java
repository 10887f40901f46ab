/*
 * Dagger binding that builds InfoProvider by constructor injection. attach looks up the HttpApi,
 * Gson and FileCache bindings through the Linker by their key strings, and getDependencies hands
 * those three to the graph. get calls each binding's get in that order and passes the results to
 * the constructor.
 */
package no.privotra.festival.bl.info;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;

/**
 * A {@code Binding<InfoProvider>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Injecting InfoProvider
 */
public final class InfoProvider$$InjectAdapter extends Binding<InfoProvider> implements Provider<InfoProvider> {
  private Binding<HttpApi> httpApi;
  private Binding<Gson> gson;
  private Binding<FileCache> fileCache;

  public InfoProvider$$InjectAdapter() {
    // false marks the binding as not a singleton, so every get call constructs a new InfoProvider.
    super("no.privotra.festival.bl.info.InfoProvider", "members/no.privotra.festival.bl.info.InfoProvider", false, no.privotra.festival.bl.info.InfoProvider.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // These fields stay null until the Linker calls attach, so get would fail with a
    // NullPointerException if called earlier.
    httpApi = (Binding<HttpApi>) linker.requestBinding("no.privotra.festival.bl.http_api.HttpApi", no.privotra.festival.bl.info.InfoProvider.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", no.privotra.festival.bl.info.InfoProvider.class, getClass().getClassLoader());
    fileCache = (Binding<FileCache>) linker.requestBinding("no.privotra.festival.bl.util.FileCache", no.privotra.festival.bl.info.InfoProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpApi);
    getBindings.add(gson);
    getBindings.add(fileCache);
  }

  @Override
  public no.privotra.festival.bl.info.InfoProvider get() {
    return new no.privotra.festival.bl.info.InfoProvider(httpApi.get(), gson.get(), fileCache.get());
  }

}
