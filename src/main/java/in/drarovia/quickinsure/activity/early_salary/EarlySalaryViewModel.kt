/*
 * Gives screens the four early-salary and EMI OTP requests as LiveData they can observe. Every
 * method only hands a new MutableLiveData and its arguments to EarlySalaryRepository and returns
 * the result typed as read-only LiveData, so screens observe but do not post values.
 */
package `in`.drarovia.quickinsure.activity.early_salary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.EarlySalaryRequest
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.emi.ESSubmitResponseV2
import resource.Resource

class EarlySalaryViewModel : ReportViewModel() {

    /**
     * Each call builds a fresh MutableLiveData, so one request's observers never see another
     * request's result.
     */
    fun getOtpForEMi(proposalType: String, proposalId: String): LiveData<Resource<CommonResponseV2>> {
        return EarlySalaryRepository.getOtpForEMi(MutableLiveData(), proposalType, proposalId)
    }

    fun resendOtpForEarlySalary(request: Data):LiveData<Resource<LoginResponse>> {
        return EarlySalaryRepository.resendOtpForEarlySalary(MutableLiveData(), request)
    }

    fun submitESRequest(request: EarlySalaryRequest): LiveData<Resource<ESSubmitResponseV2>> {
        return EarlySalaryRepository.submitESRequest(MutableLiveData(), request)
    }

    /**
     * Arguments reach the repository in the same order (proposalType, proposalId, then code)
     * because they are passed by position.
     */
    fun verifyEmIOtp(proposalType: String, proposalId: String, code: String): LiveData<Resource<CommonResponseV2>> {
        return EarlySalaryRepository.verifyEmIOtp(MutableLiveData(), proposalType, proposalId,code)
    }

}
