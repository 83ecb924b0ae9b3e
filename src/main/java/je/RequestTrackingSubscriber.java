package je;

import Rd.i_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import ke.g_2;

import le.h_2;

/**
 * Subscriber that serializes its calls to the downstream and tracks the
 * amount requested from the upstream.
 */
public class RequestTrackingSubscriber extends AtomicInteger implements i_2, ff.c_2 {

    private static final long serialVersionUID = -4945028590049415624L;

    /**
     * 	 真正的订阅者
     */
    final ff.b_2 downstream;

    // 记录当前出错或者完成的状态
    volatile boolean done;

    final le.c_2 queue;

    /**
     * 	请求的数量
     */
    final AtomicLong requested;

    final AtomicReference<ff.c_2> upstream;

    final AtomicBoolean once;

    public RequestTrackingSubscriber(final ff.b_2 downstream) {
        this.downstream = downstream;
        this.queue = new le.c_2();
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public void e(ff.c_2 s) {
        // Only the first subscription is used. Any later one is cancelled and reported as an
        // error.
        if(once.compareAndSet(false, true)) {

            // Downstream is subscribed first. Requests it makes before upstream is stored
            // accumulate in requested, which g_2.c receives along with s.
            downstream.e(this);

            g_2.c(upstream, requested, s);
        } else {
            s.cancel();
            cancel();
            onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void p(long n) {
        // A zero or negative amount cancels and signals IllegalArgumentException instead of
        // requesting.
        if (n > 0) {
            g_2.b(upstream, requested, n);
            return;
        }
        cancel();
        onError(new IllegalArgumentException("\u00a73.9 violated: positive request amount required but it was " + n));
    }

    @Override
    public void cancel() {
        // Once done is set, cancel has no effect.
        if (!done) {
            g_2.a(upstream);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Set before forwarding, so later cancel calls are ignored.
        done = true;
        // All downstream signals pass through h_2 with this and queue, which serializes them.
        h_2.b(downstream, t, this, queue);
    }

    @Override
    public void d(Object t) {
        h_2.c(downstream, t, this, queue);
    }

    @Override
    public void b() {
        done = true;
        h_2.a(downstream, this, queue);
    }

}
