/*
 * Builds and injects NewsFragment for the Dagger object graph by field injection. get creates the
 * fragment with its no-argument constructor, and injectMembers fills its three injected fields.
 * attach resolves the field dependencies by key and must run before either method. Because the
 * fields are set on an existing object, injectMembers can also fill a fragment that already
 * exists.
 */
package no.privotra.festival.ui.news;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.news.NewsProvider;
import no.privotra.festival.ui.util.SubscriptionHelper;

public final class NewsFragment$$InjectAdapter extends Binding<NewsFragment> implements Provider<NewsFragment>, MembersInjector<NewsFragment> {
  private Binding<SubscriptionHelper> subscriptionHelper;
  private Binding<NewsProvider> newsProvider;
  private Binding<NewsAdapter> adapter;

  public NewsFragment$$InjectAdapter() {
    super("no.privotra.festival.ui.news.NewsFragment", "members/no.privotra.festival.ui.news.NewsFragment", false, NewsFragment.class);
  }

  /**
   * Requests the bindings of the injected fields from the linker.
   */
  @Override public void attach(Linker linker) {
    subscriptionHelper = (Binding<SubscriptionHelper>) linker.requestBinding("no.privotra.festival.ui.util.SubscriptionHelper", NewsFragment.class, getClass().getClassLoader());
    newsProvider = (Binding<NewsProvider>) linker.requestBinding("no.privotra.festival.bl.news.NewsProvider", NewsFragment.class, getClass().getClassLoader());
    adapter = (Binding<NewsAdapter>) linker.requestBinding("no.privotra.festival.ui.news.NewsAdapter", NewsFragment.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed by injectMembers().
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The dependencies go into injectMembersBindings rather than getBindings because they are set
    // on fields after construction, not passed to a constructor.
    injectMembersBindings.add(subscriptionHelper);
    injectMembersBindings.add(newsProvider);
    injectMembersBindings.add(adapter);
  }

  /**
   * Creates a new instance of no.privotra.festival.ui.news.NewsFragment and injects its members.
   */
  @Override public NewsFragment get() {
    NewsFragment result = new NewsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the annotated fields of the given fragment.
   */
  @Override public void injectMembers(NewsFragment object) {
    // Assigns the fields directly, which works because NewsFragment declares them package-private
    // in this same package.
    object.subscriptionHelper = subscriptionHelper.get();
    object.newsProvider = newsProvider.get();
    object.adapter = adapter.get();
  }
}
