/*
 * Requests an online quote comparison PDF for an id and refIds string through InsuranceRepository.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class OnlineQuoteComparisonPdfCall(
    private val id: String,
    private val refIds: String,
) {
    suspend operator fun invoke() =
        InsuranceRepository.getOnlineQuoteComparisionPdfRequest(MutableLiveData(), id, refIds)
}
