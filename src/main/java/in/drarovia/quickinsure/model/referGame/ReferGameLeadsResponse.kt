/*
 * Wraps optional lead data for Parcel transfer, with a 0/1 presence flag before the nested
 * payload, and adapts it for display.
 */
package `in`.drarovia.quickinsure.model.referGame

import android.os.Parcel
import android.os.Parcelable

class ReferGameLeadsResponse(
    val data: ReferGameLeadsData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ReferGameLeadsData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferGameLeadsResponse> {
        override fun createFromParcel(parcel: Parcel): ReferGameLeadsResponse {
            return ReferGameLeadsResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReferGameLeadsResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * If data or its total is missing, the result is the string "0".
     */
    fun getCoins(): String {
        return data?.total_coins_earned?.toString() ?: "0"
    }

    /**
     * Returns null, not an empty list, when data or leads is absent; otherwise each lead is
     * converted in order.
     */
    fun mapToItemList(): ArrayList<HistoryEntity>? {
        return data?.leads?.map { entity ->
            entity.toHistoryItem()
        }?.let { ArrayList(it) }
    }
}
