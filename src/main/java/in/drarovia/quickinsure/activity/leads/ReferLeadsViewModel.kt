/*
 * Exposes the referral repository calls to screens and holds a contact-picker state flag. It
 * creates a fresh MutableLiveData for each call, so every request gets its own result stream and
 * nothing is cached between calls.
 */
package `in`.drarovia.quickinsure.activity.leads

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.leads.FranchiseRequest
import `in`.drarovia.quickinsure.model.leads.HealthInsuranceReferRequest

class ReferLeadsViewModel : ReportViewModel() {

    /**
     * Starts at 0. contactPickedSuccessfully sets it to 1 and errorPickingContact sets it to -1,
     * both through setIfChanged.
     */
    val contactPickerState: MutableLiveData<Int> = MutableLiveData<Int>(0)

    fun postSEPDetails(userId: String, request: FranchiseRequest) =
        ReferLeadsRepository.sendFranchiseDetails(MutableLiveData(), request, userId)

    fun getReferralCode(userId: String) =
        ReferLeadsRepository.getReferralCode(MutableLiveData(), userId)

    fun fetchHealthReferHealthQuotation(
        userId: String,
        request: HealthInsuranceReferRequest
    ) = ReferLeadsRepository.fetchHealthInsuranceQuoteForRefer(
        MutableLiveData(), request, userId
    )

    fun contactPickedSuccessfully() {
        contactPickerState.setIfChanged(1)
    }

    fun errorPickingContact() {
        contactPickerState.setIfChanged(-1)
    }
}
