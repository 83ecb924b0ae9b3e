/*
 * Wraps a CommonResponse under a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.CommonResponse

data class ComprehensiveCommonResponse(var data: CommonResponse)
