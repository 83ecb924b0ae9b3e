package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

/**
 * Packages one view-quote submit as a no-argument suspend block returning Response.
 */
internal class SubmitHealthViewQuoteCall(private val request: HealthViewQuotesRequest) : suspend () -> Response<CommonResponseV2> {

    override suspend operator fun invoke() = InsuranceRepository.submitHealthViewQuoteApiCall(request)
}
