/*
 * Binds PictureActivity into the Dagger 1 object graph. attach resolves bindings for its
 * SubscriptionHelper and InstagramProvider fields and for BaseActivity's members, and
 * getDependencies lists all three as member-injection dependencies. injectMembers sets both fields
 * before handing off to the superclass binding. get and injectMembers read the binding fields that
 * attach fills, so attach has to run first.
 */
package no.privotra.festival.ui.detail;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.social.InstagramProvider;
import no.privotra.festival.ui.base.BaseActivity;
import no.privotra.festival.ui.util.SubscriptionHelper;

public final class PictureActivity$$InjectAdapter extends Binding<PictureActivity> implements Provider<PictureActivity>, MembersInjector<PictureActivity> {
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<InstagramProvider> instagramProvider;
  private Binding<BaseActivity> supertype;

  public PictureActivity$$InjectAdapter() {
    // Provide key and "members/" key for PictureActivity; false makes each get call build a new
    // instance.
    super("no.privotra.festival.ui.detail.PictureActivity", "members/no.privotra.festival.ui.detail.PictureActivity", false, PictureActivity.class);
  }

  /**
   * Link fields.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Resolved by type key, with PictureActivity recorded as the class that requires them.
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", PictureActivity.class, getClass().getClassLoader());
    instagramProvider = (Binding<InstagramProvider>) linker.requestBinding("no.privotra.festival.bl.social.InstagramProvider", PictureActivity.class, getClass().getClassLoader());
    // false and true mark BaseActivity's members binding as a library binding that need not have
    // any @Inject fields.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/no.privotra.festival.ui.base.BaseActivity", PictureActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect all dependencies of this binding
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(instagramProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PictureActivity get() {
    // The activity is created through its no-argument constructor before its fields are filled.
    PictureActivity result = new PictureActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PictureActivity object) {
    object.subscriptionHelper = subscriptionHelper.get();
    object.instagramProvider = instagramProvider.get();
    // The superclass fields are injected last, after this class's two.
    supertype.injectMembers(object);
  }

}
