/*
 * Carries an ArrayList of BulkDealResponse records through a Parcel: writeToParcel stores the size
 * and then each record, and the parcel constructor reads that size and rebuilds the list in order.
 */
package `in`.drarovia.quickinsure.v2.models.stardeals

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.stardeals.BulkDealResponse
import java.util.ArrayList

data class DealsHistoryResponse(var data: ArrayList<BulkDealResponse>) : Parcelable {
    constructor(parcel: Parcel) : this(ArrayList<BulkDealResponse?>().apply {
        // Each index from 0 to count minus 1 receives its entry, so two written deals come back at
        // positions 0 and 1.
        repeat(parcel.readInt()) {
            this.add(it,parcel.readParcelable<BulkDealResponse>(DealsHistoryResponse::class.java.classLoader))
        }
    } as ArrayList<BulkDealResponse>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            parcel.writeParcelable(it,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DealsHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): DealsHistoryResponse {
            return DealsHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<DealsHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }

}
