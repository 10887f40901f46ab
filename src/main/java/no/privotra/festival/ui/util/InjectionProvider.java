package no.privotra.festival.ui.util;

import no.privotra.festival.Injector;

/**
 * An activity whose fragments inject themselves through its injector.
 */
public interface InjectionProvider {
	Injector getInjector();
}
