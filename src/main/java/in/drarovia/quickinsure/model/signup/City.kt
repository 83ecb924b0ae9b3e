/*
 * Holds a city name and id, and parcels them as two strings, name first and then id. The creator
 * reads them back in that same order.
 */
package `in`.drarovia.quickinsure.model.signup

import android.os.Parcel
import android.os.Parcelable

data class City(
    var name: String = "",
    var id: String = ""
) : Parcelable {

    /**
     * 0 means no special contents such as file descriptors, since the only fields are two strings.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    companion object CREATOR: Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // The !! turns a null string in the parcel into a NullPointerException instead of an
            // empty name or id.
            return City(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
