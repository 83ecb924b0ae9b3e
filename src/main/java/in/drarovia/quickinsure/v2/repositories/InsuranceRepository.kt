package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import retrofit2.Response
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.health.HealthData
import `in`.drarovia.quickinsure.model.health.ZoneChangeParams
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.VendorDataResponseV2
import `in`.drarovia.quickinsure.v2.models.health.PEDConstantsV2
import `in`.drarovia.quickinsure.v2.models.health.QuestionsResponse
import api.ApiClient
import resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsuranceRepository {


    class PostResultOnlyCoroutine(private val data: MutableLiveData<Resource<*>>, private val resource: Resource<*>) {

        /**
         * Sets the value directly rather than posting it, so call this on the main thread.
         */
        fun invoke() {
            data.value = resource
        }
    }


    /**
     * Each wrapper holds its arguments, so the request can be built now and sent later; every
     * invoke() sends a new request.
     */
    class PedQuestionsDropDownApiCall {

        suspend operator fun invoke(): Response<PEDConstantsV2> {
            return getPedQuestionsDropDownList()
        }

    }


    class PolicyRenewalPaymentApiCall(private val healthProposalId: String) {

        suspend operator fun invoke(): Response<CommonResponseV2>? {
            return getPolicyRenewalPaymentRequest(healthProposalId)
        }

    }

    class PaPolicyRenewalPaymentApiCall(private val id: String) {

        suspend operator fun invoke(): Response<CommonResponseV2>? {
            return getPaPolicyRenewalPaymentRequest(id)
        }

    }

    class PolicyRenewalApiCall(private val healthProposalId : String){

        suspend operator fun invoke() : Response<CommonResponseV2> {
            return getPolicyRenewalRequest(healthProposalId)
        }

    }

    class PaPolicyRenewalApiCall(private val id : String){

        suspend operator fun invoke() : Response<CommonResponseV2> {
            return getPaPolicyRenewalRequest(id)
        }

    }

    class VendorDataApiCall(
        private val quotationId: String?,
        private val vendorId: String,
        private val refId: String
    ) {

        suspend operator fun invoke(): Response<VendorDataResponseV2>? {
            return getVendorData(quotationId, vendorId, refId)
        }


    }

    class PaQuotesApiCall(
        private val id: String,
        private val quoteVersion: String,
        private val pushyToken: String
    ) {

        suspend operator fun invoke(): Response<CallListResponseV2>? {
            return getPAQuotes(id, quoteVersion, pushyToken)
        }


    }

    class SelectVendorApiCall(
        private val quotationId: String,
        private val vendorId: String?
    ) {

        suspend operator fun invoke(): Response<CommonResponseV2> {
            return ApiClient.getApi().sharePaQuote(quotationId, vendorId)
        }


    }

    class UpdatedZoneApiCall(
        private val quotationId: String,
        private val quoteVersion: String,
        private val vendorDetailId: String?,
        private val zoneChangeParams: ZoneChangeParams
    ) {

        suspend operator fun invoke(): Response<HealthData>? {
            return getUpdatedZoneRequest(
                quotationId,
                quoteVersion,
                vendorDetailId,
                zoneChangeParams
            )
        }

    }

    class HealthQuestionsApiCall(
        private val vendorId: String?,
        private val productVariant: String,
        private val isOffline: Boolean,
        private val productType: String?
    ) {

        suspend operator fun invoke(): Response<QuestionsResponse> {
            return ApiClient.getApi()
                .getQuestions(vendorId, productVariant, isOffline, productType)
        }


    }

    class CommonResponseApiCall(private val id: String) {

        suspend operator fun invoke(): Response<CommonResponseV2> {
            return ApiClient.getApi().reinitiateNonMotorEndorsement(id)
        }


    }


    /**
     * Runs the health and PA quotation searches and posts a single Resource to data: the merged
     * lists on success, or one failed result.
     */
    suspend fun combinedSearch(
        healthSearchRequest: SearchRequest,
        paSearchRequest: SearchRequest,
        data: MutableLiveData<Resource<*>>
    ) {

        val healthResource =
            AuthRepository.executeApiCall {
                ApiClient.getApi().searchQuotations(healthSearchRequest)
            }


        // Starts only after the health search has returned, so the two searches run one after the
        // other.
        val paResource =
            AuthRepository.executeApiCall {
                ApiClient.getApi().searchQuotations(paSearchRequest)
            }


        // Both succeeded: merge the lists; otherwise pass on the failed result
        val resource: Resource<CallListResponseV2?>?
        if (healthResource.status != Resource.ResourceStatus.ERROR && paResource.status != Resource.ResourceStatus.ERROR) {
            // The PA list is merged into the health list; if the health search returned no data,
            // the PA data is posted as is, even when null. If both searches failed, the code below
            // posts the health error.
            val callListResponseV2 =
                healthResource.data?.add(paResource.data) ?: paResource.data
            resource = Resource.success(callListResponseV2)
        } else resource = if (healthResource.status != Resource.ResourceStatus.ERROR) paResource else healthResource

        // LiveData.value may only be set on the main thread, so the result is posted from
        // Dispatchers.Main whatever dispatcher runs this function.
        withContext(Dispatchers.Main) {
            data.value = resource
        }

    }

}
