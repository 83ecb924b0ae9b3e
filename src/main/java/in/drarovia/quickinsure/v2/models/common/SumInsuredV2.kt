/*
 * Value and label pair, parcelled as two strings with value first.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable

data class SumInsuredV2(var value: String, var label: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(value)
        output.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SumInsuredV2> = Creator()
    }

    class Creator : Parcelable.Creator<SumInsuredV2> {
        /**
         * Reads value then label to match writeToParcel. Both properties are non-null, so !!
         * throws if the parcel holds null where a string was expected.
         */
        override fun createFromParcel(input: Parcel): SumInsuredV2 = SumInsuredV2(
                input.readString()!!,
                input.readString()!!
        )

        override fun newArray(size: Int): Array<SumInsuredV2?> = arrayOfNulls(size)
    }
}
