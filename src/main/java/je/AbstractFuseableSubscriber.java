package je;

import ae.f_2;
import ae.g_2;

/**
 * Base class with helper methods for implementing a Subscriber with fuseable support.
 *
 */
public abstract class AbstractFuseableSubscriber implements ae.a_2, g_2 {
	/**
	 * 	// upstream subscritpion
	 */
	protected ff.c_2 upstream;

	/**
	 * Fuseable view of the upstream, if it offers one.
	 */
	protected g_2 queue;

	// 发射源的类型（同步还是异步)
	protected int sourceMode;

	/**
	 * 	是否已结束
	 */
	protected boolean done;

	/**
	 * 	//真正的订阅者
	 */
	protected final ae.a_2 downstream;

	public AbstractFuseableSubscriber(ae.a_2 downstream) {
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
	public final void e(ff.c_2 s) {
		// s is taken only when ke.g_2.i accepts it together with the current upstream. Otherwise
		// no field changes.
		if (ke.g_2.i(this.upstream, s)) {

			this.upstream = s;

			if (s instanceof g_2) {
				this.queue = (g_2) s;
			}

			// Returning false skips subscribing downstream, and onStart then never runs.
			if(beforeDownstream()){
				this.downstream.e(this);
				onStart();
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		// A second terminal error goes to me.a_2.q instead, so downstream sees at most one
		// terminal signal.
		if (done) {
			me.a_2.q(t);
			return;
		}
		done = true;
		downstream.onError(t);
	}

	@Override
	public void b() {
		if (done) {
			return;
		}
		done = true;
		downstream.b();
	}

	protected final void fail(Throwable t) {
		Vd.b_2.b(t);
		// 先取消订阅
		upstream.cancel();
		// 再向下游发送出错
		onError(t);
	}

	// 返回请求的模式
	protected final int requestFusion(int mode) {
		f_2 qs = queue;
		// Bit 4 in mode prevents fusion. A result of 0 means not fused, and sourceMode changes
		// only for a nonzero result.
		if (qs != null && (mode & 4) == 0) {
			int m = qs.h(mode);
			if (m != 0) {
				sourceMode = m;
			}
			return m;
		}
		return 0;
	}

	@Override
	public void p(long n) {
		// 调用该方法，上层才会回调onNext
		upstream.p(n);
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
