package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2

import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

/**
 * Packages one view-quote submit as a no-argument suspend block returning F_2.
 */
internal class SubmitHealthViewQuoteCall(private val request: HealthViewQuotesRequest) : suspend () -> F_2<CommonResponseV2> {

    override suspend operator fun invoke() = InsuranceRepository.submitHealthViewQuoteApiCall(request)
}
