/*
 * Carries a list of VendorQuestion items through a Parcel, writing the count and then each item,
 * and reading them back in that same order.
 */
package `in`.drarovia.quickinsure.v2.models.health

import android.os.Parcel
import android.os.Parcelable

data class QuestionsResponse(val data: List<VendorQuestion>) : Parcelable {
    constructor(parcel: Parcel) : this(mutableListOf<VendorQuestion?>().apply {
        // The leading count sets how many items are read, so three written questions give 3 and
        // then three entries; a count of zero reads none.
        repeat(parcel.readInt()) {
          this.add(it,parcel.readParcelable<VendorQuestion>(QuestionsResponse::class.java.classLoader))
        }
    } as List<VendorQuestion>) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.map { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionsResponse> {
        override fun createFromParcel(parcel: Parcel): QuestionsResponse {
            return QuestionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuestionsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
