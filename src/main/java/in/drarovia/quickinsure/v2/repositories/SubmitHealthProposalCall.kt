/*
 * Defers a health proposal submit as a suspend block that passes the stored id and request to
 * InsuranceRepository.submitHealthProposalApiCall and returns its Response.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2

internal class SubmitHealthProposalCall(private val id: String, private val request: HealthProposalRequest) : suspend () -> Response<SubmitResponseV2> {
    override suspend operator fun invoke() = InsuranceRepository.submitHealthProposalApiCall(id, request)
}
