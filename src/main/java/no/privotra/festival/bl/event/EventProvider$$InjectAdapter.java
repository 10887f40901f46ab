/*
 * Dagger binding for EventProvider. attach looks up bindings for HttpApi, Gson, FileCache and
 * DatabaseHelper, and getDependencies hands all four to the graph for validation and linking. get
 * resolves them and constructs the provider, so linking through attach is required first.
 */
package no.privotra.festival.bl.event;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.DatabaseHelper;
import no.privotra.festival.bl.util.FileCache;

/**
 * Dagger binding for EventProvider.
 */
public final class EventProvider$$InjectAdapter extends Binding<EventProvider>
    implements Provider<EventProvider> {
  private Binding<HttpApi> httpApi;
  private Binding<Gson> gson;
  private Binding<FileCache> fileCache;
  private Binding<DatabaseHelper> databaseHelper;

  public EventProvider$$InjectAdapter() {
    // The true flag marks this binding as singleton, in line with @Singleton on EventProvider, so
    // one instance and its favourites map are shared by the whole graph.
    super("no.privotra.festival.bl.event.EventProvider", "members/no.privotra.festival.bl.event.EventProvider", true, EventProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    httpApi = (Binding<HttpApi>) linker.requestBinding("no.privotra.festival.bl.http_api.HttpApi", EventProvider.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", EventProvider.class, getClass().getClassLoader());
    fileCache = (Binding<FileCache>) linker.requestBinding("no.privotra.festival.bl.util.FileCache", EventProvider.class, getClass().getClassLoader());
    databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("no.privotra.festival.bl.util.DatabaseHelper", EventProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpApi);
    getBindings.add(gson);
    getBindings.add(fileCache);
    getBindings.add(databaseHelper);
  }

  @Override
  public EventProvider get() {
    // Arguments follow the constructor's order: httpApi, gson, fileCache, databaseHelper.
    return new EventProvider(httpApi.get(), gson.get(), fileCache.get(), databaseHelper.get());
  }

}
