/*
 * Wraps FinanciersListResponseData in data, and Parcelize generates the Parcelable implementation
 * for this class.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinanciersListResponse(
    var data: FinanciersListResponseData
) : Parcelable
