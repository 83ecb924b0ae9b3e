/*
 * Wraps a GetOptInResponse in a data property, parcelable through the Parcelize-generated
 * implementation.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import android.os.Parcelable
import `in`.drarovia.quickinsure.model.stardeals.GetOptInResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class BulkDealDataResponse(var data: GetOptInResponse) : Parcelable
