package no.privotra.festival.ui.event;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.event.EventProvider;
import no.privotra.festival.ui.util.ListImageLoader;

/**
 * A binding for {@link EventsAdapter} instances. Note that this implementation does not
 * fulfill injections on constructor-injected classes.
 */
public final class EventsAdapter$$InjectAdapter extends Binding<EventsAdapter> implements Provider<EventsAdapter> {
  /**
   * Bindings stay null until attach runs; get must not be called before linking.
   */
  private Binding<Context> context;
  private Binding<EventProvider> eventProvider;
  private Binding<ListImageLoader> listImageLoader;

  public EventsAdapter$$InjectAdapter() {
    super("no.privotra.festival.ui.event.EventsAdapter", "members/no.privotra.festival.ui.event.EventsAdapter", false, EventsAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Key carries the Activity qualifier, so the context bound for Activity is used rather than
    // any plain Context.
    context = (Binding<Context>) linker.requestBinding("@no.privotra.festival.ui.Activity()/android.content.Context", EventsAdapter.class, getClass().getClassLoader());
    eventProvider = (Binding<EventProvider>) linker.requestBinding("no.privotra.festival.bl.event.EventProvider", EventsAdapter.class, getClass().getClassLoader());
    listImageLoader = (Binding<ListImageLoader>) linker.requestBinding("no.privotra.festival.ui.util.ListImageLoader", EventsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    // All three are constructor dependencies, so they go into get; nothing goes into
    // injectMembers.
    get.add(context);
    get.add(eventProvider);
    get.add(listImageLoader);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override public EventsAdapter get() {
    // Each call builds a new adapter from the current dependency values.
    EventsAdapter result = new EventsAdapter(context.get(), eventProvider.get(), listImageLoader.get());
    return result;
  }
}
