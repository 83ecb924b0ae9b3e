/*
 * Holds an id and text pair and flattens it into a Parcel as two strings, id then text, which
 * createFromParcel reads back in that same order.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class AnnualIncomeList(
    var id : String = "",
    var text : String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnnualIncomeList> {
            override fun createFromParcel(parcel: Parcel): AnnualIncomeList {
                return AnnualIncomeList(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AnnualIncomeList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(text)
    }
}
