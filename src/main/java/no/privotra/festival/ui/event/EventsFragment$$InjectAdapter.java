/*
 * Creates and field-injects EventsFragment for Dagger. attach must run first: it asks the linker
 * for the bindings of the four injected types by their type names. getDependencies reports those
 * bindings as member-injection dependencies. injectMembers copies each binding's value into the
 * fragment's package-private fields, and get builds a new fragment through its no-argument
 * constructor and injects it.
 */
package no.privotra.festival.ui.event;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.event.EventProvider;
import no.privotra.festival.bl.pushes.PushProvider;
import no.privotra.festival.ui.util.SubscriptionHelper;

/**
 * A {@code Binding<InjectedClass>} implementation which satisfies
 * Dagger's requirement to inject the transitive dependencies of
 * {@code InjectedClass}. This class is instantiated by Dagger and not
 * used directly.
 */
public final class EventsFragment$$InjectAdapter extends Binding<EventsFragment>
    implements Provider<EventsFragment>, MembersInjector<EventsFragment> {
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<EventProvider> eventProvider;
  private Binding<EventsAdapter> adapter;
  private Binding<PushProvider> pushProvider;

  public EventsFragment$$InjectAdapter() {
    // Passes the provider key, the members key, false so the binding is not a singleton, and
    // EventsFragment as the class that requires the dependencies.
    super("no.privotra.festival.ui.event.EventsFragment", "members/no.privotra.festival.ui.event.EventsFragment", false, EventsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", EventsFragment.class, getClass().getClassLoader());
    eventProvider = (Binding<EventProvider>) linker.requestBinding("no.privotra.festival.bl.event.EventProvider", EventsFragment.class, getClass().getClassLoader());
    adapter = (Binding<EventsAdapter>) linker.requestBinding("no.privotra.festival.ui.event.EventsAdapter", EventsFragment.class, getClass().getClassLoader());
    pushProvider = (Binding<PushProvider>) linker.requestBinding("no.privotra.festival.bl.pushes.PushProvider", EventsFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member dependencies only, because the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(eventProvider);
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(pushProvider);
  }

  @Override
  public EventsFragment get() {
    EventsFragment result = new EventsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventsFragment object) {
    // Fills fields that must stay non-private in EventsFragment and keep these names.
    object.subscriptionHelper = subscriptionHelper.get();
    object.eventProvider = eventProvider.get();
    object.adapter = adapter.get();
    object.pushProvider = pushProvider.get();
  }

}
