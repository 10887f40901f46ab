package no.privotra.festival.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.auth.AuthProvider;
import no.privotra.festival.ui.base.BaseActivity;
import no.privotra.festival.ui.util.SubscriptionHelper;

/**
 * A {@code Binding<LaunchActivity>} implementation which satisfies Dagger's
 * requirements for injection on that type.  This class is public in order that
 * the Dagger runtime may inspect it for debugging purposes.
 */
public final class LaunchActivity$$InjectAdapter extends Binding<LaunchActivity> implements Provider<LaunchActivity>, MembersInjector<LaunchActivity> {
  /**
   * These stay null until attach() links them, and get() and injectMembers depend on that having
   * happened.
   */
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<AuthProvider> authProvider;
  private Binding<BaseActivity> supertype;

  public LaunchActivity$$InjectAdapter() {
    // Provide key is the class name, the members key adds the "members/" prefix, and false marks
    // the binding as not a singleton.
    super("no.privotra.festival.ui.LaunchActivity", "members/no.privotra.festival.ui.LaunchActivity", false, LaunchActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", LaunchActivity.class, getClass().getClassLoader());
    authProvider = (Binding<AuthProvider>) linker.requestBinding("no.privotra.festival.bl.auth.AuthProvider", LaunchActivity.class, getClass().getClassLoader());
    // Only BaseActivity's members are requested. The trailing false and true mean BaseActivity
    // does not have to declare injections and is treated as a library binding.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/no.privotra.festival.ui.base.BaseActivity", LaunchActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to acquire dependencies at injector creation time.
   * Collects the complete set of ObjectGraph dependencies for injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into the get set, because the instance is built
    // with a no-argument constructor.
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(authProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance of LaunchActivity.
   * Invoked whenever this binding's key is requested from within
   * or outside an {@code ObjectGraph}.  All dependencies of the requested
   * instance are already available, and will be injected before returning.
   */
  @Override
  public LaunchActivity get() {
    LaunchActivity result = new LaunchActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   * Invoked by {@code get()}, all dependencies of the requested instance
   * are already available.
   */
  @Override
  public void injectMembers(LaunchActivity object) {
    object.subscriptionHelper = subscriptionHelper.get();
    object.authProvider = authProvider.get();
    // This class's own fields are set first, then the superclass's fields.
    supertype.injectMembers(object);
  }
}
