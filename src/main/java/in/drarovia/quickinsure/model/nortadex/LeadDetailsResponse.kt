/*
 * Wraps an optional LeadDetails so it can be parcelled. A leading int marks whether the nested
 * fields follow.
 */
package `in`.drarovia.quickinsure.model.nortadex

import android.os.Parcel
import android.os.Parcelable

data class LeadDetailsResponse(
    val data: LeadDetails?,
):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.let {
            if(it == null){
                dest.writeInt(0)
            } else {
                // The 1 tells createFromParcel to hand the rest to LeadDetails.CREATOR. A null
                // value writes only the 0.
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeadDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): LeadDetailsResponse {
                return LeadDetailsResponse(
                    data = if(parcel.readInt() == 0) null else LeadDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LeadDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
