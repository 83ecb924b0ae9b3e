/*
 * Wraps five deal endpoints of the API service: each caller supplies a MutableLiveData typed to
 * the matching response, and the inherited callApiWithLiveData runs the request. Each private
 * suspend function looks up the service through ApiClient.instance on every call, and the object
 * holds no fields of its own.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.stardeals.GetDealFilterRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.BulkDealDataResponse
import `in`.drarovia.quickinsure.v2.models.drawer.stardeals.DealsDataList
import `in`.drarovia.quickinsure.v2.models.stardeals.DealsHistoryResponse
import resource.Resource

/**
 * A single shared instance; each public method hands its private suspend call to callApiWithLiveData
 * together with the caller's data.
 */
object DealsRepository : AuthRepository() {

    /**
     * The request object is captured by the lambda and handed unchanged to the service's
     * filterDeals.
     */
    fun filterDeals(data: MutableLiveData<Resource<DealsDataList>>, request: GetDealFilterRequest) = callApiWithLiveData(data)
    { filterDealsApiCall(request) }

    fun getAllDeals(data: MutableLiveData<Resource<DealsDataList>>) = callApiWithLiveData(data) { getAllDealsApiCall() }

    fun getOptInResponse(data: MutableLiveData<Resource<BulkDealDataResponse>>, ref_id: String) =
        callApiWithLiveData(data) { getOptInResponseApiCall(ref_id) }

    /**
     * getMyDeals and getStarDealsHistory share the DealsHistoryResponse type, so the same kind of
     * LiveData serves both, and only the endpoint differs.
     */
    fun getMyDeals(data: MutableLiveData<Resource<DealsHistoryResponse>>) = callApiWithLiveData(data) { getMyDealsApiCall() }

    fun getStarDealsHistory(
        data: MutableLiveData<Resource<DealsHistoryResponse>>
    ) = callApiWithLiveData(data) { getStarDealsHistoryApiCall() }

    /**
     * As suspend functions these can run only inside a coroutine, which is why each one is invoked
     * from within a callApiWithLiveData lambda.
     */
    private suspend fun filterDealsApiCall(
        request: GetDealFilterRequest
    ) = ApiClient.instance.service().filterDeals(request)

    private suspend fun getAllDealsApiCall() = ApiClient.instance.service().getAllDeals()

    private suspend fun getOptInResponseApiCall(ref_id: String) =
        ApiClient.instance.service().getOptInResponse(ref_id)

    private suspend fun getMyDealsApiCall() = ApiClient.instance.service().getMyDeals()

    private suspend fun getStarDealsHistoryApiCall() =
        ApiClient.instance.service().getStarDealsHistory()
}
