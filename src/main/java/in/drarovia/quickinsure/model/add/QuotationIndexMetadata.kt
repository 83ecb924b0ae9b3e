/*
 * Holds six nullable integer counts: quotations, conversions, all, lead, pending and failed.
 */
package `in`.drarovia.quickinsure.model.add

data class QuotationIndexMetadata(
    val quotations: Int?,
    val conversions: Int?,
    val all: Int?,
    val lead: Int?,
    val pending: Int?,
    val failed: Int?
)
