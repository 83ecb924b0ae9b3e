/*
 * Carries a list of deals through a Parcel: writeToParcel stores the size and then each deal as a
 * parcelable, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.stardeals

import android.os.Parcel
import android.os.Parcelable

import `in`.drarovia.quickinsure.model.stardeals.DealData

import java.util.ArrayList

data class DealsDataList(var data: ArrayList<DealData> = ArrayList()) : Parcelable {

    /**
     * readParcelable returns nullable items, so the list is built as ArrayList<DealData?> and
     * cast; the count read first sets how many items follow.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(parcel.readInt().let { count ->
        ArrayList<DealData?>(count).apply {
            repeat(count) {
                add(parcel.readParcelable<DealData>(DealsDataList::class.java.classLoader))
            }
        } as ArrayList<DealData>
    }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (deal in data) {
            parcel.writeParcelable(deal, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DealsDataList> {
        override fun createFromParcel(parcel: Parcel): DealsDataList {
            return DealsDataList(parcel)
        }

        override fun newArray(size: Int): Array<DealsDataList?> {
            return arrayOfNulls(size)
        }
    }
}
