/*
 * Wraps a TpListResponse under a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.tplist.TpListResponse

data class ComprehensiveShowDetailsResponse(var data: TpListResponse)
