/*
 * Loads PA quotation edit data for one id through InsuranceRepository when invoked.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class PaQuotationEditDataCall(
    private val id: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getPAQuotationEditData(MutableLiveData(), id)
}
