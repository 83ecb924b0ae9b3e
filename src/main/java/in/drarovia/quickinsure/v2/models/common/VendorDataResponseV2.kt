/*
 * Wraps a VendorDataResponse in a data property, parcelable through the Parcelize-generated
 * implementation.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcelable
import `in`.drarovia.quickinsure.model.pa.VendorDataResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class VendorDataResponseV2(var data: VendorDataResponse) : Parcelable
