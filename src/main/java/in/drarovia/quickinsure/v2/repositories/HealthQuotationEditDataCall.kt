/*
 * Loads a health quotation's edit data by quotation id through InsuranceRepository, with a fresh
 * LiveData.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class HealthQuotationEditDataCall(
    private val quotationId: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getHealthQuotationEditData(MutableLiveData(), quotationId)
}
