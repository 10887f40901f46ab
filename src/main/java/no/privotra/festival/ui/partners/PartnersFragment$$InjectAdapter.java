/*
 * Supplies PartnersFragment instances to the dependency graph and fills their subscription helper,
 * partners provider and adapter fields. attach has the linker resolve the three field bindings
 * first. get then builds a fragment with the no-argument constructor and hands it to
 * injectMembers, which pulls one value from each binding.
 */
package no.privotra.festival.ui.partners;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.partners.PartnersProvider;
import no.privotra.festival.ui.util.SubscriptionHelper;

public final class PartnersFragment$$InjectAdapter extends Binding<PartnersFragment> implements Provider<PartnersFragment>, MembersInjector<PartnersFragment> {
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<PartnersProvider> partnersProvider;
  private Binding<PartnersAdapter> adapter;

  public PartnersFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call yields a new fragment.
    super("no.privotra.festival.ui.partners.PartnersFragment", "members/no.privotra.festival.ui.partners.PartnersFragment", false, PartnersFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", PartnersFragment.class, getClass().getClassLoader());
    partnersProvider = (Binding<PartnersProvider>) linker.requestBinding("no.privotra.festival.bl.partners.PartnersProvider", PartnersFragment.class, getClass().getClassLoader());
    adapter = (Binding<PartnersAdapter>) linker.requestBinding("no.privotra.festival.ui.partners.PartnersAdapter", PartnersFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set because they are field dependencies; the constructor takes
    // none, so the get set stays empty.
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(partnersProvider);
    injectMembersBindings.add(adapter);
  }

  @Override
  public PartnersFragment get() {
    PartnersFragment result = new PartnersFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PartnersFragment object) {
    // Each field is read from its binding at injection time, so attach must have run first or
    // these bindings are still null.
    object.subscriptionHelper = subscriptionHelper.get();
    object.partnersProvider = partnersProvider.get();
    object.adapter = adapter.get();
  }
}
