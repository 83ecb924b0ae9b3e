/*
 * Wraps one HealthInsurance under data and parcels it with writeParcelable, which records the
 * class name so the constructor can rebuild it with this class's loader.
 */
package `in`.drarovia.quickinsure.v2.models.health

import android.os.Parcel
import android.os.Parcelable

import `in`.drarovia.quickinsure.model.health.HealthInsurance

data class HealthInsuranceV2(
    var data:HealthInsurance
): Parcelable {
    /**
     * The !! throws NullPointerException if the parcel held a null in this slot instead of a
     * HealthInsurance.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<HealthInsurance>(HealthInsuranceV2::class.java.classLoader)!!) {}


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthInsuranceV2> {
        override fun createFromParcel(parcel: Parcel): HealthInsuranceV2 {
            return HealthInsuranceV2(parcel)
        }

        override fun newArray(size: Int): Array<HealthInsuranceV2?> {
            return arrayOfNulls(size)
        }
    }
}
