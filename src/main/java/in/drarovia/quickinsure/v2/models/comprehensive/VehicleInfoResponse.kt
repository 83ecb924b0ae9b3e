/*
 * Wraps VehicleDetailsResponse in one data property, which the constructor requires because it has
 * no default.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.vehicleinfo.VehicleDetailsResponse

data class VehicleInfoResponse (
    var data: VehicleDetailsResponse
)
