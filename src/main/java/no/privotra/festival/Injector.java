package no.privotra.festival;

import android.app.Activity;
import android.app.Fragment;

import dagger.ObjectGraph;

import no.privotra.festival.ui.util.InjectionProvider;

/**
 * Wraps a Dagger object graph: the application's, or one that an activity or service added its
 * module to.
 */
public class Injector {

	private final ObjectGraph graph;

	Injector(ObjectGraph graph) {
		this.graph = graph;
	}

	public static Injector obtain() {
		return Festival.injector();
	}

	public static Injector from(Fragment fragment) {
		return from(fragment.getActivity());
	}

	public static Injector from(Activity activity) {
		return ((InjectionProvider) activity).getInjector();
	}

	public Injector addModule(Object module) {
		return new Injector(graph.plus(module));
	}

	public void inject(Object target) {
		graph.inject(target);
	}
}
