/*
 * Updates an existing quotation by id through ComprehensiveRepository, sending the full quotation
 * request alongside the id.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest

data class UpdateQuotationCall(
    private val id: String,
    private val request: CreateQuotationRequest
){
    suspend operator fun invoke() = ComprehensiveRepository.updateQuotationApiCall(
        id = id,
        request = request
    )
}
