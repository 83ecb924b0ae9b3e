/*
 * Wraps a list of quotation rows with per-status counts, each defaulting to zero.
 */
package `in`.drarovia.quickinsure.model.life

data class LifeQuotationsListResponse(
    val data: List<LifeQuotationsIndexItem>,
    val all: Int? = 0,
    val lead: Int? = 0,
    val pending: Int? = 0,
    val failed: Int? = 0,
    val conversions: Int? = 0,
    val quotations: Int? = 0
)
