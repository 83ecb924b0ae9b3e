/*
 * Rebuilds the activity's quotation list under its sorting mutex, so runs through this task never
 * overlap.
 */
package `in`.drarovia.quickinsure.activity.health

import kotlinx.coroutines.sync.withLock

internal class QuotationSortTask(private val activity: ShowHealthQuotationOnlineActivity) {
    suspend fun run() {
        activity.sortingMutex.withLock {
            activity.updateQuotationListFromMap()
        }
    }
}
