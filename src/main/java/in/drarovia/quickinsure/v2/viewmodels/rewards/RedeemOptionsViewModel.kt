/*
 * Drives a two-stage redeem flow. The screen starts at the input stage, where the user picks an
 * offer and a tenure. validateInputAndProceed checks that input, switches to the OTP stage and
 * requests an OTP. The tenure LiveData feeds a mediator that derives the maturity date and amount
 * from selectedOffer, and validation reads that derived pair. The OTP-confirmed actions read the
 * shared selectedOffer, selectedDrcItem and tenure, so these must be set before they run.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import user.UserProvider
import `in`.drarovia.quickinsure.base.LiveDataExtensions as LiveDataHelper
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.model.rewards.RedeemConstants as RedeemOptionConstants
import `in`.drarovia.quickinsure.model.rewards.RewardsOtpRequest
import `in`.drarovia.quickinsure.v2.repositories.RewardsRepository
import utils.DateUtils
import resource.Resource

class RedeemOptionsViewModel(
    repository: RewardsRepository,
    val userProvider: UserProvider
) : RewardHistoryViewModel(repository) {
    companion object {
        const val INPUT_STAGE = 0
        const val OTP_STAGE = 1
    }

    var selectedOffer: RedeemOffer? = null
    var selectedDrcItem: DrcListItemEntity? = null
    private val _currentInputState = MutableLiveData(INPUT_STAGE)
    val currentInputState: LiveData<Int> get() = _currentInputState
    val tenure = MutableLiveData<Int>()

    val redeemConstants = MutableLiveData<Resource<RedeemOptionConstants>>()
    val loading = MutableLiveData(false)

    // Maturity date and maturity amount for the selected tenure
    val finalAmountAndMaturity: LiveData<Pair<String, Int>> = MediatorLiveData(Pair("", 0)).apply {
        // Runs on each tenure change; with no offer selected or a tenure of 0 the previous pair is
        // kept. Example: tenure 12 with maturity_tenure "12" mapped to "10500.75" gives the
        // DateUtils.addMonths(12) date and amount 10500 (truncated). A missing or unparsable entry
        // gives Pair("", 0).
        addSource(tenure) {
            if (selectedOffer != null && it != 0) {
                val maturityDate = DateUtils.format(DateUtils.addMonths(it), "dd-MMM-yyyy")
                val maturityAmount = selectedOffer!!.maturity_tenure?.get("$it")?.toDoubleOrNull()?.toInt() ?: 0
                if (maturityDate.isNotEmpty() && maturityAmount != 0) {
                    value = Pair(maturityDate, maturityAmount)
                }
                else {
                    value = Pair("", 0)
                }
            }
        }
    }

    fun fetchRedeemOptions() = repository.getRedeemConstants(redeemConstants)

    fun switchToInput() = LiveDataHelper.updateValue(_currentInputState, INPUT_STAGE)

    fun switchToOtp() = LiveDataHelper.updateValue(_currentInputState, OTP_STAGE)

    fun requestOtp(request: RewardsOtpRequest) = repository.requestOtp(loading, request)

    /**
     * A missing tenure or missing points are sent as 0, and points are truncated to Int.
     */
    fun createDrc(otp: String) = repository.createDrc(otp, tenure.value ?: 0, selectedOffer?.points?.toInt() ?: 0)

    fun addTRP(otp: String) = repository.addTrp(otp, selectedOffer?.points)

    fun removeTRP(offerId: Int, otp: String) = repository.removeTrp(offerId, otp)

    fun cancelDrc(otp: String) = repository.cancelDrc(otp, selectedDrcItem)

    val otpHeader: String get() {
        val phoneNumber = userProvider.getPhoneNumber() ?: ""
        // Example: "0123456789" becomes "012*****89"; characters 3 to 7 and anything past index 9
        // are dropped.
        val maskedNumber = if (phoneNumber.length >= 10) {
            val prefix = phoneNumber.substring(0, 3)
            val suffix = phoneNumber.substring(8, 10)
            "$prefix*****$suffix"
        } else {
            "your registered mobile number"
        }
        return "Please enter the OTP sent to $maskedNumber to continue"
    }

    /**
     * Returns an error message to show, or null after switching to the OTP stage and requesting
     * the CreateDrc OTP. Checks run in order, so a missing offer is reported before a missing
     * tenure.
     */
    fun validateInputAndProceed() : String? {
        if (selectedOffer == null) { return "Oops! Something went wrong please try again later.." }
        if ((tenure.value ?: 0) == 0)  { return "Please select tenure." }
        val finalAmount = finalAmountAndMaturity.value ?: Pair("", 0)
        if (finalAmount.first.isEmpty() || finalAmount.second == 0) { return "Oops! Something went wrong please try again later.." }

        switchToOtp()

        requestOtp(RewardsOtpRequest.CreateDrc(selectedOffer?.points?.toInt() ?: 0))

        return null
    }
}
