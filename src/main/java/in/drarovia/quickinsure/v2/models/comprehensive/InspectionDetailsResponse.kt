package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse

/** Data model for inspection link details response **/
data class InspectionDetailsResponse(
    var data: ValidateInspectionLinkResponse
)
