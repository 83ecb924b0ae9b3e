/*
 * Wraps one string id and moves it through an Android Parcel, writing and reading that one string.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class MemberId(
	var `$oid`: String = ""
) : Parcelable {

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<MemberId> = object : Parcelable.Creator<MemberId> {
			override fun createFromParcel(source: Parcel): MemberId = MemberId(source)
			override fun newArray(size: Int): Array<MemberId?> = arrayOfNulls(size)
		}
	}

	/**
	 * The !! throws if the Parcel holds a null string at this position.
	 */
	constructor(source: Parcel) : this(
			source.readString()!!
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(`$oid`)
	}
}
