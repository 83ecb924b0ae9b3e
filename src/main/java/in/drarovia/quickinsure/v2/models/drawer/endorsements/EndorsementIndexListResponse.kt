/*
 * Holds a list of EndorsementGetIndexList entries in one mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.endorsements

import `in`.drarovia.quickinsure.model.endorsement.EndorsementGetIndexList

data class EndorsementIndexListResponse(
    var data : ArrayList<EndorsementGetIndexList>
)
