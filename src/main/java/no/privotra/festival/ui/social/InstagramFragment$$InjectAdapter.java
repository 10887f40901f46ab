/*
 * Creates InstagramFragment instances and fills their four injected fields: subscription helper,
 * Instagram provider, festival config provider and image adapter. attach asks the linker for each
 * binding by key, and getDependencies reports them all as members dependencies. get builds a
 * fragment with its no-argument constructor, and injectMembers copies a value from each binding
 * into the matching field.
 */
package no.privotra.festival.ui.social;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.config.FestivalConfigProvider;
import no.privotra.festival.bl.social.InstagramProvider;
import no.privotra.festival.ui.util.SubscriptionHelper;

public final class InstagramFragment$$InjectAdapter extends Binding<InstagramFragment> implements Provider<InstagramFragment>, MembersInjector<InstagramFragment> {
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<InstagramProvider> instagramProvider;
  private Binding<FestivalConfigProvider> configProvider;
  private Binding<InstagramAdapter> adapter;

  public InstagramFragment$$InjectAdapter() {
    // Passing false makes this a non-singleton binding, so each get returns a fresh fragment.
    super("no.privotra.festival.ui.social.InstagramFragment", "members/no.privotra.festival.ui.social.InstagramFragment", false, InstagramFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", InstagramFragment.class, getClass().getClassLoader());
    instagramProvider = (Binding<InstagramProvider>) linker.requestBinding("no.privotra.festival.bl.social.InstagramProvider", InstagramFragment.class, getClass().getClassLoader());
    configProvider = (Binding<FestivalConfigProvider>) linker.requestBinding("no.privotra.festival.bl.config.FestivalConfigProvider", InstagramFragment.class, getClass().getClassLoader());
    // The adapter key has no qualifier; the adapter's own binding in turn needs the
    // Activity-qualified Context.
    adapter = (Binding<InstagramAdapter>) linker.requestBinding("no.privotra.festival.ui.social.InstagramAdapter", InstagramFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(instagramProvider);
    injectMembersBindings.add(configProvider);
    injectMembersBindings.add(adapter);
  }

  @Override
  public InstagramFragment get() {
    InstagramFragment result = new InstagramFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InstagramFragment object) {
    // attach must run before this, since each field is read with get on a binding that attach set.
    object.subscriptionHelper = subscriptionHelper.get();
    object.instagramProvider = instagramProvider.get();
    object.configProvider = configProvider.get();
    object.adapter = adapter.get();
  }
}
