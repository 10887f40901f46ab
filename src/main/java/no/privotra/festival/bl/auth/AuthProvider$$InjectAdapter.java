/*
 * Dagger binding that builds a new AuthProvider on each request by constructor injection. attach
 * asks the linker for the Context and HttpApi bindings, and getDependencies reports them to the
 * graph. get then resolves both and passes them to the constructor, so attach must have run before
 * get.
 */
package no.privotra.festival.bl.auth;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;

/**
 * Dagger binding for AuthProvider.
 */
public final class AuthProvider$$InjectAdapter extends Binding<AuthProvider>
    implements Provider<AuthProvider> {
  private Binding<Context> context;
  private Binding<HttpApi> httpApi;

  public AuthProvider$$InjectAdapter() {
    // The false flag marks this binding as not singleton, matching AuthProvider, which carries no
    // @Singleton.
    super("no.privotra.festival.bl.auth.AuthProvider", "members/no.privotra.festival.bl.auth.AuthProvider", false, AuthProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", AuthProvider.class, getClass().getClassLoader());
    httpApi = (Binding<HttpApi>) linker.requestBinding("no.privotra.festival.bl.http_api.HttpApi", AuthProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(httpApi);
  }

  @Override
  public AuthProvider get() {
    return new AuthProvider(context.get(), httpApi.get());
  }

}
