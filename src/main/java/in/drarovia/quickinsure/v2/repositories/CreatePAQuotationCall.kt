package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

/**
 * Goes through NonMotorRepository rather than ApiClient. The request is fixed at construction.
 */
class CreatePAQuotationCall(
    private val request: CreatePAQuotationRequest
) : suspend () -> F_2<CommonResponseV2> {
    override suspend fun invoke(): F_2<CommonResponseV2> =
        NonMotorRepository.createPAQuotationApiCall(request)
}
