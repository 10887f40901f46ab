/*
 * Exposes PictureActivity.Module's single @Provides method to the Dagger 1 graph. getBindings
 * registers ContextProvidesAdapter under the key for a Context qualified with @Activity, and each
 * get on that adapter calls the module's context(). The module's only injection target is
 * PictureActivity, and it has no includes and no static injections.
 */
package no.privotra.festival.ui.detail;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class PictureActivity$Module$$ModuleAdapter extends ModuleAdapter<PictureActivity.Module> {
  /**
   * The "members/" key lets graphs built with this module inject PictureActivity's fields.
   */
  private static final String[] INJECTS = { "members/no.privotra.festival.ui.detail.PictureActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public PictureActivity$Module$$ModuleAdapter() {
    // The final true marks the module as a library, so bindings nobody consumes are not reported
    // as errors.
    super(PictureActivity.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, PictureActivity.Module module) {
    // The key joins the qualifier annotation with the type, so only @Activity Context requests
    // resolve to this provider.
    map.contributeProvidesBinding("@no.privotra.festival.ui.Activity()/android.content.Context", new ContextProvidesAdapter(module));
  }

  public static final class ContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final PictureActivity.Module module;

    public ContextProvidesAdapter(PictureActivity.Module module) {
      // "context" names the providing method for error messages, and false means a new lookup on
      // every get.
      super("@no.privotra.festival.ui.Activity()/android.content.Context", false, "no.privotra.festival.ui.detail.PictureActivity.Module", "context");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Returns whatever the module holds, which PictureActivity sets to itself.
      return module.context();
    }

  }

}
