/*
 * Wraps one ClaimSupportResponse object in a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.claimsuppport

import `in`.drarovia.quickinsure.model.ClaimSupportResponse

data class ClaimSupportResponseV2(
    var data: ClaimSupportResponse
)
