/*
 * Builds InstagramAdapter instances by constructor injection, passing the Context bound under the
 * Activity qualifier.
 */
package no.privotra.festival.ui.social;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InstagramAdapter$$InjectAdapter extends Binding<InstagramAdapter> implements Provider<InstagramAdapter> {
  private Binding<Context> context;

  public InstagramAdapter$$InjectAdapter() {
    super("no.privotra.festival.ui.social.InstagramAdapter", "members/no.privotra.festival.ui.social.InstagramAdapter", false, InstagramAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key prefixes the Context type with the Activity qualifier, so only a Context bound with
    // that annotation satisfies it.
    context = (Binding<Context>) linker.requestBinding("@no.privotra.festival.ui.Activity()/android.content.Context", InstagramAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Context goes in the get set because it is a constructor argument; there are no fields to
    // inject.
    getBindings.add(context);
  }

  @Override
  public InstagramAdapter get() {
    InstagramAdapter result = new InstagramAdapter(context.get());
    return result;
  }
}
