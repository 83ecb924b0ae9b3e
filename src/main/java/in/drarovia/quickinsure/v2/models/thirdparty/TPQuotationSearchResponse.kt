/*
 * Holds a list of TPQuotationIndexList entries, with no other fields or logic.
 */
package `in`.drarovia.quickinsure.v2.models.thirdparty

import `in`.drarovia.quickinsure.model.tp.TPQuotationIndexList
import java.util.ArrayList

data class TPQuotationSearchResponse(
    var data: ArrayList<TPQuotationIndexList>
)
