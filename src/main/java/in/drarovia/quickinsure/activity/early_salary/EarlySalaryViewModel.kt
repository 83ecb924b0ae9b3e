package `in`.drarovia.quickinsure.activity.early_salary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.EarlySalaryRequest
import `in`.drarovia.quickinsure.model.user.Data

class EarlySalaryViewModel : ReportViewModel() {

    /**
     * Each call builds a fresh MutableLiveData, so one request's observers never see another
     * request's result. The star type leaves casting the payload to the caller.
     */
    fun getOtpForEMi(proposalType: String, proposalId: String): LiveData<*> {
        return EarlySalaryRepository.getOtpForEMi(MutableLiveData(), proposalType, proposalId)
    }

    fun resendOtpForEarlySalary(request: Data):LiveData<*> {
        return EarlySalaryRepository.resendOtpForEarlySalary(MutableLiveData(), request)
    }

    fun submitESRequest(request: EarlySalaryRequest): LiveData<*> {
        return EarlySalaryRepository.submitESRequest(MutableLiveData(), request)
    }

    fun verifyEmIOtp(proposalType: String, proposalId: String, code: String): LiveData<*> {
        return EarlySalaryRepository.verifyEmIOtp(MutableLiveData(), proposalType, proposalId,code)
    }

}
