/*
 * Wraps one HealthViewQuotes under data so it can be passed in a Parcel, relying on the nested
 * object's own parcelable form.
 */
package `in`.drarovia.quickinsure.v2.models.health

import android.os.Parcel
import android.os.Parcelable

import `in`.drarovia.quickinsure.model.health.HealthViewQuotes

data class HealthViewQuotesV2 (
        var data:HealthViewQuotes
):Parcelable{
    /**
     * Reading mirrors the single writeParcelable call in writeToParcel; a null there fails at !!
     * with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<HealthViewQuotes>(HealthViewQuotesV2::class.java.classLoader)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthViewQuotesV2> {
        override fun createFromParcel(parcel: Parcel): HealthViewQuotesV2 {
            return HealthViewQuotesV2(parcel)
        }

        override fun newArray(size: Int): Array<HealthViewQuotesV2?> {
            return arrayOfNulls(size)
        }
    }
}
