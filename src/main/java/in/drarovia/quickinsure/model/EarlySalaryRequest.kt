/*
 * Pairs a proposal type and id with loan details; @Parcelize generates the Parcelable code.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EarlySalaryRequest(
    var proposal_type: String,
    var proposal_id: String,
    var loan_detail: LoanDetail
): Parcelable
