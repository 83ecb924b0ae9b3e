package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The body of the city-list request: the state whose cities are wanted. It travels to
 * CityListActivity as the "request" extra.
 */
@Parcelize
data class StateRequest(
    var state: String? = null
) : Parcelable
