/*
 * Parcelable holder for a vehicle's master attributes; every field is nullable and defaults to 0
 * or an empty string.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleMasterDetails(
	var cubic_capacity: Int? = 0,
	var fuel_type: String? = "",
	var gvw: String? = "",
	var make: String? = "",
	var model: String? = "",
	var seating_capacity: String? = "",
	var sub_category: String? = "",
	var submodel: String? = ""
) : Parcelable
