/*
 * Carries a list of AnnualIncomeList entries through an Android Parcel by writing the entry count
 * first and then each entry in order, so createFromParcel must read that count before rebuilding
 * exactly that many entries.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class AnnualIncomeData(
    var incomeList: ArrayList<AnnualIncomeList> = ArrayList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnnualIncomeData> {
            override fun createFromParcel(parcel: Parcel): AnnualIncomeData {
                // The count comes first because writeToParcel writes incomeList.size before any
                // entry; a value of 3 means three entries follow.
                val count = parcel.readInt()
                val list = ArrayList<AnnualIncomeList>(count)
                repeat(count) {
                    // Each entry's own CREATOR consumes exactly the two strings its writeToParcel
                    // wrote.
                    list.add(AnnualIncomeList.CREATOR.createFromParcel(parcel))
                }
                return AnnualIncomeData(list)
            }

            override fun newArray(size: Int): Array<AnnualIncomeData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(incomeList.size)
        incomeList.forEach { it.writeToParcel(out, flags) }
    }
}
