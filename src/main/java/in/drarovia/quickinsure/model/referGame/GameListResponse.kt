/*
 * Wraps one optional GameListData for parceling. It writes a 0/1 flag and, only when the data is
 * present, writes the nested object's own fields immediately afterwards.
 */
package `in`.drarovia.quickinsure.model.referGame

import android.os.Parcel
import android.os.Parcelable

data class GameListResponse(
    val data: GameListData?
) : Parcelable {
    /**
     * The nested data is read from the position right after the flag, so it must match what the
     * write side places there.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GameListData.CREATOR.createFromParcel(parcel)) {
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

    companion object CREATOR : Parcelable.Creator<GameListResponse> {
        override fun createFromParcel(parcel: Parcel): GameListResponse {
            return GameListResponse(parcel)
        }

        override fun newArray(size: Int): Array<GameListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
