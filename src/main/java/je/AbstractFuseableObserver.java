package je;

import io.reactivex.FlowableSubscriber;

import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.exceptions.Exceptions;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base class with helper methods for implementing a Subscriber with fuseable support.
 *
 */
public abstract class AbstractFuseableObserver implements FlowableSubscriber, QueueSubscription {

	/**
	 * 	// upstream subscritpion
	 */
	protected Subscription upstream;

	/**
	 * Fuseable view of the upstream, if it offers one.
	 */
	protected QueueSubscription queue;

	// 发射源的类型（同步还是异步)
	protected int sourceMode;

	/**
	 * 	是否已结束
	 */
	protected boolean done;

	/**
	 * 	//真正的订阅者
	 */
	protected final Subscriber downstream;

	public AbstractFuseableObserver(Subscriber downstream) {
		this.downstream = downstream;
	}

	// callback before onStart
	protected boolean beforeDownstream() {
		return true;
	}
	
	// callback after the downstream has been subscribed
	protected void onStart() {
	}

	@Override
	public final void onSubscribe(Subscription s) {
		// s is taken only when SubscriptionHelper.validate accepts it together with the current upstream. Otherwise
		// no field changes.
		if (SubscriptionHelper.validate(upstream, s)) {

			upstream = s;

			if (s instanceof QueueSubscription) {
				queue = (QueueSubscription) s;
			}

			// Returning false skips subscribing downstream, and onStart then never runs.
			if(beforeDownstream()){
				downstream.onSubscribe(this);
				onStart();
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		// A second terminal error goes to RxJavaPlugins.onError instead, so downstream sees at most one
		// terminal signal.
		if (done) {
			RxJavaPlugins.onError(t);
			return;
		}
		done = true;
		downstream.onError(t);
	}

	@Override
	public void onComplete() {
		if (done) {
			return;
		}
		done = true;
		downstream.onComplete();
	}

	protected final void fail(Throwable t) {
		Exceptions.throwIfFatal(t);
		// 先取消订阅
		upstream.cancel();
		// 再向下游发送出错
		onError(t);
	}

	// 返回请求的模式
	protected final int transitiveBoundaryFusion(int mode) {
		QueueFuseable qs = queue;
		// Bit 4 in mode prevents fusion. A result of 0 means not fused, and sourceMode changes
		// only for a nonzero result.
		if (qs != null && (mode & 4) == 0) {
			int m = qs.requestFusion(mode);
			if (m != 0) {
				sourceMode = m;
			}
			return m;
		}
		return 0;
	}

	@Override
	public void request(long n) {
		// 调用该方法，上层才会回调onNext
		upstream.request(n);
	}

	@Override
	public void cancel() {
		upstream.cancel();
	}

	@Override
	public final boolean offer(Object value) {
		// This class never accepts offered items, so offer always throws.
		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public boolean isEmpty() {
		// Needs a fuseable upstream, because queue is null otherwise and this throws
		// NullPointerException.
		return queue.isEmpty();
	}

	@Override
	public void clear() {
		queue.clear();
	}

}
