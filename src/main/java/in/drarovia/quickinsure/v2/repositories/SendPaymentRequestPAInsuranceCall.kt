/*
 * Defers a PA payment request as a suspend block that forwards the stored id and response type to
 * InsuranceRepository.sendPaymentRequestPAInsuranceApiCall on each invocation.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response

import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2

internal class SendPaymentRequestPAInsuranceCall(private val id: String, private val responseType: Int) : suspend () -> Response<SubmitResponseV2> {
    override suspend operator fun invoke() = InsuranceRepository.sendPaymentRequestPAInsuranceApiCall(id, responseType)
}
