package `in`.drarovia.quickinsure.v2.repositories

/**
 * The request is repeated on every invoke; results are not kept here.
 */
internal class PaQuotationEditDataCall(
    private val id: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getPAQuotationEditData(id)
}
