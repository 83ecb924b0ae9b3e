/*
 * Name and value pair that can be passed as a Serializable or as a Parcelable, with the parcel
 * form being just the two strings, name first.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PaymentOption(
        var name: String,
        var value: String
) : Serializable, Parcelable {
    /**
     * Starts from empty defaults, then reads name and value in write order, turning a null string
     * into empty.
     */
    constructor(input: Parcel) : this("", "") {
        name = input.readString() ?: ""
        value = input.readString() ?: ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(name)
        output.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentOption> {
        /**
         * Reads in writeToParcel order. A null string throws here instead of becoming empty.
         */
        override fun createFromParcel(input: Parcel) = PaymentOption(input.readString()!!, input.readString()!!)

        override fun newArray(size: Int): Array<PaymentOption?> = arrayOfNulls(size)
    }
}
