/*
 * Wraps a single nullable URL string so it can travel between Android components in a Parcel;
 * createFromParcel reads back the one string writeToParcel writes, with null surviving the round
 * trip.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable

data class LifePolicyDetails (val url: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LifePolicyDetails> {
        override fun createFromParcel(parcel: Parcel): LifePolicyDetails {
            return LifePolicyDetails(parcel.readString())
        }

        override fun newArray(size: Int): Array<LifePolicyDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)

    }
}
