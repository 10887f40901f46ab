/*
 * Dagger binding for StylesParser: get builds a new instance with the no-argument constructor, and
 * the false flag marks it as not a singleton.
 */
package no.privotra.festival.bl.map;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class StylesParser$$InjectAdapter extends Binding<StylesParser> implements Provider<StylesParser> {

  public StylesParser$$InjectAdapter() {
    super("no.privotra.festival.bl.map.StylesParser", "members/no.privotra.festival.bl.map.StylesParser", false, StylesParser.class);
  }

  @Override
  public StylesParser get() {
    return new StylesParser();
  }

}
