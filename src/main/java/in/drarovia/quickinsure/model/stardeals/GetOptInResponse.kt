/*
 * Carries an optional message string and makes it Parcelable; the single field is written and read
 * as one string entry.
 */
package `in`.drarovia.quickinsure.model.stardeals

import android.os.Parcel
import android.os.Parcelable

data class GetOptInResponse(
    var message: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    /**
     * writeString accepts null, and readString in the constructor returns it as null, so no
     * separate presence flag is needed here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetOptInResponse> {
        override fun createFromParcel(parcel: Parcel): GetOptInResponse {
            return GetOptInResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetOptInResponse?> {
            return arrayOfNulls(size)
        }
    }
}
