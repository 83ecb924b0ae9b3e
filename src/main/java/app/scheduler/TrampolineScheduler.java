/*
 * Runs scheduled work on whichever thread submits it. Direct calls run at once, after an optional
 * blocking sleep. Each worker puts its tasks into a priority queue ordered by due time, then by
 * submission sequence. Only the call that raises the worker's in-progress counter from zero drains
 * that queue, so a task scheduled from inside a running task waits its turn instead of recursing.
 * Disposing a worker stops the drain and empties its queue, while disposing one handle removes a
 * single pending task.
 */
package app.scheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executes work on the current thread immediately, queuing up any nested tasks
 * to be executed after the current task finishes.
 */
public final class TrampolineScheduler extends Scheduler {

    /**
     * The shared scheduler holds no per-instance state, because each worker keeps its own queue
     * and counters.
     */
    private static final TrampolineScheduler instance = new TrampolineScheduler();

    /**
     * Use TrampolineScheduler.getInstance()
     */
    TrampolineScheduler() {
    }

    public static TrampolineScheduler getInstance() {
        return instance;
    }

    @Override
    public Worker createWorker() {
        // Every call gets a fresh worker, so queues and ordering are never shared between workers.
        return new TrampolineWorker();
    }

    /**
     * A plugin hook may wrap the task, which then runs straight on the calling thread. A nested
     * call recurses rather than queuing, and the returned handle cancels nothing because the work
     * is already done.
     */
    @Override
    public Disposable scheduleDirect(Runnable run) {
        // don't enqueue
        RxJavaPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Blocks the caller for the full delay before running the task. TimeUnit.sleep returns at once
     * for a delay of zero or less.
     */
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            unit.sleep(delay);
            // after sleeping, don't queue up but run it immediately
            RxJavaPlugins.onSchedule(run).run();
        } catch (InterruptedException ex) {
            // The interrupt flag is restored for callers up the stack, the error goes to the
            // global handler, and the task never runs.
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }

    /** Waits until the execution time, then runs the task unless the worker was disposed. */
    static final class SleepingRunnable implements Runnable {
        private final Runnable task;
        private final TrampolineWorker worker;
        private final long execTime;

        SleepingRunnable(Runnable task, TrampolineWorker worker, long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }
        @Override
        public void run() {
            // Checked before sleeping, so a disposed worker does not hold up the drain loop for a
            // task it would discard.
            if (worker.disposed) {
                return;
            }
            long t = worker.now(TimeUnit.MILLISECONDS);
            // Sleeps only for the remaining gap: execTime 1500 with now at 1200 gives a 300 ms
            // sleep, and a time already past runs at once. The sleep blocks the draining thread,
            // so tasks queued behind this one wait as well.
            if (execTime > t) {
                try {
                    Thread.sleep(execTime - t);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(ex);
                    return;
                }
            }

            // Checked again because the worker may have been disposed during the sleep.
            if (worker.disposed) {
                return;
            }
            task.run();
        }
    }

    static final class TrampolineWorker extends Worker implements Disposable {

        /**
         * Pending tasks, with the earliest due time first and ties broken by sequence.
         */
        final PriorityBlockingQueue<TimedTask> queue;

        /**
         * Counts enqueue calls that the drain loop has not yet accounted for. Zero means no thread
         * is draining.
         */
        private final AtomicInteger wip;

        volatile boolean disposed;

        /**
         * Supplies the sequence numbers that keep tasks with equal due times in submission order.
         */
        final AtomicInteger counter;

        TrampolineWorker() {
            queue = new PriorityBlockingQueue<>();
            wip = new AtomicInteger();
            counter = new AtomicInteger();
        }

        @Override
        public Disposable schedule(Runnable run) {
            // The current time is the due time here, so an immediate task sorts ahead of delayed
            // tasks that fall due later.
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }


        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {

            // The due time is absolute, in milliseconds: now 1000 plus a 2 second delay gives
            // 3000. The wrapper sleeps until that time once it is dequeued.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedTask timedTask = new TimedTask(run, execTime, counter.incrementAndGet());
            queue.add(timedTask);

            // Only the caller that moves wip from 0 becomes the drainer. A nested call from inside
            // a running task just increments wip and returns, leaving its task for the outer loop.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                final PriorityBlockingQueue<TimedTask> q = queue;
                for (;;) {
                    if (disposed) {
                        q.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    TimedTask polled = q.poll();
                    if (polled == null) {
                        // The queue looked empty, so subtract the increments already seen. A
                        // nonzero result means more tasks were enqueued meanwhile, and the loop
                        // polls again. Example: the drainer sets wip to 1 and two nested calls
                        // raise it to 3. Subtracting 1 leaves 2, and the next empty poll subtracts
                        // 2 to reach 0.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                    } else {
                        // A task cancelled through its handle is skipped even when it was polled
                        // before its removal took effect.
                        if (!polled.disposed) {
                            polled.task.run();
                        }
                    }

                }
            }

            // This line is reached only while another drain is active, so the task is still
            // pending and the handle can cancel it.
            return Disposables.fromRunnable(new DisposeTask(timedTask));
        }

        @Override
        public void dispose() {
            // Only sets the flag. The drain loop sees it on its next turn and clears the queue,
            // and SleepingRunnable checks it around its sleep.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        final class DisposeTask implements Runnable {
            final TimedTask task;

            DisposeTask(TimedTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // The flag is set before removal, so a drain thread that has already polled this
                // task still skips it.
                task.disposed = true;
                queue.remove(task);
            }
        }
    }

    /** Simple task holder. */
    static final class TimedTask implements Comparable<TimedTask> {

        final Runnable task;

        final long execTime;

        final int sequence;

        /**
         * Written by the dispose handle and read by the draining thread, which is why the field is
         * volatile.
         */
        volatile boolean disposed;

        TimedTask(Runnable task, Long execTime, int sequence) {
            this.task = task;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedTask that) {
            return compareByTimeThenSequence(that);
        }

        public int compareByTimeThenSequence(TimedTask that) {
            // Due time decides the order, so 1000 comes before 1500. Equal times fall back to
            // sequence, so task 3 runs before task 4.
            int result = ObjectHelper.compare(execTime, that.execTime);
            if (result == 0) {
                return ObjectHelper.compare(sequence, that.sequence);
            }
            return result;
        }
    }
}
