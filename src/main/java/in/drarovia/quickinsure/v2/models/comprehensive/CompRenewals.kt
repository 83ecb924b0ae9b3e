/*
 * Groups renewal policy rows with week and month counts that default to zero, while expired and
 * pending default to null instead.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import java.util.ArrayList

data class CompRenewals(
    var renewal_policies: ArrayList<ComprehensiveQuotationIndexList>,
    var week_renewal_count: Int = 0,
    var month_renewal_count: Int = 0,
    var expired: Int? = null,
    var pending: Int? = null,
)
