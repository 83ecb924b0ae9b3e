/*
 * Defers a PA quotation update as a suspend block that passes the stored callId and request to
 * InsuranceRepository.updatePAQuotationApiCall, returning the raw Retrofit Response.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class UpdatePAQuotationCall(private val callId: String, private val request: CreatePAQuotationRequest) : suspend () -> Response<CommonResponseV2> {

    override suspend operator fun invoke() = InsuranceRepository.updatePAQuotationApiCall(callId, request)
}
