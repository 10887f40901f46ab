/*
 * Supplies KmlItemizedOverlay instances to the Dagger object graph by calling its constructor. The
 * linker calls attach first to resolve the two constructor dependencies by key. get then asks each
 * resolved binding for a value, so get cannot work before attach has run. The binding is not
 * marked as a singleton, so every get call builds a new overlay.
 */
package no.privotra.festival.ui.map;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import no.privotra.festival.bl.map.BitmapMarkerDownloader;
import no.privotra.festival.bl.map.KmlItemsProvider;

public final class KmlItemizedOverlay$$InjectAdapter extends Binding<KmlItemizedOverlay> implements Provider<KmlItemizedOverlay> {
  private Binding<KmlItemsProvider> kmlItemsProvider;
  private Binding<BitmapMarkerDownloader> bitmapMarkerDownloader;

  public KmlItemizedOverlay$$InjectAdapter() {
    // The first key is used for get and the members key for member injection; false marks the
    // binding as unscoped.
    super("no.privotra.festival.ui.map.KmlItemizedOverlay", "members/no.privotra.festival.ui.map.KmlItemizedOverlay", false, KmlItemizedOverlay.class);
  }

  /**
   * Requests the bindings of the constructor dependencies from the linker.
   */
  @Override public void attach(Linker linker) {
    kmlItemsProvider = (Binding<KmlItemsProvider>) linker.requestBinding("no.privotra.festival.bl.map.KmlItemsProvider", KmlItemizedOverlay.class, getClass().getClassLoader());
    bitmapMarkerDownloader = (Binding<BitmapMarkerDownloader>) linker.requestBinding("no.privotra.festival.bl.map.BitmapMarkerDownloader", KmlItemizedOverlay.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed by get().
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(kmlItemsProvider);
    getBindings.add(bitmapMarkerDownloader);
  }

  /**
   * Creates a new instance of KmlItemizedOverlay.
   */
  @Override public KmlItemizedOverlay get() {
    KmlItemizedOverlay result = new KmlItemizedOverlay(kmlItemsProvider.get(), bitmapMarkerDownloader.get());
    return result;
  }
}
