package no.privotra.festival.ui;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link MainActivity.Module}.
 *
 * <p> This class is public in order that the Dagger runtime may
 * instantiate it via reflection. It is concrete and has a public
 * constructor for injectability.  You should never need to reference
 * this class.
 */
public final class MainActivity$Module$$ModuleAdapter extends ModuleAdapter<MainActivity.Module> {
  /**
   * Members keys of every type this module may inject. This list must match the injects list on
   * MainActivity.Module.
   */
  private static final String[] INJECTS = { "members/no.privotra.festival.ui.MainActivity", "members/no.privotra.festival.ui.event.EventsFragment", "members/no.privotra.festival.ui.news.NewsFragment", "members/no.privotra.festival.ui.info.InfoFragment", "members/no.privotra.festival.ui.social.InstagramFragment", "members/no.privotra.festival.ui.social.TwitterFragment", "members/no.privotra.festival.ui.map.FestivalMapFragment", "members/no.privotra.festival.ui.partners.PartnersFragment",  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public MainActivity$Module$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete, and not a library.
    super(MainActivity.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, MainActivity.Module module) {
    // The key joins the qualifier and the type, so only injection points asking for @Activity
    // Context get this binding.
    map.contributeProvidesBinding("@no.privotra.festival.ui.Activity()/android.content.Context", new ContextProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} implementation which satisfies Dagger's
   * requirements for injection on that type.  This class is public in order that
   * the Dagger runtime may inspect it for debugging purposes.
   */
  public static final class ContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final MainActivity.Module module;

    public ContextProvidesAdapter(MainActivity.Module module) {
      // Not a singleton, so every request calls module.context(). The class and method names
      // identify the source of the binding.
      super("@no.privotra.festival.ui.Activity()/android.content.Context", false, "no.privotra.festival.ui.MainActivity.Module", "context");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Context get() {
      return module.context();
    }
  }

}
