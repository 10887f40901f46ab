/*
 * Dagger binding that constructs DatabaseHelper from an injected Context. attach resolves the
 * Context binding and must run before get. getDependencies reports it for linking, and get passes
 * the resolved Context to the constructor.
 */
package no.privotra.festival.bl.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DatabaseHelper$$InjectAdapter extends Binding<DatabaseHelper> implements Provider<DatabaseHelper> {
  private Binding<Context> context;

  public DatabaseHelper$$InjectAdapter() {
    super("no.privotra.festival.bl.util.DatabaseHelper", "members/no.privotra.festival.bl.util.DatabaseHelper", true, DatabaseHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DatabaseHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public DatabaseHelper get() {
    // Each call builds a new helper, which opens a writable database in its constructor.
    return new DatabaseHelper(context.get());
  }

}
