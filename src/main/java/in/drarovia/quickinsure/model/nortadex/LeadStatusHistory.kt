/*
 * Records one entry of a lead's status history as four nullable strings and parcels them in a
 * fixed order. LeadDetails nests these entries in its own parcel, so the order here must match
 * createFromParcel.
 */
package `in`.drarovia.quickinsure.model.nortadex

import android.os.Parcel
import android.os.Parcelable

data class LeadStatusHistory(

    val time: String? = null,

    val status: String? = null,

    val remark : String? = null,

    val note: String? = null,

    ) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LeadStatusHistory> {
            override fun createFromParcel(parcel: Parcel): LeadStatusHistory {
                return LeadStatusHistory(
                    time = parcel.readString(),
                    status = parcel.readString(),
                    remark = parcel.readString(),
                    note = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LeadStatusHistory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * LeadDetails reads these entries back to back with nothing between them, so one field out of
     * order corrupts every entry that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(time)
        dest.writeString(status)
        dest.writeString(remark)
        dest.writeString(note)

    }

    override fun describeContents(): Int {
        return 0
    }

}
