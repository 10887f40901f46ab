/*
 * Pins down localRemoteMerge, which combines a local and a remote Observable into one stream. A
 * local value is passed on only while no remote value has come, a remote failure is swallowed once
 * the local side has given a value, and an error surfaces only when the local side gives nothing,
 * and then it is the remote error. Source lets a test push values by hand after the merge
 * subscribes, and merge wires a TestSubscriber to the result.
 */
package no.privotra.festival.bl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import rx.Observable;
import rx.Subscriber;
import rx.observers.TestSubscriber;

public class RxUtilsTest {

	/**
	 * A source that the test feeds once the merge has subscribed to it.
	 */
	private static class Source implements Observable.OnSubscribe<String> {
		/**
		 * Counted down on subscription; await uses it both to wait and, through the latch's memory
		 * guarantees, to see the subscriber stored by whichever thread subscribed.
		 */
		private final CountDownLatch subscribed = new CountDownLatch(1);
		private Subscriber<? super String> subscriber;

		@Override
		public void call(Subscriber<? super String> subscriber) {
			this.subscriber = subscriber;
			subscribed.countDown();
		}

		Subscriber<? super String> await() throws InterruptedException {
			// Fails the test if the merge has not subscribed within five seconds, rather than
			// handing back null.
			assertTrue(subscribed.await(5, TimeUnit.SECONDS));
			return subscriber;
		}
	}

	private static TestSubscriber<String> merge(Observable<String> local, Observable<String> remote) {
		TestSubscriber<String> subscriber = new TestSubscriber<String>();
		RxUtils.localRemoteMerge(local, remote).subscribe(subscriber);
		return subscriber;
	}

	@Test
	public void localFirstThenRemoteWins() throws Exception {
		Source local = new Source();
		Source remote = new Source();
		TestSubscriber<String> subscriber = merge(Observable.create(local), Observable.create(remote));
		local.await().onNext("local");
		remote.await().onNext("remote");
		// awaitTerminalEvent returns after at most five seconds even if the stream never ends, so
		// the assertion then sees whatever has arrived.
		subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("local", "remote"), subscriber.getOnNextEvents());
	}

	@Test
	public void remoteFirstDropsTheLateLocal() throws Exception {
		Source local = new Source();
		TestSubscriber<String> subscriber = merge(Observable.create(local), Observable.from("remote"));
		local.await().onNext("local");
		subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
		assertEquals(Collections.singletonList("remote"), subscriber.getOnNextEvents());
		subscriber.assertNoErrors();
	}

	@Test
	public void aFailedRemoteAfterTheLocalCompletes() throws Exception {
		Source local = new Source();
		Source remote = new Source();
		TestSubscriber<String> subscriber = merge(Observable.create(local), Observable.create(remote));
		local.await().onNext("local");
		remote.await().onError(new RuntimeException("down"));
		subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
		assertEquals(Collections.singletonList("local"), subscriber.getOnNextEvents());
		subscriber.assertNoErrors();
	}

	@Test
	public void aFailedRemoteEndsWhenTheLocalFinishes() throws Exception {
		RuntimeException remoteError = new RuntimeException("remote");
		Source local = new Source();
		TestSubscriber<String> subscriber = merge(Observable.create(local), Observable.<String>error(remoteError));
		local.await().onNext("local");
		// The field is read directly because await has just returned this same subscriber.
		local.subscriber.onCompleted();
		subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
		assertEquals(Collections.singletonList("local"), subscriber.getOnNextEvents());
		assertEquals(1, subscriber.getOnCompletedEvents().size());

		// Second case: the local side completes without a value, so the remote error is all there
		// is and it reaches the subscriber.
		local = new Source();
		subscriber = merge(Observable.create(local), Observable.<String>error(remoteError));
		local.await().onCompleted();
		subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
		assertEquals(Collections.singletonList(remoteError), subscriber.getOnErrorEvents());
	}

	@Test
	public void onlyBothFailingIsAnErrorAndItIsTheRemoteOne() {
		RuntimeException remoteError = new RuntimeException("remote");
		TestSubscriber<String> subscriber = merge(Observable.<String>error(new RuntimeException("local")),
				Observable.<String>error(remoteError));
		subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
		assertEquals(Collections.singletonList(remoteError), subscriber.getOnErrorEvents());

		// A local error is dropped when the remote side delivers.
		subscriber = merge(Observable.<String>error(new RuntimeException("local")), Observable.from("remote"));
		subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
		assertEquals(Collections.singletonList("remote"), subscriber.getOnNextEvents());
		subscriber.assertNoErrors();
	}
}
