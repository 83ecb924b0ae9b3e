package `in`.drarovia.quickinsure.activity.early_salary

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.EarlySalaryRequest
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.emi.ESSubmitResponseV2
import resource.Resource

/**
 * Holds no state of its own; each result goes only to the LiveData the caller passes in.
 */
object EarlySalaryRepository : AuthRepository() {

    /**
     * These private wrappers only choose the ApiService endpoint and the argument order. The
     * public methods below hand them to performApiCall together with the caller's LiveData.
     */
    private suspend fun getOtpForEMiApiCall(
        proposalType: String,
        proposalId: String
    ): ApiResponse<CommonResponseV2> {
        return ApiClient.getApiService().getHealthProposals(proposalType,  proposalId)
    }

    private suspend fun resendOtpForEarlySalaryApiCall(
        data: Data
    ): ApiResponse<LoginResponse> {
        return ApiClient.getApiService().cancelRenewal(data)
    }

    private suspend fun submitESRequestApiCall(
        request: EarlySalaryRequest
    ): ApiResponse<ESSubmitResponseV2> {
        return ApiClient.getApiService().requestNortaDex(request)
    }

    private suspend fun verifyEmIOtpApiCall(
        proposalType: String,
        proposalId: String,
        code: String
    ): ApiResponse<CommonResponseV2> {
        return ApiClient.getApiService().getDynamicProposals(proposalType, proposalId, code)
    }

    /**
     * The lambda is handed to performApiCall rather than run here, and the result is whatever
     * performApiCall returns for this LiveData.
     */
    fun getOtpForEMi(data: MutableLiveData<Resource<CommonResponseV2>>, proposalType: String, proposalId: String) = performApiCall(data) {
        getOtpForEMiApiCall(proposalType, proposalId)
    }

    fun resendOtpForEarlySalary(data: MutableLiveData<Resource<LoginResponse>>, dataRequest: Data) = performApiCall(data) {
        resendOtpForEarlySalaryApiCall(dataRequest)
    }

    fun submitESRequest(data: MutableLiveData<Resource<ESSubmitResponseV2>>, request: EarlySalaryRequest) = performApiCall(data) {
        submitESRequestApiCall(request)
    }

    fun verifyEmIOtp(data: MutableLiveData<Resource<CommonResponseV2>>, proposalType: String, proposalId: String,code: String) = performApiCall(data) {
        verifyEmIOtpApiCall(proposalType, proposalId, code)
    }
}
