/*
 * Holds a pincode and its id and parcels them as two strings, code first and then id. Other
 * parcelables embed it inline.
 */
package `in`.drarovia.quickinsure.model.signup

import android.os.Parcel
import android.os.Parcelable

data class Pincode(
    var code: String = "",
    var id: String = ""
) : Parcelable {

    /**
     * 0 means no special contents such as file descriptors, since the only fields are strings.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Pincode> {
        override fun createFromParcel(parcel: Parcel): Pincode {
            // Both reads follow the write order, and !! makes a null string fail with a
            // NullPointerException.
            return Pincode(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Pincode?> {
            return arrayOfNulls(size)
        }
    }
}
