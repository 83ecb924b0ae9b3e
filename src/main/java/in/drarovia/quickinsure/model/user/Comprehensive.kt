/*
 * Parcelable comprehensive-cover figures: yearly premiums and policy counts as YearlyCompPremium,
 * monthly ones as plain Doubles.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Comprehensive(
    var yearly_premium : YearlyCompPremium = YearlyCompPremium(),
    var yearly_policy_count : YearlyCompPremium = YearlyCompPremium(),
    var monthly_premium : Double = 0.0,
    var monthly_policy_count : Double = 0.0
) : Parcelable
