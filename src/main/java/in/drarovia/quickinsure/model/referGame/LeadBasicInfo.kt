/*
 * Carries a lead's name, id, coin total and optional status. It parcels them as four strings in
 * declared order and can convert itself into a history row.
 */
package `in`.drarovia.quickinsure.model.referGame

import android.os.Parcel
import android.os.Parcelable

data class LeadBasicInfo(
    val name: String?,
    val id: String?,
    val total_coins: String?,
    val status: String? = null
) : Parcelable {

     /**
      * The reads must follow the write order in writeToParcel, because the strings are read back
      * positionally with no field tags.
      */
     constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(total_coins)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toHistoryItem(): HistoryEntity {
        // The mapping is positional: name becomes text, total_coins becomes reward, id stays id
        // and status becomes extra.
        return HistoryEntity(name, total_coins, id, status)
    }

    companion object CREATOR : Parcelable.Creator<LeadBasicInfo> {
        override fun createFromParcel(parcel: Parcel): LeadBasicInfo {
            return LeadBasicInfo(parcel)
        }

        override fun newArray(size: Int): Array<LeadBasicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
