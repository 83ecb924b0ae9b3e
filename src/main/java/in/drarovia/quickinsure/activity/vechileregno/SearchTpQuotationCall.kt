/*
 * Delegates a Tp quotation search to ComprehensiveRepository with the given request as its only
 * argument.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import `in`.drarovia.quickinsure.model.SearchRequest

data class SearchTpQuotationCall(
    private val searchRequest: SearchRequest
){
    suspend operator fun invoke() = ComprehensiveRepository.searchTpQuotationApiCall(searchRequest = searchRequest)
}
