/*
 * Carries a commission amount, final amount and status between Android components, as a Parcelable
 * generated by @Parcelize or as Java Serializable.
 */
package `in`.drarovia.quickinsure.model.tplist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CommissionDetail(var amount: Double = 0.0,
                            var final_commission_amount: Double = 0.0,
                            var status: String = "") : Parcelable, Serializable
