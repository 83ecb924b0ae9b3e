/*
 * Defers a PA proposal submit as a suspend block that passes the stored id and request to
 * InsuranceRepository.submitPAProposalApiCall and returns its Response.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2

internal class SubmitPAProposalCall(private val id: String, private val request: CreatePAQuotationRequest) : suspend () -> Response<SubmitResponseV2> {
    override suspend operator fun invoke() = InsuranceRepository.submitPAProposalApiCall(id, request)
}
