/*
 * Wraps a list of LeadList entries in a non-null, reassignable data property.
 */
package `in`.drarovia.quickinsure.model.selsavio

import `in`.drarovia.quickinsure.model.gomechanic.LeadList

import java.util.ArrayList

data class AMLeadListResponse(
    var data: ArrayList<LeadList>
)
