/*
 * Carries a version string and three string lists, and moves them through an Android Parcel so
 * they can pass between components. The Parcel constructor must read the fields in the same order
 * that writeToParcel writes them.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class PEDConstantResponse(
	var version: String = "",
	var treatment_taken: ArrayList<String> = arrayListOf(),
	var current_status: ArrayList<String> = arrayListOf(),
	var histo_pathology_report: ArrayList<String> = arrayListOf()
) : Parcelable {

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<PEDConstantResponse> = object : Parcelable.Creator<PEDConstantResponse> {
			override fun createFromParcel(source: Parcel): PEDConstantResponse = PEDConstantResponse(source)
			override fun newArray(size: Int): Array<PEDConstantResponse?> = arrayOfNulls(size)
		}
	}

	/**
	 * Each !! throws if the Parcel gives null at that position. writeToParcel writes only non-null
	 * properties, so a Parcel it wrote reads back without throwing.
	 */
	constructor(source: Parcel) : this(
			source.readString()!!,
			source.createStringArrayList()!!,
			source.createStringArrayList()!!,
			source.createStringArrayList()!!
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(version)
		writeStringList(treatment_taken)
		writeStringList(current_status)
		writeStringList(histo_pathology_report)
	}
}
