package je;

import Rd.i_2;

import java.util.concurrent.atomic.AtomicReference;

import ke.g_2;

/**
 * The inherited reference holds the upstream subscription. g_2.CANCELLED marks it as cancelled or
 * terminated.
 */
public final class CallbackObserver extends AtomicReference implements i_2, ff.c_2, Ud.b_2 {
	private static final long serialVersionUID = -7251123623727029452L;

	final Xd.d_2 onNextConsumer;
	final Xd.d_2 onErrorConsumer;
	final Xd.a_2 onCompleteAction;
	final Xd.d_2 onSubscribeConsumer;

	public CallbackObserver(Xd.d_2 onNext,
							Xd.d_2 onError,
							Xd.a_2 onComplete,
							Xd.d_2 onSubscribe) {
		this.onNextConsumer = onNext;
		this.onErrorConsumer = onError;
		this.onCompleteAction = onComplete;
		this.onSubscribeConsumer = onSubscribe;
	}

	@Override
	public void a() {
		cancel();
	}

	@Override
	public boolean f() {
		return get() == g_2.CANCELLED;
	}

	@Override
	public void e(ff.c_2 s) {
		// If the subscribe consumer throws, upstream is cancelled and the error goes through
		// onError.
		if (g_2.g(this, s)) {
			try {
				onSubscribeConsumer.accept(this);
			} catch (Throwable ex) {
				Vd.b_2.b(ex);
				s.cancel();
				onError(ex);
			}
		}
	}

	@Override
	public void d(Object t) {
		// Items arriving after cancel or a terminal signal are dropped.
		if (!f()) {
			try {
				onNextConsumer.accept(t);
			} catch (Throwable ex) {
				Vd.b_2.b(ex);
				((ff.c_2) get()).cancel();
				onError(ex);
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		if (get() != g_2.CANCELLED) {
			// Marked terminated before the consumer runs, so a later error or completion is not
			// delivered twice.
			lazySet(g_2.CANCELLED);
			try {
				onErrorConsumer.accept(t);
			} catch (Throwable ex) {
				Vd.b_2.b(ex);
				// Reports the original error and the consumer's error together.
				me.a_2.q(new Vd.a_2(t, ex));// 自身也发生异常
			}
		}else {
			// Errors after termination bypass onErrorConsumer.
			me.a_2.q(t);
		}	
	}

	@Override
	public void b() {
		if (get() != g_2.CANCELLED) {
			lazySet(g_2.CANCELLED);
			try {
				onCompleteAction.run();
			} catch (Throwable ex) {
				Vd.b_2.b(ex);
				me.a_2.q(ex);
			}
		}
	}

	@Override
	public void p(long n) {
		((ff.c_2) get()).p(n);
	}

	@Override
	public void cancel() {
		g_2.a(this);
	}
}
