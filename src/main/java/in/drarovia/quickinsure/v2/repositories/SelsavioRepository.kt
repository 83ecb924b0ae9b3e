/*
 * Wraps lead, city and garage requests for one remote API. Lead methods pass the caller's
 * MutableLiveData and a suspending request block to callApiWithLiveData, inherited from
 * AuthRepository. The search methods instead return a Retrofit Call that has not yet run, which
 * the caller executes or enqueues. Requests on the injected apiService carry a key read from
 * RemoteConfig once and cached in authKey. createLead and getLeadList use ApiClient.api instead.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

import app.util.RemoteConfig

import retrofit2.Call
import resource.Resource

import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.selsavio.AMCityDTO
import `in`.drarovia.quickinsure.model.selsavio.AMGarageDTO
import `in`.drarovia.quickinsure.model.selsavio.AMLeadActivityDTO
import `in`.drarovia.quickinsure.model.selsavio.AMLeadDetailsRequest
import `in`.drarovia.quickinsure.model.selsavio.AMLeadListResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest

import api.ApiClient
import api.ApiService

class SelsavioRepository(private val apiService: ApiService) : AuthRepository() {
    /**
     * Stays empty until getAuthKey first runs, then is reused for the repository's lifetime once
     * non-blank.
     */
    private var authKey: String = ""

    // Loaded lazily from remote config on first use
    private fun getAuthKey(): String {
        // If RemoteConfig returns a blank value, authKey stays blank, so the next call fetches
        // again instead of caching the blank.
        if (authKey.isBlank()) {
            authKey = RemoteConfig.getRcSelsavioAuth()
        }
        return authKey
    }

    /**
     * Puts the claim id into AMLeadDetailsRequest as referenceId; it is suspend so it can run
     * inside a callApiWithLiveData block.
     */
    private suspend fun getLeadDetailsApiCall(claimId: String) = apiService.getLeadDetails(
        request = AMLeadDetailsRequest(referenceId = claimId),
        authKey = getAuthKey()
    )

    /**
     * Uses the shared ApiClient.api, not the injected apiService, and sends no Selsavio key.
     */
    fun createLead(data: MutableLiveData<Resource<CommonResponseV2>>, request: ClaimLeadRequest) = callApiWithLiveData(data) {
        val apiServiceQI = ApiClient.api
        apiServiceQI.createClaimLead(request = request)
    }

    fun getLeadDetails(data: MutableLiveData<Resource<ArrayList<AMLeadActivityDTO>>>, claimNumber: String) = callApiWithLiveData(data) {
        getLeadDetailsApiCall(claimId = claimNumber)
    }

    fun getLeadList(data: MutableLiveData<Resource<AMLeadListResponse>>) = callApiWithLiveData(data) {
        val apiServiceQI = ApiClient.api
        apiServiceQI.getLeadList()
    }

    /**
     * Only builds the Call; each search reads the cached key, fetching it first if it is still
     * blank.
     */
    fun searchCityByName(query: String): Call<ArrayList<AMCityDTO>> {
        return apiService.searchCities(query = query, authKey = getAuthKey())
    }

    fun searchGarageByAddress(query: String): Call<ArrayList<AMGarageDTO>> {
        return apiService.searchGarages(query = query, authKey = getAuthKey())
    }

}
