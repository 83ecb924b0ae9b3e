package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.RegVehicleDetail

/** Data model for Vehicle details for Comprehensive **/
data class ComprehensiveVehicleDetailResponse(
    var data : RegVehicleDetail
)
