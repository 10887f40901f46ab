/*
 * Dagger binding that builds InstagramApi by constructor injection. attach asks the Linker for the
 * InstagramApiRaw and FestivalConfigProvider bindings, and getDependencies reports those two to
 * the graph. get calls each one's get and passes the results to the constructor, so attach must
 * have run before get.
 */
package no.privotra.festival.bl.http_api;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.config.FestivalConfigProvider;

/**
 * A {@code Binding<InstagramApi>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Injecting InstagramApi
 */
public final class InstagramApi$$InjectAdapter extends Binding<InstagramApi> implements Provider<InstagramApi> {
  private Binding<InstagramApiRaw> instagramApiRaw;
  private Binding<FestivalConfigProvider> configProvider;

  public InstagramApi$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, the class, and false for the
    // scope. false means the binding is not a singleton, so each get builds a new InstagramApi.
    super("no.privotra.festival.bl.http_api.InstagramApi", "members/no.privotra.festival.bl.http_api.InstagramApi", false, no.privotra.festival.bl.http_api.InstagramApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    instagramApiRaw = (Binding<InstagramApiRaw>) linker.requestBinding("no.privotra.festival.bl.http_api.InstagramApiRaw", no.privotra.festival.bl.http_api.InstagramApi.class, getClass().getClassLoader());
    configProvider = (Binding<FestivalConfigProvider>) linker.requestBinding("no.privotra.festival.bl.config.FestivalConfigProvider", no.privotra.festival.bl.http_api.InstagramApi.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(instagramApiRaw);
    getBindings.add(configProvider);
  }

  @Override
  public no.privotra.festival.bl.http_api.InstagramApi get() {
    return new no.privotra.festival.bl.http_api.InstagramApi(instagramApiRaw.get(), configProvider.get());
  }

}
