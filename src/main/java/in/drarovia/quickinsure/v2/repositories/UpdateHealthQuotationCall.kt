/*
 * Defers a health quotation update as a suspend block that passes the stored callId and request to
 * InsuranceRepository.updateHealthQuotationApiCall, returning the raw Retrofit Response.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class UpdateHealthQuotationCall(private val callId: String, private val request: HealthViewQuotesRequest) : suspend () -> Response<CommonResponseV2> {

    override suspend operator fun invoke() = InsuranceRepository.updateHealthQuotationApiCall(callId, request)
}
