/*
 * Holds one SearchRequest and defers it as a suspend block.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

/**
 * Invoking the block runs InsuranceRepository.searchPAProposalApiCall with the stored request and
 * returns its raw Retrofit Response.
 */
internal class SearchPAProposalCall(private val searchRequest: SearchRequest) : suspend () -> Response<CallListResponseV2> {

    override suspend operator fun invoke() = InsuranceRepository.searchPAProposalApiCall(searchRequest)
}
