package no.privotra.festival.ui.util;

import no.privotra.festival.raporting.WtfReporter;

import rx.Observer;

/**
 * Observer for the values alone: completion is ignored and errors are reported.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		WtfReporter.obtain().log(e);
	}
}
