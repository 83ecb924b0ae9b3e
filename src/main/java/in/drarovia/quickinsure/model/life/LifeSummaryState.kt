/*
 * Mutable holder of four nullable fields, all null until assigned later.
 */
package `in`.drarovia.quickinsure.model.life

data class LifeSummaryState(
    var quotationId: String? = null,
    var quotationRequest: LifeQuotation? = null,
    var quote: LifeQuotationPlanResponse? = null,
    var insurance: LifeInsurance? = null
)
