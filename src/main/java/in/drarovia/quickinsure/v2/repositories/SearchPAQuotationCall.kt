/*
 * Defers one PA quotation search as a suspend block.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

/**
 * Invoking the block runs InsuranceRepository.searchPAQuotationApiCall with the stored request and
 * returns the Retrofit Response as it is.
 */
internal class SearchPAQuotationCall(private val searchRequest: SearchRequest) : suspend () -> Response<CallListResponseV2> {

    override suspend operator fun invoke() = InsuranceRepository.searchPAQuotationApiCall(searchRequest)
}
