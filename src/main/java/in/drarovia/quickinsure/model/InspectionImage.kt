/*
 * Holds one inspection photo's metadata and upload state, and turns it into an Android Parcel and
 * back so it can move between components. writeToParcel and the Parcel constructor must use the
 * same field order, because the Parcel stores no field names. optional and duration each write one
 * flag int, and add a value int only when they are non-null. The copy constructor copies every
 * field into a new instance.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class InspectionImage(
        var image_name: String = "",
        var type: String = "",
        var url: String = "",
        var description: String = "",
        var section: String = "",
        var optional: Boolean? = false,
        var disclaimer: String? = null,
        val duration: Int? = 0,
		var order: Int = -1,
        var uploaded: Boolean = false,
        var s3Url: String? = null,
        var signedUrl: String? = null
) : Parcelable {

    companion object {
		@JvmField val CREATOR: Parcelable.Creator<InspectionImage> = object : Parcelable.Creator<InspectionImage> {
			override fun createFromParcel(source: Parcel): InspectionImage = InspectionImage(source)
			override fun newArray(size: Int): Array<InspectionImage?> = arrayOfNulls(size)
		}
	}

	/**
	 * Every field is a string, boolean or int, so the new instance shares no mutable state with
	 * other.
	 */
	constructor(other: InspectionImage) : this(
			other.image_name,
			other.type,
			other.url,
			other.description,
			other.section,
			other.optional,
			other.disclaimer,
			other.duration,
			other.order,
			other.uploaded,
			other.s3Url,
			other.signedUrl
	)

	// Nullable values are stored as a presence flag followed by the value
	constructor(source: Parcel) : this(
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			if (source.readInt() == 0) null else source.readInt() != 0,
			source.readString(),
			if (source.readInt() != 0) source.readInt() else null,
			source.readInt(),
			source.readInt() != 0,
			source.readString(),
			source.readString()
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(image_name)
		writeString(type)
		writeString(url)
		writeString(description)
		writeString(section)
		// The local copy lets the mutable property be smart-cast after the null check. For
		// example, false is written as 1 then 0, and null as a single 0.
		val optional = optional
		if (optional == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt((if (optional) 1 else 0))
		}
		writeString(disclaimer)
		val duration = duration
		if (duration == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(duration)
		}
		writeInt(order)
		writeInt(if (uploaded) 1 else 0)
		writeString(s3Url)
		writeString(signedUrl)
	}
}
