/*
 * Packages a PA quotation request as a suspend function object; invoking it hands the request to
 * NonMotorRepository rather than calling ApiClient directly.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class CreatePAQuotationCall(
    private val request: CreatePAQuotationRequest
) : suspend () -> Response<CommonResponseV2> {
    override suspend fun invoke(): Response<CommonResponseV2> =
        NonMotorRepository.createPAQuotationApiCall(request)
}
