package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.stardeals.GetDealFilterRequest

/**
 * A single shared instance; each public method hands its private suspend call to liveData together
 * with the caller's data.
 */
object DealsRepository : AuthRepository() {

    /**
     * The request is forwarded as given; nothing here checks or changes its fields.
     */
    fun filterDeals(data: MutableLiveData, request: GetDealFilterRequest) = liveData(data)
    { filterDealsApiCall(request) }

    fun getAllDeals(data: MutableLiveData) = liveData(data) { getAllDealsApiCall() }

    fun getOptInResponse(data: MutableLiveData, ref_id: String) =
        liveData(data) { getOptInResponseApiCall(ref_id) }

    fun getMyDeals(data: MutableLiveData) = liveData(data) { getMyDealsApiCall() }

    fun getStarDealsHistory(
        data: MutableLiveData
    ) = liveData(data) { getStarDealsHistoryApiCall() }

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
