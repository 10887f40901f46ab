/*
 * Dagger binding that constructs FileCache from an injected Context. attach resolves the Context
 * binding that get later dereferences, so it must run first. getDependencies reports the binding
 * for graph linking.
 */
package no.privotra.festival.bl.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FileCache$$InjectAdapter extends Binding<FileCache> implements Provider<FileCache> {
  private Binding<Context> context;

  public FileCache$$InjectAdapter() {
    super("no.privotra.festival.bl.util.FileCache", "members/no.privotra.festival.bl.util.FileCache", true, FileCache.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FileCache.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public FileCache get() {
    // Builds a new cache object on every call.
    return new FileCache(context.get());
  }

}
