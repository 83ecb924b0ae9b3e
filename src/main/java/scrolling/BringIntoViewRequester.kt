/*
 * Keeps a queue of pending bring-into-view requests, each with a bounds provider and a
 * continuation. addRequest places a new request after the newest queued entry whose bounds contain
 * it, and cancels entries that do not overlap it. resumeAll completes the queue and cancelAll
 * cancels it.
 */
package scrolling

import androidx.compose.runtime.collection.MutableVector
import java.util.concurrent.CancellationException

class BringIntoViewRequester {
    private val requests = MutableVector<CallListHolders.BringIntoViewRequest>(16)

    fun cancelAll(cause: Throwable) {
        // The continuations are copied into an array first. Cancelling one runs the handler
        // registered in addRequest, which removes that request from the queue during the loop.
        val continuations =
            Array(requests.size) { requests[it].continuation }
        continuations.forEach {
            it.cancel(cause)
        }
        // Every cancelled request should have removed itself. Any request still left makes error
        // throw an IllegalStateException.
        if (!requests.isEmpty()) {
            error("uncancelled requests present")
        }
    }

    fun addRequest(request: CallListHolders.BringIntoViewRequest): Boolean {
        // When request.currentBounds() yields null, the request is resumed at once and not queued, and false
        // is returned.
        val requestRect = request.currentBounds.invoke() ?: run {
            request.continuation.resumeWith(Result.success(Unit))
            return false
        }

        // Drop the request from the queue once its continuation is cancelled
        val newRequest = request.also {
            // This handler is registered before the request is queued, so any later cancellation
            // removes the entry.
            it.continuation.invokeOnCancellation {
                requests.remove(request)
            }
        }

        // The scan runs from the newest entry to the oldest.
        for (i in requests.indices.reversed()) {
            requests[i].currentBounds.invoke()?.let { rect ->
                val intersection = requestRect.intersect(rect)
                when {
                    // The new bounds lie inside entry i, e.g. (10,10,20,20) within (0,0,50,50).
                    // The request is queued right after i and the scan stops.
                    intersection == requestRect -> {
                        requests.add(i + 1, newRequest)
                        return true
                    }

                    // Entry i lies inside the new bounds, so the scan moves on to older entries.
                    intersection == rect -> {
                        return@let
                    }

                    else -> {
                        val cancellationException = CancellationException(
                            "bringIntoView call interrupted by a newer," +
                                    " non-overlapping call"
                        )
                        // Cancels entry i and every newer entry, and their handlers remove them.
                        for (j in requests.size - 1 downTo i) {
                            requests[j].continuation.cancel(
                                cancellationException
                            )
                        }
                    }
                }
            }
        }

        // This is reached only when no entry contains the new bounds.
        requests.add(0, newRequest)

        return true
    }

    /**
     * Resumes the requests front first, then empties the queue.
     */
    fun resumeAll() {
        for (i in requests.indices) {
            requests[i].continuation
                .resumeWith(
                    Result.success(Unit)
                )
        }
        requests.clear()
    }
}
