/*
 * Wraps an optional LifeQuotation under a data field so it can be passed in a Parcel, with
 * presence encoded as an int marker ahead of the quotation's own fields.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable

data class LifeQuotationDetailsResponse(
    val data: LifeQuotation?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LifeQuotation.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }

    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<LifeQuotationDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): LifeQuotationDetailsResponse {
            return LifeQuotationDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<LifeQuotationDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
