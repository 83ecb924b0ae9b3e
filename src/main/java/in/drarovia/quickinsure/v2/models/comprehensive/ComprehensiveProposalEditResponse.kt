/*
 * Wraps an EditDataResponse under a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import `in`.drarovia.quickinsure.model.edit.EditDataResponse

data class ComprehensiveProposalEditResponse(var data: EditDataResponse)
