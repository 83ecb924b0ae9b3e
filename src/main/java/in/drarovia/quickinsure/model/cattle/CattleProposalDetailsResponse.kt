/*
 * Wraps an optional CattleProposalDetails so it can be passed as a Parcelable. writeToParcel
 * writes a 0/1 presence flag and, when data is present, delegates to the nested object's own
 * writeToParcel.
 */
package `in`.drarovia.quickinsure.model.cattle

import android.os.Parcel
import android.os.Parcelable

data class CattleProposalDetailsResponse(
    val data: CattleProposalDetails?
) : Parcelable {
    /**
     * The flag must be read first. Only when it is non-zero does the nested CREATOR consume the
     * fields that CattleProposalDetails wrote.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CattleProposalDetails.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null data writes the single int 0 and nothing else.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CattleProposalDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): CattleProposalDetailsResponse {
            return CattleProposalDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<CattleProposalDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
