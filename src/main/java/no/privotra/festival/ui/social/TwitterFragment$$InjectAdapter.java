/*
 * Provides TwitterFragment instances and injects their subscription helper and festival config
 * provider fields. attach resolves both bindings through the linker. get builds the fragment with
 * its no-argument constructor and passes it to injectMembers, which assigns each field from its
 * binding.
 */
package no.privotra.festival.ui.social;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.config.FestivalConfigProvider;
import no.privotra.festival.ui.util.SubscriptionHelper;

public final class TwitterFragment$$InjectAdapter extends Binding<TwitterFragment> implements Provider<TwitterFragment>, MembersInjector<TwitterFragment> {
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<FestivalConfigProvider> configProvider;

  public TwitterFragment$$InjectAdapter() {
    // The false flag means there is no singleton caching, so each get creates a new fragment.
    super("no.privotra.festival.ui.social.TwitterFragment", "members/no.privotra.festival.ui.social.TwitterFragment", false, TwitterFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", TwitterFragment.class, getClass().getClassLoader());
    configProvider = (Binding<FestivalConfigProvider>) linker.requestBinding("no.privotra.festival.bl.config.FestivalConfigProvider", TwitterFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are field dependencies, so they are reported in the members set and the get set stays
    // empty.
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(configProvider);
  }

  @Override
  public TwitterFragment get() {
    TwitterFragment result = new TwitterFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TwitterFragment object) {
    // Relies on attach having filled both bindings beforehand.
    object.subscriptionHelper = subscriptionHelper.get();
    object.configProvider = configProvider.get();
  }
}
