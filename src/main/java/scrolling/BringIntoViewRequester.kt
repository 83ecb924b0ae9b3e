package scrolling

import N0.MutableVector
import java.util.concurrent.CancellationException

class BringIntoViewRequester {
    private val requests = MutableVector<CallListHolders.BringIntoViewRequest>(
        arrayOfNulls<CallListHolders.BringIntoViewRequest>(16),
        0
    )

    fun cancelAll(cause: Throwable) {
        // Copied into an array first, because cancelling removes entries from requests through the
        // hook registered in addRequest.
        val continuations =
            Array(requests.q()) { requests.p()[it].a() }
        continuations.forEach {
            it.N(cause)
        }
        if (!requests.s()) {
            error("uncancelled requests present")
        }
    }

    fun addRequest(request: CallListHolders.BringIntoViewRequest): Boolean {
        // When request.b() yields null, the request is resumed at once and not queued, and false
        // is returned.
        val requestRect = request.b().invoke() ?: run {
            request.a().resumeWith(Result.success(Unit))
            return false
        }

        // Drop the request from the queue once its continuation is cancelled
        val newRequest = request.also {
            it.a().s {
                requests.x(request)
            }
        }

        // Scans from the highest index down. If requestRect is contained in an entry, it is
        // inserted just after it; if the entry is contained in requestRect, scanning continues.
        for (i in requests.indices.reversed()) {
            requests.p()[i].b().invoke()?.let { rect ->
                val intersection = requestRect.p(rect)
                when {
                    intersection == requestRect -> {
                        requests.a(i + 1, newRequest)
                        return true
                    }

                    intersection == rect -> {
                        return@let
                    }

                    else -> {
                        val cancellationException = CancellationException(
                            "bringIntoView call interrupted by a newer," +
                                    " non-overlapping call"
                        )
                        for (j in requests.q() - 1..i) {
                            requests.p()[i].a().N(
                                cancellationException
                            )
                        }
                    }
                }
            }
        }

        // Reached only when no queued entry contains requestRect.
        requests.a(0, newRequest)

        return true
    }

    fun resumeAll() {
        for (i in requests.indices) {
            requests.p()[i].a()
                .resumeWith(
                    Result.success(Unit)
                )
        }
        requests.j()
    }
}
