/*
 * Wraps one HealthVendorDataResponse under data for passing in a Parcel, with writeToParcel and
 * the constructor using writeParcelable and readParcelable as a matched pair.
 */
package `in`.drarovia.quickinsure.v2.models.health

import android.os.Parcel
import android.os.Parcelable

import `in`.drarovia.quickinsure.model.health.HealthVendorDataResponse

data class HealthVendorDataResponseV2(var data: HealthVendorDataResponse):Parcelable {
    /**
     * This class's loader resolves the nested type named in the parcel, and !! rejects a null
     * entry.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<HealthVendorDataResponse>(HealthVendorDataResponseV2::class.java.classLoader)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthVendorDataResponseV2> {
        override fun createFromParcel(parcel: Parcel): HealthVendorDataResponseV2 {
            return HealthVendorDataResponseV2(parcel)
        }

        override fun newArray(size: Int): Array<HealthVendorDataResponseV2?> {
            return arrayOfNulls(size)
        }
    }
}
