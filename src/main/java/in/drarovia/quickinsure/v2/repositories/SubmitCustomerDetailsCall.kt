/*
 * Wraps one ClaimLeadRequest as a suspend block.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

/**
 * Each invocation forwards the request to InsuranceRepository.submitCustomerDetailsApiCall and
 * returns the Retrofit Response without inspecting it.
 */
internal class SubmitCustomerDetailsCall(private val request: ClaimLeadRequest) : suspend () -> Response<CommonResponseV2> {
    override suspend operator fun invoke() = InsuranceRepository.submitCustomerDetailsApiCall(request)
}
