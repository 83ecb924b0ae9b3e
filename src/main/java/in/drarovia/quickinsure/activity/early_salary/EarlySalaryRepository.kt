/*
 * Forwards the early-salary and EMI one-time-password requests to the API service and reports
 * their outcome as Resource values on LiveData supplied by the caller. Each private wrapper makes
 * one suspend ApiService call, always passing the same "version/1" string as the final argument.
 * Each public method packages that wrapper call in a lambda for callApiWithLiveData, which it
 * inherits from AuthRepository. The object keeps no state of its own, so every call depends only
 * on its arguments.
 */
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

object EarlySalaryRepository : AuthRepository() {

    /**
     * These private wrappers only choose the ApiService endpoint and the argument order. The
     * public methods below hand them to callApiWithLiveData together with the caller's LiveData.
     */
    private suspend fun getOtpForEMiApiCall(
        proposalType: String,
        proposalId: String
    ): ApiResponse<CommonResponseV2> {
        // proposalType goes before proposalId, the same order in which the public getOtpForEMi
        // receives them.
        return ApiClient.getApiService().getOtpForEMi(proposalType,  proposalId, "version/1")
    }

    private suspend fun resendOtpForEarlySalaryApiCall(
        data: Data
    ): ApiResponse<LoginResponse> {
        return ApiClient.getApiService().resendOtpForEarlySalary(data, "version/1")
    }

    private suspend fun submitESRequestApiCall(
        request: EarlySalaryRequest
    ): ApiResponse<ESSubmitResponseV2> {
        return ApiClient.getApiService().submitESRequest(request, "version/1")
    }

    private suspend fun verifyEmIOtpApiCall(
        proposalType: String,
        proposalId: String,
        code: String
    ): ApiResponse<CommonResponseV2> {
        // The user-entered code is the third argument, after the two proposal values that identify
        // which proposal it verifies.
        return ApiClient.getApiService().verifyEmIOtp(proposalType, proposalId, code, "version/1")
    }

    /**
     * The lambda is handed to callApiWithLiveData rather than run here, and the result is whatever
     * callApiWithLiveData returns for this LiveData.
     */
    fun getOtpForEMi(data: MutableLiveData<Resource<CommonResponseV2>>, proposalType: String, proposalId: String) = callApiWithLiveData(data) {
        getOtpForEMiApiCall(proposalType, proposalId)
    }

    /**
     * Here data is the LiveData for the result, while dataRequest is the Data body that is sent.
     */
    fun resendOtpForEarlySalary(data: MutableLiveData<Resource<LoginResponse>>, dataRequest: Data) = callApiWithLiveData(data) {
        resendOtpForEarlySalaryApiCall(dataRequest)
    }

    fun submitESRequest(data: MutableLiveData<Resource<ESSubmitResponseV2>>, request: EarlySalaryRequest) = callApiWithLiveData(data) {
        submitESRequestApiCall(request)
    }

    fun verifyEmIOtp(data: MutableLiveData<Resource<CommonResponseV2>>, proposalType: String, proposalId: String,code: String) = callApiWithLiveData(data) {
        verifyEmIOtpApiCall(proposalType, proposalId, code)
    }
}
