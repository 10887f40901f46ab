/*
 * Dagger binding that builds PartnersProvider through its constructor. attach must run before get:
 * it resolves the HttpApi, Gson and FileCache bindings by key. getDependencies reports them for
 * graph validation, and get fetches an instance of each and passes them in constructor order. The
 * false flag marks the binding as not a singleton.
 */
package no.privotra.festival.bl.partners;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.FileCache;

public final class PartnersProvider$$InjectAdapter extends Binding<PartnersProvider> implements Provider<PartnersProvider> {
  private Binding<HttpApi> httpApi;
  private Binding<Gson> gson;
  private Binding<FileCache> fileCache;

  public PartnersProvider$$InjectAdapter() {
    super("no.privotra.festival.bl.partners.PartnersProvider", "members/no.privotra.festival.bl.partners.PartnersProvider", false, PartnersProvider.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    httpApi = (Binding<HttpApi>) linker.requestBinding("no.privotra.festival.bl.http_api.HttpApi", PartnersProvider.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", PartnersProvider.class, getClass().getClassLoader());
    fileCache = (Binding<FileCache>) linker.requestBinding("no.privotra.festival.bl.util.FileCache", PartnersProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpApi);
    getBindings.add(gson);
    getBindings.add(fileCache);
  }

  @Override
  public PartnersProvider get() {
    // Each call builds a new PartnersProvider from whatever the three bindings return.
    return new PartnersProvider(httpApi.get(), gson.get(), fileCache.get());
  }

}
