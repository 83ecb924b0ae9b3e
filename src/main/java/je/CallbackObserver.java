/*
 * Adapts four callbacks into a Flowable subscriber that can also be disposed. The upstream
 * subscription lives in the inherited AtomicReference, and swapping in
 * SubscriptionHelper.CANCELLED marks termination, so isDisposed, onNext, onError and onComplete
 * all read that one slot. A throwing onSubscribe or onNext callback cancels upstream and becomes
 * onError. A throwing terminal callback goes to RxJavaPlugins.onError.
 */
package je;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The inherited reference holds the upstream subscription. SubscriptionHelper.CANCELLED marks it as cancelled or
 * terminated.
 */
public final class CallbackObserver extends AtomicReference implements FlowableSubscriber, Subscription, Disposable {
	private static final long serialVersionUID = -7251123623727029452L;

	final Consumer onNextConsumer;
	final Consumer onErrorConsumer;
	final Action onCompleteAction;
	final Consumer onSubscribeConsumer;

	public CallbackObserver(Consumer onNext,
							Consumer onError,
							Action onComplete,
							Consumer onSubscribe) {
		this.onNextConsumer = onNext;
		this.onErrorConsumer = onError;
		this.onCompleteAction = onComplete;
		this.onSubscribeConsumer = onSubscribe;
	}

	@Override
	public void dispose() {
		cancel();
	}

	@Override
	public boolean isDisposed() {
		// True after cancel, onError or onComplete, since each of them leaves CANCELLED in the
		// slot.
		return get() == SubscriptionHelper.CANCELLED;
	}

	@Override
	public void onSubscribe(Subscription s) {
		// setOnce stores s only if the slot is still empty, so a second subscription does not
		// replace the first.
		if (SubscriptionHelper.setOnce(this, s)) {
			try {
				onSubscribeConsumer.accept(this);
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				// s is cancelled directly, then onError marks the slot CANCELLED and runs the
				// error callback with ex.
				s.cancel();
				onError(ex);
			}
		}
	}

	@Override
	public void onNext(Object t) {
		// Items that arrive after termination or disposal are dropped silently.
		if (!isDisposed()) {
			try {
				onNextConsumer.accept(t);
			} catch (Throwable ex) {
				// Upstream is cancelled before onError so no further items arrive, and onError
				// then closes the slot and calls the error callback.
				Exceptions.throwIfFatal(ex);
				((Subscription) get()).cancel();
				onError(ex);
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		if (get() != SubscriptionHelper.CANCELLED) {
			// Marking CANCELLED before the callback runs means a later onError goes to
			// RxJavaPlugins and a later onNext or onComplete is ignored, even if the callback
			// throws.
			lazySet(SubscriptionHelper.CANCELLED);
			try {
				onErrorConsumer.accept(t);
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				// The original error and the callback's own failure are kept together in one
				// CompositeException.
				RxJavaPlugins.onError(new CompositeException(t, ex));// 自身也发生异常
			}
		}else {
			// Already terminated or disposed, so the error has no consumer here and is reported
			// globally.
			RxJavaPlugins.onError(t);
		}	
	}

	@Override
	public void onComplete() {
		if (get() != SubscriptionHelper.CANCELLED) {
			lazySet(SubscriptionHelper.CANCELLED);
			try {
				onCompleteAction.run();
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				RxJavaPlugins.onError(ex);
			}
		}
	}

	@Override
	public void request(long n) {
		((Subscription) get()).request(n);
	}

	@Override
	public void cancel() {
		// Atomically swaps in CANCELLED and cancels whatever subscription was held; repeat calls
		// do nothing more.
		SubscriptionHelper.cancel(this);
	}
}
