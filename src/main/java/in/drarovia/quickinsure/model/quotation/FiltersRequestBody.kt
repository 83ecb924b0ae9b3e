/*
 * Holds the filter preferences as one string and parcels it as a single written string.
 */
package `in`.drarovia.quickinsure.model.quotation

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class FiltersRequestBody(val preferences: String) : Serializable, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(preferences)
    }

    override fun describeContents()=0

    companion object CREATOR: Parcelable.Creator<FiltersRequestBody> {
        override fun createFromParcel(parcel: Parcel): FiltersRequestBody=
            FiltersRequestBody(parcel.readString()!!)
        override fun newArray(size: Int): Array<FiltersRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
