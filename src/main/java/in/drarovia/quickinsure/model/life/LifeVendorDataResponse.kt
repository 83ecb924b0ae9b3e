/*
 * Wraps one LifeVendorData and parcels it with nothing of its own, so its parcel layout is exactly
 * that of the wrapped object.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable

data class LifeVendorDataResponse(
    val data: LifeVendorData
):Parcelable {
    /**
     * Reads through LifeVendorData.CREATOR, matching writeToParcel, which hands the parcel
     * straight to data.
     */
    private constructor(parcel: Parcel) : this(
        LifeVendorData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeVendorDataResponse> {
        override fun createFromParcel(parcel: Parcel): LifeVendorDataResponse {
            return LifeVendorDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<LifeVendorDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
