/*
 * Wraps a ReferralDataResponse payload inside a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

import `in`.drarovia.quickinsure.model.ReferralDataResponse

data class ReferralDataResponseV2(
        var data: ReferralDataResponse
)
