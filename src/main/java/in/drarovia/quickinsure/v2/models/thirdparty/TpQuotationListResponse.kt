/*
 * Holds a list of TPQuotationIndexList entries alongside six nullable counts, each defaulting to 0
 * when not passed to the constructor.
 */
package `in`.drarovia.quickinsure.v2.models.thirdparty

import `in`.drarovia.quickinsure.model.tp.TPQuotationIndexList
import java.util.ArrayList

data class TpQuotationListResponse(
    var data: ArrayList<TPQuotationIndexList>,
    val quotations: Int? = 0,
    val conversions: Int? = 0,
    val all: Int? = 0,
    val lead: Int? = 0,
    val pending: Int? = 0,
    val failed: Int? = 0
)
