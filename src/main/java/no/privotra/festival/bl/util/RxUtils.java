package no.privotra.festival.bl.util;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

public class RxUtils {
    /**
     * Runs the callable on each subscription and emits its single result, or its exception as
     * onError.
     */
    public static <T> Observable<T> singleAction(final Callable<T> action) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(action.call());
                    subscriber.onCompleted();
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Emits the local value first if it beats the remote one, then the remote value, which
     * completes the stream. Null values are never emitted.
     */
    public static <T> Observable<T> localRemoteMerge(final Observable<T> local, final Observable<T> remote) {
        // Replays to late subscribers too: a finished remote call still hands on its result.
        final ReplaySubject<T> subject = ReplaySubject.create();
        final AtomicBoolean hadResult = new AtomicBoolean(false);
        final AtomicBoolean otherServiceFailed = new AtomicBoolean(false);
        final AtomicReference<Throwable> remoteException = new AtomicReference<Throwable>();

        //a local result is only passed on if nothing has been delivered yet

        Action1<? super T> onLocalNext = new Action1<T>() {
            @Override
            public void call(T t) {
                // A null local result counts as nothing and lets remote stay first.
                if (t != null) {
                    if (!hadResult.getAndSet(true)) {
                        subject.onNext(t);
                    }
                }
            }
        };
        Action1<Throwable> onLocalErr = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (otherServiceFailed.getAndSet(true)) {
                    //remote has already failed too, so report the remote error
                    subject.onError(remoteException.get());
                }
            }
        };
        Action0 onLocalCompleted = new Action0() {
            @Override
            public void call() {
                // The flag also marks a finished local: once remote has failed, this ends the
                // stream, completed after a local result or with the remote error without one.
                if (otherServiceFailed.getAndSet(true)) {
                    if (hadResult.get()) {
                        subject.onCompleted();
                    } else {
                        subject.onError(remoteException.get());
                    }
                }
            }
        };
        //the one that delivers first is shown; an error is only passed on when both fail
        local.subscribeOn(Schedulers.computation()).subscribe(onLocalNext, onLocalErr, onLocalCompleted);

        Action1<? super T> onRemoteNext = new Action1<T>() {
            @Override
            public void call(T t) {
                // Set first so a late local result is dropped after the remote one.
                hadResult.set(true);
                subject.onNext(t);
                subject.onCompleted();
            }
        };
        Action1<Throwable> onRemoteError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Once a local result has been shown, a remote failure just completes the stream.
                if (hadResult.get()) {
                    // a local result has already been delivered
                    subject.onCompleted();
                } else {
                    remoteException.set(throwable);
                    if (otherServiceFailed.getAndSet(true)) {
                        //local has already failed or finished without a result
                        subject.onError(throwable);
                    }
                }
            }
        };
        remote.subscribe(onRemoteNext, onRemoteError);


        // Drops nulls, including a null remote result.
        return subject.filter(new Func1<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                return t != null;
            }
        });
    }
}
