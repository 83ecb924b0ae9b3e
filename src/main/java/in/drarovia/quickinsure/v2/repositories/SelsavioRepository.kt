package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LifecycleOwner

import app.util.RemoteConfig

import retrofit2.Call

import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.selsavio.AMCityDTO
import `in`.drarovia.quickinsure.model.selsavio.AMGarageDTO
import `in`.drarovia.quickinsure.model.selsavio.AMLeadDetailsRequest
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest

import api.ApiClient
import api.ApiService

class SelsavioRepository(private val apiService: ApiService) : AuthRepository() {
    private var authKey: String = ""

    // Loaded lazily from remote config on first use
    private fun getAuthKey(): String {
        // A blank value is fetched again on the next call, so a missing remote key is retried
        // rather than cached.
        if (authKey.isBlank()) {
            authKey = RemoteConfig.getRcSelsavioAuth()
        }
        return authKey
    }

    private suspend fun getLeadDetailsApiCall(claimId: String) = apiService.getLeadDetails(
        request = AMLeadDetailsRequest(idx = claimId),
        authKey = getAuthKey()
    )

    /**
     * Uses the shared ApiClient.api, not the injected apiService, and sends no Selsavio key.
     */
    fun createLead(data: LifecycleOwner, request: ClaimLeadRequest) = getLiveData(data) {
        val apiServiceQI = ApiClient.api
        apiServiceQI.createClaimLead(request = request)
    }

    fun getLeadDetails(data: LifecycleOwner, claimNumber: String) = getLiveData(data) {
        getLeadDetailsApiCall(claimId = claimNumber)
    }

    fun getLeadList(data: LifecycleOwner) = getLiveData(data) {
        val apiServiceQI = ApiClient.api
        apiServiceQI.getLeadList()
    }

    /**
     * Returns an unexecuted Retrofit Call; the caller decides how to run or cancel it.
     */
    fun searchCityByName(query: String): Call<ArrayList<AMCityDTO>> {
        return apiService.searchCities(query = query, authKey = getAuthKey())
    }

    fun searchGarageByAddress(query: String): Call<ArrayList<AMGarageDTO>> {
        return apiService.searchGarages(query = query, authKey = getAuthKey())
    }

}
