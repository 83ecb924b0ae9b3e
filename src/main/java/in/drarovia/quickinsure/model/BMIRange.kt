/*
 * Holds a float min and max, defaulting to 18.0 and 30.0, and parcels them as two floats, min
 * first.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class BMIRange(
    var min : Float = 18.0f,
    var max : Float = 30.0f
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BMIRange> {
            override fun createFromParcel(parcel: Parcel): BMIRange {
                // Arguments are evaluated left to right, so the first float read becomes min,
                // matching the write order.
                return BMIRange(parcel.readFloat(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<BMIRange?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(min)
        out.writeFloat(max)
    }
}
