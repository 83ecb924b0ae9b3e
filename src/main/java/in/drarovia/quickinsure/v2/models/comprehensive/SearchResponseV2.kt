/*
 * Wraps a list of ComprehensiveQuotationIndexList entries in data, which the constructor requires
 * because it has no default.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList

data class SearchResponseV2(
    var data: ArrayList<ComprehensiveQuotationIndexList>
)
