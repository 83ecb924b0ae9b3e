/*
 * Carries a list of strings across a Parcel, written with writeStringList and rebuilt as a new
 * ArrayList by createStringArrayList.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable

data class StringListResponse(
        val data: ArrayList<String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeStringList(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringListResponse> = Creator()
    }

    class Creator : Parcelable.Creator<StringListResponse> {
        /**
         * createStringArrayList returns null for a null-list marker, and !! then throws, so data
         * is never null after reading.
         */
        override fun createFromParcel(input: Parcel) = StringListResponse(input.createStringArrayList()!!)

        override fun newArray(size: Int): Array<StringListResponse?> = arrayOfNulls(size)
    }
}
