/*
 * Dagger binding that builds InstagramProvider by constructor injection. attach must run before
 * get, because it resolves the InstagramApi binding that get dereferences. getDependencies reports
 * that binding so the graph can link it.
 */
package no.privotra.festival.bl.social;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.InstagramApi;

public final class InstagramProvider$$InjectAdapter extends Binding<InstagramProvider> implements Provider<InstagramProvider> {
  private Binding<InstagramApi> instagramApi;

  public InstagramProvider$$InjectAdapter() {
    super("no.privotra.festival.bl.social.InstagramProvider", "members/no.privotra.festival.bl.social.InstagramProvider", true, InstagramProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string must match the binding key under which InstagramApi is provided.
    instagramApi = (Binding<InstagramApi>) linker.requestBinding("no.privotra.festival.bl.http_api.InstagramApi", InstagramProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(instagramApi);
  }

  @Override
  public InstagramProvider get() {
    // Constructs a new provider on every call.
    return new InstagramProvider(instagramApi.get());
  }

}
