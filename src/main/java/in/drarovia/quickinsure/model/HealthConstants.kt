/*
 * Holds boolean health-rule flags and a BMI range, all with defaults; @Parcelize generates the
 * Parcelable implementation.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HealthConstants(
    var is_ped_blocked: Boolean = false,
    var is_occupation_needed: Boolean = false,
    var is_income_needed: Boolean = false,
    val bmi_range: BMIRange = BMIRange(),
    val is_emi_available: Boolean = false
): Parcelable
