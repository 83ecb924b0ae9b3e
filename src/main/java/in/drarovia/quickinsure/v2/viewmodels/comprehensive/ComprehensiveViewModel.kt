/*
 * Holds the comprehensive-form answers and turns some of them into two integer bitmasks, where
 * each watched input sets or clears its own bit. It also picks one inspection reason from the
 * stored answers. The mediators' source callbacks run only while something observes the mediator,
 * so the masks follow the inputs only while observed. The vehicle type and CNG answers are plain
 * fields, so they are read when getInspectionReason is called and push no updates.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.comprehensive

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class ComprehensiveViewModel : `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel() {
    // Input values
    val isPreviousClaim = MutableLiveData<Boolean?>(null)
    val isMoreThan90Days = MutableLiveData(false)
    val isOwnerChange = MutableLiveData(false)
    val isBreakIn = MutableLiveData(false)
    private var _vehicleType: String? = null
    private var _isPreviousCNG = false
    private var _isCngTaken = false

    // Previous policy type
    val previousPolicyType = MutableLiveData("")
    // Current policy type
    val currentPolicyType = MutableLiveData("")

    /**
     * Each source changes only its own bit. For example, if isMoreThan90Days and then
     * isOwnerChange turn true, the value is 0b010 | 0b100 = 0b110. If isOwnerChange then turns
     * false, it goes back to 0b010.
     */
    val NCBVisiblityFlag =
        MediatorLiveData<Int>(0)

    /**
     * It starts with no value, so the callback treats a missing value as 0.
     */
    val PrevClaimVisibilityFlag =
        MediatorLiveData<Int>()

    init {

        NCBVisiblityFlag.addSource(isMoreThan90Days) { value ->
            NCBVisiblityFlag.value = if (value) {
                (NCBVisiblityFlag.value ?: 0) or HIDE_NCB_MORE_THAN_90
            } else {
                (NCBVisiblityFlag.value ?: 0) and HIDE_NCB_MORE_THAN_90.inv()
            }
        }
        NCBVisiblityFlag.addSource(isOwnerChange) { value ->
            NCBVisiblityFlag.value = if (value) {
                (NCBVisiblityFlag.value ?: 0) or HIDE_NCB_OWNER_TRANSFER
            } else {
                (NCBVisiblityFlag.value ?: 0) and HIDE_NCB_OWNER_TRANSFER.inv()
            }
        }
        // A null answer counts like "yes" here. Since isPreviousClaim starts as null, the claim
        // bit is set until the user answers false.
        NCBVisiblityFlag.addSource(isPreviousClaim) { value ->
            NCBVisiblityFlag.value = if (false != value) {
                (NCBVisiblityFlag.value ?: 0) or HIDE_NCB_CLAIM_YES
            } else {
                (NCBVisiblityFlag.value ?: 0) and HIDE_NCB_CLAIM_YES.inv()
            }
        }


        PrevClaimVisibilityFlag.addSource(previousPolicyType) { value ->
            PrevClaimVisibilityFlag.value = if (("third_party" == value)) {
                (PrevClaimVisibilityFlag.value ?: 0) or HIDE_PREV_CLAIM_TP
            } else {
                (PrevClaimVisibilityFlag.value ?: 0) and HIDE_PREV_CLAIM_TP.inv()
            }
        }
    }

    // Centralized inspection logic
    fun getInspectionReason(): String? {
        // The first matching branch wins. A two-wheeler never needs inspection, even when the
        // other answers are set. Owner transfer comes before break-in, so both true gives "Owner
        // transfer case". CNG counts only when it is taken now and was not on the previous policy.
        return when {
            "two_wheeler" == _vehicleType -> null
            isOwnerChange.value == true -> "Owner transfer case"
            isBreakIn.value == true -> "Break-in Inspection"
            _isCngTaken && !_isPreviousCNG -> "CNG inspection"
            else -> null
        }
    }

    /**
     * A null argument is stored as false.
     */
    fun setPreviousCNG(isPreviousCNG: Boolean?, isCngTaken: Boolean?) {
        this._isPreviousCNG = isPreviousCNG ?: false
        this._isCngTaken = isCngTaken ?: false
    }

    fun setVehicleType(vehicleType: String?) {
        this._vehicleType = vehicleType
    }

    val isInspectionRequired: Boolean
        get() = getInspectionReason() != null

    companion object {
        /**
         * Bits for NCBVisiblityFlag.
         */
        const val HIDE_NCB_CLAIM_YES: Int = 0b001
        const val HIDE_NCB_MORE_THAN_90: Int = 0b010
        const val HIDE_NCB_OWNER_TRANSFER: Int = 0b100
        /**
         * Bits for PrevClaimVisibilityFlag. They reuse the NCB bit values because each set lives
         * in its own mask.
         */
        const val HIDE_PREV_CLAIM_TP: Int = 0b001
        const val HIDE_PREV_CLAIM_NEW: Int = 0b010
    }
}
