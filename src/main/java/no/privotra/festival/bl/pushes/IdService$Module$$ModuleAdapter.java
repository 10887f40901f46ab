package no.privotra.festival.bl.pushes;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link IdService.Module}, which has none: it only lets
 * IdService be injected from the application graph.
 *
 * <p> This class is public in order that the Dagger runtime may
 * instantiate it via reflection. It is concrete and has a public
 * constructor for injectability.  You should never need to reference
 * this class.
 */
public final class IdService$Module$$ModuleAdapter extends ModuleAdapter<IdService.Module> {
  private static final String[] INJECTS = { "members/no.privotra.festival.bl.pushes.IdService",  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public IdService$Module$$ModuleAdapter() {
    super(IdService.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, IdService.Module module) {
  }
}
