/*
 * Carries a coin total, a page of leads and the next page number, and flattens them into a Parcel
 * and back. Reading is purely positional, so writeToParcel and the Parcel constructor must keep
 * the same field order, presence-flag scheme and list layout. Any change to one side must be
 * mirrored in the other.
 */
package `in`.drarovia.quickinsure.model.referGame

import android.os.Parcel
import android.os.Parcelable

data class ReferGameLeadsData(
    val total_coins_earned: Int?,
    val leads: ArrayList<LeadBasicInfo>?,
    val next_page: Int?
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The element count written before the list sizes the loop, so a present but empty
            // list reads back as empty, not null.
            val size = parcel.readInt()
            val list = ArrayList<LeadBasicInfo>(size)
            for (index in 0 until size) {
                list.add(LeadBasicInfo.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (total_coins_earned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total_coins_earned)
        }
        if (leads == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many LeadBasicInfo entries
            // to pull.
            parcel.writeInt(leads.size)
            for (info in leads) {
                info.writeToParcel(parcel, flags)
            }
        }
        if (next_page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(next_page)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferGameLeadsData> {
        override fun createFromParcel(parcel: Parcel): ReferGameLeadsData {
            return ReferGameLeadsData(parcel)
        }

        override fun newArray(size: Int): Array<ReferGameLeadsData?> {
            return arrayOfNulls(size)
        }
    }

}
