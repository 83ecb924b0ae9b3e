/*
 * Wraps one PincodeDetails as a response payload. Its parcel form is exactly the PincodeDetails
 * encoding with nothing added. By default it holds an empty city, state and pincode and an empty
 * details list.
 */
package `in`.drarovia.quickinsure.model.signup

import android.os.Parcel
import android.os.Parcelable

data class PincodeFetchDetailsResponse(
    var data:PincodeDetails=PincodeDetails()
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing is written before or after the payload, so createFromParcel can hand the parcel
        // straight to the PincodeDetails creator.
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PincodeFetchDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): PincodeFetchDetailsResponse {
            return PincodeFetchDetailsResponse(PincodeDetails.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PincodeFetchDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
