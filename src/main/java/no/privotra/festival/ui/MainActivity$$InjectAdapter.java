package no.privotra.festival.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.FestivalConfig;
import no.privotra.festival.ui.base.BaseActivity;

/**
 * A {@code Binding<MainActivity>} implementation which satisfies Dagger's
 * requirements for injection on that type.  This class is public in order that
 * the Dagger runtime may inspect it for debugging purposes.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  /**
   * Null until attach() runs. get() and injectMembers must only be called after linking.
   */
  private Binding<FestivalConfig> festivalConfig;
  private Binding<BaseActivity> supertype;

  public MainActivity$$InjectAdapter() {
    super("no.privotra.festival.ui.MainActivity", "members/no.privotra.festival.ui.MainActivity", false, MainActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    festivalConfig = (Binding<FestivalConfig>) linker.requestBinding("no.privotra.festival.FestivalConfig", MainActivity.class, getClass().getClassLoader());
    // The false and true flags let BaseActivity have no injections of its own and mark it as a
    // library binding.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/no.privotra.festival.ui.base.BaseActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to acquire dependencies at injector creation time.
   * Collects the complete set of ObjectGraph dependencies for injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are member dependencies; nothing is passed to the constructor.
    injectMembersBindings.add(festivalConfig);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance of MainActivity.
   * Invoked whenever this binding's key is requested from within
   * or outside an {@code ObjectGraph}.  All dependencies of the requested
   * instance are already available, and will be injected before returning.
   */
  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   * Invoked by {@code get()}, all dependencies of the requested instance
   * are already available.
   */
  @Override
  public void injectMembers(MainActivity object) {
    // The own field is set before the superclass members are injected.
    object.festivalConfig = festivalConfig.get();
    supertype.injectMembers(object);
  }
}
