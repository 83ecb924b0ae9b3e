package `in`.drarovia.quickinsure.v2.repositories

/**
 * refIds is passed as one string, exactly as given.
 */
internal class OnlineQuoteComparisonPdfCall(
    private val id: String,
    private val refIds: String,
) {
    suspend operator fun invoke() =
        InsuranceRepository.getOnlineQuoteComparisionPdfRequest(id, refIds)
}
