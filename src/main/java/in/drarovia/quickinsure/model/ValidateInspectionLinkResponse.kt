/*
 * Holds the parsed reply to an inspection-link check as a Parcelable: status, requirement flags,
 * time window, questions, and image, document and video entries. Gson fills properties by their
 * own names, except the three annotated with SerializedName, which map snake_case keys. Every
 * parameter has a default, so any key may be absent.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.inspection.InspectionQuestion
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidateInspectionLinkResponse(
	var status: String = "",
	var location_required: Boolean = false,
	var additional_photo_required: Boolean = false,
	var data: ArrayList<InspectionImage> = arrayListOf(),
	var questions: ArrayList<InspectionQuestion>? = null,
	var active: Boolean = false,
	var start_time: String? = null,
	var end_time: String? = null,
	var vendor_inspection_tat: Int = -1,
	var video: InspectionImage = InspectionImage("video"),
	var documents: ArrayList<InspectionImage> = arrayListOf(),
	@SerializedName("registration_number") var registrationNumber: String? = null,
	@SerializedName("vendor_short_name") var insurerShortName: String? = null,
	@SerializedName("is_timestamp_required") var isTimestampRequired: Boolean? = null
) : Parcelable{

	// First entry of data typed "video" (case-insensitive), otherwise the video field
	val videoItem : InspectionImage
		get() {
			return data.find { "video".equals(it.type, true) } ?: video
		}

	val isVideoRequired: Boolean
		get() {
			// True unless the video entry's image_name is exactly "video". Unlike videoItem's
			// check, this comparison is case-sensitive, so "Video" counts as required.
			return !"video".equals(video.image_name, false)
		}
}
