package no.privotra.festival.ui.detail;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link DetailActivity.Module}, which has none: it only lets
 * DetailActivity be injected from the application graph.
 *
 * <p> This class is public in order that the Dagger runtime may
 * instantiate it via reflection. It is concrete and has a public
 * constructor for injectability.  You should never need to reference
 * this class.
 */
public final class DetailActivity$Module$$ModuleAdapter extends ModuleAdapter<DetailActivity.Module> {
  private static final String[] INJECTS = { "members/no.privotra.festival.ui.detail.DetailActivity",  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public DetailActivity$Module$$ModuleAdapter() {
    super(DetailActivity.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, DetailActivity.Module module) {
  }
}
