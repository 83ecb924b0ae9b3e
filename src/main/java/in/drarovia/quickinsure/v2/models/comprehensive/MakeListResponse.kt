/*
 * Parcelable wrapper for a list of MakeList entries, which starts empty when no argument is given.
 */
package `in`.drarovia.quickinsure.v2.models.comprehensive

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MakeListResponse(
    var data: ArrayList<MakeList> = ArrayList()
) : Parcelable
