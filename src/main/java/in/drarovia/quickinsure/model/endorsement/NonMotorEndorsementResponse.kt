/*
 * Wraps a single NonMotorEndorsement and parcels it purely by delegation. writeToParcel writes
 * only the wrapped object's data, and the constructor rebuilds it through its Parcelable creator,
 * so the wrapper adds nothing of its own to the parcel.
 */
package `in`.drarovia.quickinsure.model.endorsement

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class NonMotorEndorsementResponse(
    val data: NonMotorEndorsement
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcelableCreator<NonMotorEndorsement>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup can find it.
     */
    companion object CREATOR : Parcelable.Creator<NonMotorEndorsementResponse> {
        override fun createFromParcel(parcel: Parcel): NonMotorEndorsementResponse {
            return NonMotorEndorsementResponse(parcel)
        }

        override fun newArray(size: Int): Array<NonMotorEndorsementResponse?> {
            return arrayOfNulls(size)
        }
    }

}
