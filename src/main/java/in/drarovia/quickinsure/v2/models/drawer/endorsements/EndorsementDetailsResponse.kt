/*
 * Holds one EndorsementGetDetails object in a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.endorsements

import `in`.drarovia.quickinsure.model.endorsement.EndorsementGetDetails

data class EndorsementDetailsResponse(
   var data:EndorsementGetDetails
)
