/*
 * Wraps QuotationData in one data property, which the constructor requires because it has no
 * default.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.quotation.QuotationData

data class QuotationEditResponse (
    var data: QuotationData
)
