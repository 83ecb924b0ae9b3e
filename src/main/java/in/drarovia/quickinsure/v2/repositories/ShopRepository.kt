/*
 * ShopRepository fetches shop quotations through the ApiClient2 service and reports each call's
 * progress into the MutableLiveData that the caller supplies.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient2
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.shop.ShopIndexListResponse
import resource.Resource
import user.UserProvider

class ShopRepository
constructor(
    private val apiClient: ApiClient2,
    private val userProvider: UserProvider
) : AuthRepository() {

    fun getApiService() = apiClient.service()

    // The status value is passed straight to the endpoint, and data is returned so it can be
    // observed.
    fun getShopQuotations(data: MutableLiveData<Resource<ShopIndexListResponse>>, status: String?): LiveData<Resource<ShopIndexListResponse>> {
        return callApiWithLiveData(data) { apiClient.service().getShopQuotations(status) }
    }
}
