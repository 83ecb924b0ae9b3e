/*
 * Delegates a quotation search to ComprehensiveRepository, passing the search request through
 * unchanged.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import `in`.drarovia.quickinsure.model.SearchRequest

data class SearchQuotationCall(
    private val searchRequest: SearchRequest
){
    suspend operator fun invoke() = ComprehensiveRepository.searchQuotationApiCall(searchRequest = searchRequest)
}
