/*
 * Requests a PA quote comparison PDF for an id and its refIds string through InsuranceRepository.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class PaQuoteComparisonPdfCall(
    private val id: String,
    private val refIds: String,
) {
    suspend operator fun invoke() =
        InsuranceRepository.getPAQuoteComparisionPdfRequest(MutableLiveData(), id, refIds)
}
