/*
 * Binds DetailActivity into the Dagger 1 object graph. attach looks up a binding for each of the
 * activity's three injected fields and for BaseActivity's members, and getDependencies reports all
 * four as member-injection dependencies. get builds a new activity and injectMembers fills an
 * existing one. attach has to run first, because the binding fields stay null until the linker
 * resolves them.
 */
package no.privotra.festival.ui.detail;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.event.EventProvider;
import no.privotra.festival.bl.news.NewsProvider;
import no.privotra.festival.ui.base.BaseActivity;
import no.privotra.festival.ui.util.SubscriptionHelper;

public final class DetailActivity$$InjectAdapter extends Binding<DetailActivity> implements Provider<DetailActivity>, MembersInjector<DetailActivity> {
  private Binding<NewsProvider> newsProvider;
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<EventProvider> eventProvider;
  private Binding<BaseActivity> supertype;

  public DetailActivity$$InjectAdapter() {
    // The plain key is the provide key and the "members/" key is the member-injection key; false
    // marks the binding as not a singleton.
    super("no.privotra.festival.ui.detail.DetailActivity", "members/no.privotra.festival.ui.detail.DetailActivity", false, DetailActivity.class);
  }

  /**
   * Link fields.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each field is resolved by its type's key, with DetailActivity recorded as the type that
    // needs it.
    newsProvider = (Binding<NewsProvider>) linker.requestBinding("no.privotra.festival.bl.news.NewsProvider", DetailActivity.class, getClass().getClassLoader());
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", DetailActivity.class, getClass().getClassLoader());
    eventProvider = (Binding<EventProvider>) linker.requestBinding("no.privotra.festival.bl.event.EventProvider", DetailActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseActivity's field injection, never for a way to
    // construct one. The trailing false and true make the binding a library binding that may have
    // no @Inject fields at all.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/no.privotra.festival.ui.base.BaseActivity", DetailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect all dependencies of this binding
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(newsProvider);
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(eventProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DetailActivity get() {
    DetailActivity result = new DetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DetailActivity object) {
    // The three own fields are set from their bindings first.
    object.newsProvider = newsProvider.get();
    object.subscriptionHelper = subscriptionHelper.get();
    object.eventProvider = eventProvider.get();
    // Only after that are the superclass fields filled, through the BaseActivity members binding.
    supertype.injectMembers(object);
  }

}
