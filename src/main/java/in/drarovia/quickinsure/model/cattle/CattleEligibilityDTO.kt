/*
 * Wraps optional eligibility data so callers can read a status and a terms list without null
 * checks.
 */
package `in`.drarovia.quickinsure.model.cattle

import java.util.ArrayList

data class CattleEligibilityDTO(val data : CattleEligibilityData?) {

    val eligibilityStatus : String get() {
        // A missing data object and a missing status both fall back to pending, so this never
        // returns null.
        return data?.status ?: STATUS_PENDING
    }


    val terms : ArrayList<String> get() {
        return data?.terms ?: ArrayList()
    }

    companion object {
        const val STATUS_REQUESTED = "requested"
        const val STATUS_APPROVED = "approved"
        const val STATUS_PENDING = "pending"
        const val STATUS_REJECTED = "rejected"
    }
}
