/*
 * Requests a health PDF for a quotation id and reference id through InsuranceRepository, with a
 * fresh LiveData holder.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class HealthPdfCall(
    private val quotationId: String,
    private val refId: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getHealthPdf(MutableLiveData(), quotationId, refId)
}
