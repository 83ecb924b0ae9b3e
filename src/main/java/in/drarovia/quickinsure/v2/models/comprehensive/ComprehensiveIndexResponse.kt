/*
 * Pairs the quotation index rows with nullable summary counts, where each count defaults to 0 yet
 * can still be passed as null.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import java.util.ArrayList

data class ComprehensiveIndexResponse(
    var data: ArrayList<ComprehensiveQuotationIndexList>,
    val quotations: Int? = 0,
    val conversions: Int? = 0,
    val all: Int? = 0,
    val lead: Int? = 0,
    val pending: Int? = 0,
    val failed: Int? = 0,
)
