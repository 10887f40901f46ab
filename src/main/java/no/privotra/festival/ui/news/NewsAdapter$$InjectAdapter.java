/*
 * Supplies NewsAdapter instances to the Dagger object graph through its constructor, building a
 * new adapter on each get call. attach must run before get, because get reads the bindings
 * resolved there.
 */
package no.privotra.festival.ui.news;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.ui.util.ListImageLoader;

public final class NewsAdapter$$InjectAdapter extends Binding<NewsAdapter> implements Provider<NewsAdapter> {
  private Binding<Context> context;
  private Binding<ListImageLoader> listImageLoader;

  public NewsAdapter$$InjectAdapter() {
    super("no.privotra.festival.ui.news.NewsAdapter", "members/no.privotra.festival.ui.news.NewsAdapter", false, NewsAdapter.class);
  }

  /**
   * Requests the bindings of the constructor dependencies from the linker.
   */
  @Override public void attach(Linker linker) {
    // The key carries the Activity qualifier, so the Context bound under that qualifier is
    // injected rather than any unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@no.privotra.festival.ui.Activity()/android.content.Context", NewsAdapter.class, getClass().getClassLoader());
    listImageLoader = (Binding<ListImageLoader>) linker.requestBinding("no.privotra.festival.ui.util.ListImageLoader", NewsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed by get().
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(listImageLoader);
  }

  /**
   * Creates a new instance of no.privotra.festival.ui.news.NewsAdapter
   */
  @Override public NewsAdapter get() {
    // Context is passed first to match the constructor's parameter order.
    NewsAdapter result = new NewsAdapter(context.get(), listImageLoader.get());
    return result;
  }
}
