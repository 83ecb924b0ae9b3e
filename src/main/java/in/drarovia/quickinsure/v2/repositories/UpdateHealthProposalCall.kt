/*
 * Defers a health proposal update as a suspend block that passes the stored id and request to
 * InsuranceRepository.updateHealthProposalApiCall and returns its Response.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2

internal class UpdateHealthProposalCall(private val id: String, private val request: HealthProposalRequest) : suspend () -> Response<SubmitResponseV2> {
    override suspend operator fun invoke() = InsuranceRepository.updateHealthProposalApiCall(id, request)
}
