/*
 * Runs a two-stage redeem flow, input then OTP, tracked in currentInputState. Each tenure change
 * feeds finalAmountAndMaturity, which looks up the selected offer's amount for that tenure along
 * with a formatted maturity date. validateInputAndProceed checks both before it moves to the OTP
 * stage and requests an OTP. The calls that take an OTP then pass it to the repository with
 * selectedOffer, tenure or selectedDrcItem, which callers set directly.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.model.rewards.RedeemConstants
import `in`.drarovia.quickinsure.model.rewards.RewardsOtpRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.repositories.RewardsRepository
import resource.Resource
import user.UserProvider
import app.util3.formatDate
import app.util3.addMonths as toCalendar

class RedeemViewModel(repository: RewardsRepository, val userProvider: UserProvider) : RewardsViewModel(repository) {

    companion object {
        const val INPUT_STAGE = 0
        const val OTP_STAGE = 1
    }


    var selectedOffer: RedeemOffer? = null

    var selectedDrcItem: DrcListItemEntity? = null


    val redeemConstants = MutableLiveData<Resource<RedeemConstants>>()

    private val _currentInputState = MutableLiveData(INPUT_STAGE)
    val currentInputState: LiveData<Int> get() = _currentInputState
    val tenure = MutableLiveData<Int?>()
    val loading = MutableLiveData(false)


    // Recomputes the maturity date and final amount whenever the selected tenure changes.
    val finalAmountAndMaturity: LiveData<Pair<CharSequence, Int>> =
        MediatorLiveData(Pair<CharSequence, Int>("", 0)).apply {
            addSource(tenure) {
                // Without a selected offer there is nothing to price, so the previous pair is
                // kept.
                if (selectedOffer == null) return@addSource

                // A zero tenure also keeps the previous pair; validateInputAndProceed rejects a
                // zero tenure through its own check.
                if (it != null && it == 0) {
                    return@addSource
                }

                val maturityDateFromTenure = it!!.toCalendar().formatDate("dd-MMM-yyyy")

                // The offer's maturity_tenure map is keyed by the tenure as text: tenure 12 reads
                // key "12", and a value "1050.75" becomes 1050 after truncation; a missing key or
                // a non-numeric value gives 0.
                val finalAmount = selectedOffer!!.maturity_tenure?.get(it.toString())
                    ?.toDoubleOrNull()?.toInt() ?: 0

                // Either failure collapses to ("", 0), the shape that validateInputAndProceed
                // treats as invalid.
                if (maturityDateFromTenure.isEmpty() || finalAmount == 0) {
                    value = Pair("", 0)
                } else {
                    value = Pair(maturityDateFromTenure, finalAmount)
                }
            }
        }

    fun switchToInput() = _currentInputState.setIfChanged(INPUT_STAGE)

    fun switchToOtp() = _currentInputState.setIfChanged(OTP_STAGE)

    /**
     * Returns a message to show the user, or null once the input is valid and the OTP request has
     * been started.
     */
    fun validateInputAndProceed(): String? {
        selectedOffer ?: return "Oops! Something went wrong please try again later.."

        if ((tenure.value ?: 0) == 0) {
            return "Please select tenure."
        }

        val amountAndMatValue = finalAmountAndMaturity.value
        if (amountAndMatValue == null || amountAndMatValue.first.isEmpty() || amountAndMatValue.second == 0) {
            return "Oops! Something went wrong please try again later.."
        }

        // Points are truncated to Int for the OTP request, and a missing points value sends 0.
        _currentInputState.setIfChanged(OTP_STAGE)
        repository.requestOtp(loading, RewardsOtpRequest.CreateDrc(selectedOffer?.points?.toInt() ?: 0))

        return null
    }

    fun fetchRedeemOptions(): LiveData<Resource<RedeemConstants>> {
        return repository.getRedeemConstants(redeemConstants)
    }

    fun cancelDrc(otp: String): LiveData<Resource<*>> {
        return repository.cancelDrc(otp, selectedDrcItem)
    }

    /**
     * Missing tenure or offer points fall back to 0 here rather than failing.
     */
    fun createDrc(otp: String): LiveData<Resource<*>> {
        return repository.createDrc(
            otp = otp,
            selectedDay = tenure.value ?: 0,
            inrAmount = selectedOffer?.points?.toInt() ?: 0
        )
    }

    fun addTRP(otp: String): LiveData<Resource<CommonResponseV2>> {
        return repository.addTrp(otp, selectedOffer?.points)
    }

    fun removeTRP(points: Int, otp: String): LiveData<Resource<CommonResponseV2>> {
        return repository.removeTrp(points, otp)
    }

    fun requestOtp(request: RewardsOtpRequest): LiveData<Resource<*>> {
        return repository.requestOtp(loading, request)
    }

    val otpHeader: String
        get() {
            // Masks the number: "9876543210" shows as "987*****10"; only the first ten characters
            // are used, and anything shorter than ten falls back to generic wording.
            val mobileNumber = userProvider.mobileNumber() ?: ""
            val pendingInsuranceMobileNumber = if (mobileNumber.length >= 10) {
                mobileNumber.substring(0, 3) + "*****" + mobileNumber.substring(8, 10)
            } else {
                "your registered mobile number"
            }
            return "Please enter the OTP sent to $pendingInsuranceMobileNumber to continue"
        }
}
