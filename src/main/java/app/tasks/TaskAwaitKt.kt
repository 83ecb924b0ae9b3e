package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the completion of a [Task] object without blocking a thread.
 *
 * This suspend function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting, this function
 * stops waiting for the [Task] and immediately resumes with [CancellationException].
 *
 * The cancellation does not propagate to the [Task] object itself.
 */
suspend fun <T> Task<T>.await(): T = awaitInternal(null)

/**
 * A null source means cancelling the waiting coroutine leaves the task running; a non-null source
 * is cancelled along with the coroutine.
 */
private suspend fun <T> Task<T>.awaitInternal(source: CancellationTokenSource?): T {
    // An already finished task is answered at once, without suspending or registering a listener.
    if (isComplete) {
        val e = exception
        if (e != null) {
            // A failure takes precedence over the cancelled flag, both here and in the listener
            // below.
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener({ it.run() }) {
            val ex = it.exception
            if (ex != null) {
                cont.resumeWithException(ex)
            } else {
                if (it.isCanceled) {
                    // A cancelled task cancels the waiting coroutine instead of resuming it with a
                    // value.
                    cont.cancel()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(it.result as T)
                }
            }
        }
        if (source != null) {
            cont.invokeOnCancellation { source.cancel() }
        }
    }
}
