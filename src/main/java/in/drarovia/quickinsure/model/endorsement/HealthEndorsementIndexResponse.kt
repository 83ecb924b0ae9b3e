/*
 * Holds one page of health endorsement rows plus the next page number, which Gson fills from
 * next_page. When parcelled, the row count comes first, then each row's own writeToParcel output,
 * then the nullable page number behind a presence flag. The constructor reads these back in the
 * same order.
 */
package `in`.drarovia.quickinsure.model.endorsement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HealthEndorsementIndexResponse(
    val data: ArrayList<HealthEndorsementIndexData>,
    @SerializedName("next_page") val nextPage: Int?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // Items are written one after another after their count, without per-item markers
        ArrayList<HealthEndorsementIndexData>().apply {
            // The count read here bounds the loop, so two rows mean a 2 followed by two row
            // blocks.
            repeat(parcel.readInt()) {
                add(HealthEndorsementIndexData.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    companion object CREATOR : Parcelable.Creator<HealthEndorsementIndexResponse> {
        override fun createFromParcel(parcel: Parcel): HealthEndorsementIndexResponse {
            return HealthEndorsementIndexResponse(parcel)
        }

        override fun newArray(size: Int): Array<HealthEndorsementIndexResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A null nextPage writes only 0, which is read back as null.
        if (nextPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nextPage)
        }
    }
}
