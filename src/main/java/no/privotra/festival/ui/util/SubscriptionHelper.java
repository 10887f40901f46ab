package no.privotra.festival.ui.util;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs observables off the main thread, delivers to the observer on it, and ends them together.
 */
public class SubscriptionHelper {

	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public SubscriptionHelper() {
	}

	public <T> Subscription subscribe(Observable<T> observable, Observer<? super T> observer) {
		Subscription subscription = observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
		subscriptions.add(subscription);
		return subscription;
	}

	/**
	 * Ends everything subscribed so far; later subscribe calls start a new set.
	 */
	public void dispose() {
		subscriptions.unsubscribe();
		subscriptions = new CompositeSubscription();
	}
}
