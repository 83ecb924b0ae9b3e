/*
 * Keeps FinancierNameResponse entries in result, which starts as an empty ArrayList when no
 * argument is given; Parcelize makes the class Parcelable.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import `in`.drarovia.quickinsure.model.FinancierNameResponse

@Parcelize
data class FinanciersListResponseData(
    var result: ArrayList<FinancierNameResponse> = ArrayList()
) : Parcelable
