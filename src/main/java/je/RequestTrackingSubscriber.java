/*
 * Sits between an upstream and a downstream Subscriber, enforces the onSubscribe-once and
 * positive-request rules, and serializes signals to downstream. The inherited AtomicInteger is the
 * work counter that HalfSerializer uses together with the queue error holder. An onError or
 * onComplete that arrives while onNext is running is delivered after that onNext returns. Requests
 * made before upstream exists are summed in requested and replayed when upstream is set.
 */
package je;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.HalfSerializer;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.util.AtomicThrowable;

/**
 * Subscriber that serializes its calls to the downstream and tracks the
 * amount requested from the upstream.
 */
public class RequestTrackingSubscriber extends AtomicInteger implements FlowableSubscriber, Subscription {

    private static final long serialVersionUID = -4945028590049415624L;

    /**
     * 	 真正的订阅者
     */
    final Subscriber downstream;

    // 记录当前出错或者完成的状态
    volatile boolean done;

    /**
     * Holds the terminal error until HalfSerializer can emit it without overlapping an onNext.
     */
    final AtomicThrowable queue;

    /**
     * 	请求的数量
     */
    final AtomicLong requested;

    /**
     * Empty until onSubscribe; deferredRequest and cancel act on it through SubscriptionHelper.
     */
    final AtomicReference<Subscription> upstream;

    /**
     * Flipped by the first onSubscribe, so every later call takes the error path.
     */
    final AtomicBoolean once;

    public RequestTrackingSubscriber(final Subscriber downstream) {
        this.downstream = downstream;
        this.queue = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(Subscription s) {
        if(once.compareAndSet(false, true)) {

            // Downstream is subscribed first. Requests it makes before upstream is stored
            // accumulate in requested, which SubscriptionHelper.c receives along with s.
            downstream.onSubscribe(this);

            SubscriptionHelper.deferredSetOnce(upstream, requested, s);
        } else {
            // A second subscription is refused. It is cancelled, the first upstream is cancelled
            // too, and downstream gets an IllegalStateException.
            s.cancel();
            cancel();
            onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void request(long n) {
        // Only positive amounts go upstream. For example, request(0) or request(-1) cancels and
        // errors with the amount in the message.
        if (n > 0) {
            SubscriptionHelper.deferredRequest(upstream, requested, n);
            return;
        }
        cancel();
        onError(new IllegalArgumentException("\u00a73.9 violated: positive request amount required but it was " + n));
    }

    @Override
    public void cancel() {
        if (!done) {
            // Skipped once done is set, because the stream has already terminated.
            SubscriptionHelper.cancel(upstream);
        }
    }

    @Override
    public void onError(Throwable t) {
        // done is set first, so a cancel issued from downstream's onError handler leaves upstream
        // alone.
        done = true;
        // All downstream signals pass through HalfSerializer with this and queue, which serializes them.
        HalfSerializer.onError(downstream, t, this, queue);
    }

    @Override
    public void onNext(Object t) {
        HalfSerializer.onNext(downstream, t, this, queue);
    }

    @Override
    public void onComplete() {
        done = true;
        HalfSerializer.onComplete(downstream, this, queue);
    }

}
