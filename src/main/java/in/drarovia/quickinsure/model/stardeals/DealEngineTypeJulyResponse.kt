/*
 * Wraps an optional DealEngineTypeJulyData and makes it Parcelable by writing the nested object
 * inline in the same parcel, not as a separate Parcelable entry.
 */
package `in`.drarovia.quickinsure.model.stardeals

import android.os.Parcel
import android.os.Parcelable

data class DealEngineTypeJulyResponse(
    val data: DealEngineTypeJulyData?,
) : Parcelable {
    // A presence flag precedes the nested data: 0 for null, 1 when it follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else DealEngineTypeJulyData.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The nested fields follow the flag directly, so reading delegates to the data class's
     * CREATOR, which consumes exactly its own flag-and-value ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DealEngineTypeJulyResponse> {
        override fun createFromParcel(parcel: Parcel): DealEngineTypeJulyResponse {
            return DealEngineTypeJulyResponse(parcel)
        }

        override fun newArray(size: Int): Array<DealEngineTypeJulyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
