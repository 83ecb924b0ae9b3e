/*
 * Carries an optional RegAddressData; @Parcelize generates the Parcelable code, so an instance can
 * be placed in a Bundle or Intent.
 */
package `in`.drarovia.quickinsure.model.comprehensive

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import `in`.drarovia.quickinsure.model.add.RegAddressData

@Parcelize
data class InspectionModel(
    val address: RegAddressData?,
):Parcelable
