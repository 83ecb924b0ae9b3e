/*
 * Wraps one CommissionDataResponse in a single mutable data field.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

import `in`.drarovia.quickinsure.model.CommissionDataResponse

data class CommissionDataResponseV2(
    var data: CommissionDataResponse
) {
}
