/*
 * Holds a to and from pair of strings and makes it Parcelable, writing and reading the two in the
 * same order so both fields survive a parcel round trip.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import android.os.Parcel
import android.os.Parcelable

data class JsonDataBindingMapper(
    val to : String?,
    val from : String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // to goes first on both the write and the read side, and changing the order on only one
        // side would swap the fields.
        parcel.writeString(to)
        parcel.writeString(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JsonDataBindingMapper> {
        override fun createFromParcel(parcel: Parcel): JsonDataBindingMapper {
            return JsonDataBindingMapper(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JsonDataBindingMapper?> {
            return arrayOfNulls(size)
        }
    }
}
