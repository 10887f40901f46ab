/*
 * Registers each @Provides method of Festival.Module with Dagger's runtime as a binding keyed by
 * the provided type's name. getBindings hands the graph one adapter per method, and each adapter
 * keeps the module instance and calls that method in get(). The HttpApi and InstagramApiRaw
 * adapters need arguments, so attach looks up the OkHttpClient and Gson bindings, and
 * getDependencies reports those two to the graph; attach must run before get. The boolean passed
 * second to ProvidesBinding marks a singleton, and it is true for every adapter except
 * DisplayMetrics, matching the @Singleton marks on Festival.Module.
 */
package no.privotra.festival;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.http_api.InstagramApiRaw;

/**
 * A manifest of {@code @Provides} methods for {@link Festival.Module}.
 *
 * <p> This class is public in order that the Dagger runtime may
 * instantiate it via reflection. It is concrete and has a public
 * constructor for injectability.  You should never need to reference
 * this class.
 */
public final class Festival$Module$$ModuleAdapter extends ModuleAdapter<Festival.Module> {
  /**
   * Members keys of the singletons the application graph holds. This list must match the injects
   * list on Festival.Module.
   */
  private static final String[] INJECTS = { "members/no.privotra.festival.bl.config.FestivalConfigProvider", "members/no.privotra.festival.bl.event.EventProvider", "members/no.privotra.festival.bl.social.InstagramProvider", "members/no.privotra.festival.bl.util.DatabaseHelper", "members/no.privotra.festival.bl.util.FileCache",  };
  /**
   * No static injections and no included modules, so every binding that the INJECTS entries need
   * has to come from this module alone.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public Festival$Module$$ModuleAdapter() {
    // complete=true has Dagger check that every dependency of the INJECTS entries is met here;
    // library=true keeps it from flagging bindings that no injected class uses.
    super(Festival.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, Festival.Module module) {
    // Keys are the bare type names, so a Context asked for with a qualifier such as @Activity has
    // a different key and is not served by this binding.
    map.contributeProvidesBinding("android.content.Context", new ContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new GsonProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new OkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("android.util.DisplayMetrics", new DisplayMetricsProvidesAdapter(module));
    map.contributeProvidesBinding("no.privotra.festival.bl.http_api.HttpApi", new HttpApiProvidesAdapter(module));
    map.contributeProvidesBinding("no.privotra.festival.bl.http_api.InstagramApiRaw", new InstagramApiRawProvidesAdapter(module));
  }

  public static final class ContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final Festival.Module module;

    public ContextProvidesAdapter(Festival.Module module) {
      // The last two arguments name the module class and method that Dagger shows in its messages
      // about this binding.
      super("android.content.Context", true, "no.privotra.festival.Festival.Module", "context");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.context();
    }
  }

  public static final class GsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final Festival.Module module;

    public GsonProvidesAdapter(Festival.Module module) {
      super("com.google.gson.Gson", true, "no.privotra.festival.Festival.Module", "gson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.gson();
    }
  }

  public static final class OkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final Festival.Module module;

    public OkHttpClientProvidesAdapter(Festival.Module module) {
      super("com.squareup.okhttp.OkHttpClient", true, "no.privotra.festival.Festival.Module", "okHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OkHttpClient get() {
      return module.okHttpClient();
    }
  }

  public static final class DisplayMetricsProvidesAdapter extends ProvidesBinding<DisplayMetrics> implements Provider<DisplayMetrics> {
    private final Festival.Module module;

    public DisplayMetricsProvidesAdapter(Festival.Module module) {
      // false because displayMetrics() has no @Singleton, so each injection calls the module
      // method again instead of reusing one object.
      super("android.util.DisplayMetrics", false, "no.privotra.festival.Festival.Module", "displayMetrics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DisplayMetrics get() {
      return module.displayMetrics();
    }
  }

  public static final class HttpApiProvidesAdapter extends ProvidesBinding<HttpApi> implements Provider<HttpApi> {
    private final Festival.Module module;
    /**
     * Both stay null until attach runs, and get dereferences them, so get before attach fails with
     * a NullPointerException.
     */
    private Binding<OkHttpClient> client;
    private Binding<Gson> gson;

    public HttpApiProvidesAdapter(Festival.Module module) {
      super("no.privotra.festival.bl.http_api.HttpApi", true, "no.privotra.festival.Festival.Module", "httpApi");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Passes Festival.Module as the requester and this class's loader, which the linker uses to
      // report and load the OkHttpClient binding.
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", Festival.Module.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", Festival.Module.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the two provider bindings are listed; nothing here is member-injected, so
      // injectMembersBindings is left unchanged.
      getBindings.add(client);
      getBindings.add(gson);
    }

    @Override
    public HttpApi get() {
      // Both bindings are singletons, so HttpApi and InstagramApiRaw end up sharing one
      // OkHttpClient and one Gson.
      return module.httpApi(client.get(), gson.get());
    }
  }

  public static final class InstagramApiRawProvidesAdapter extends ProvidesBinding<InstagramApiRaw> implements Provider<InstagramApiRaw> {
    private final Festival.Module module;
    private Binding<OkHttpClient> client;
    private Binding<Gson> gson;

    public InstagramApiRawProvidesAdapter(Festival.Module module) {
      super("no.privotra.festival.bl.http_api.InstagramApiRaw", true, "no.privotra.festival.Festival.Module", "instagramApiRaw");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", Festival.Module.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", Festival.Module.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
      getBindings.add(gson);
    }

    @Override
    public InstagramApiRaw get() {
      // Same linking as HttpApiProvidesAdapter; only the module method that builds the result
      // differs.
      return module.instagramApiRaw(client.get(), gson.get());
    }
  }
}
