/*
 * Wraps a QuotationResponse in one mutable data property that has no default value.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.quotation.QuotationResponse

data class CreateComprehensiveQuotationResponse(
    var data: QuotationResponse
)
