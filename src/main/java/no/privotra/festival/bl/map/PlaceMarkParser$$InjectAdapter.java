/*
 * Dagger binding for PlaceMarkParser, which needs nothing injected. With no attach or
 * getDependencies override, get just calls the no-argument constructor, and false means a new
 * parser on every call.
 */
package no.privotra.festival.bl.map;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<PlaceMarkParser>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Injecting PlaceMarkParser
 */
public final class PlaceMarkParser$$InjectAdapter extends Binding<PlaceMarkParser> implements Provider<PlaceMarkParser> {

  public PlaceMarkParser$$InjectAdapter() {
    super("no.privotra.festival.bl.map.PlaceMarkParser", "members/no.privotra.festival.bl.map.PlaceMarkParser", false, no.privotra.festival.bl.map.PlaceMarkParser.class);
  }

  @Override
  public no.privotra.festival.bl.map.PlaceMarkParser get() {
    return new no.privotra.festival.bl.map.PlaceMarkParser();
  }

}
