/*
 * Dagger binding that builds PushProvider with its single HttpApi dependency. attach must resolve
 * that binding before get runs, and getDependencies reports it so the graph can validate it.
 */
package no.privotra.festival.bl.pushes;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;

public final class PushProvider$$InjectAdapter extends Binding<PushProvider> implements Provider<PushProvider> {
  private Binding<HttpApi> httpApi;

  public PushProvider$$InjectAdapter() {
    super("no.privotra.festival.bl.pushes.PushProvider", "members/no.privotra.festival.bl.pushes.PushProvider", false, PushProvider.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    httpApi = (Binding<HttpApi>) linker.requestBinding("no.privotra.festival.bl.http_api.HttpApi", PushProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(httpApi);
  }

  @Override
  public PushProvider get() {
    // Every call returns a new PushProvider that wraps whatever HttpApi the binding supplies.
    return new PushProvider(httpApi.get());
  }

}
