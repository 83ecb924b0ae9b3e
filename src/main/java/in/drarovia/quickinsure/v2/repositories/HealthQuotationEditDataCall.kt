package `in`.drarovia.quickinsure.v2.repositories

/**
 * Holds the quotation id; nothing is requested until invoke runs.
 */
internal class HealthQuotationEditDataCall(
    private val quotationId: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getHealthQuotationEditData(quotationId)
}
