/*
 * Loads health quotations for a product type and status, where the status is TicketStatus imported
 * under the alias QuotationStatus.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import support.TicketStatus as QuotationStatus

internal class HealthQuotationListCall(
    private val productType: String,
    private val status: QuotationStatus,
) {
    suspend operator fun invoke() = InsuranceRepository.getHealthQuotationList(MutableLiveData(), productType, status)
}
