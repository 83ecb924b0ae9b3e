/*
 * Carries a promotional offer's URL, its display flags and an optional redirect link across
 * Android parcels.
 */
package `in`.drarovia.quickinsure.model.quotation

import android.os.Parcel
import android.os.Parcelable

data class PromotionalOffer (var offer_url: String,var isDealShown : Boolean = true,var alternate_promotion: Boolean? = false,var redirection_link: String?=null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offer_url)
        // Booleans are written as ints, 1 for true and 0 for false.
        if(isDealShown) parcel.writeInt(1) else parcel.writeInt(0)
        // Nullable Boolean: presence flag, then the value when present
        alternate_promotion?.let { parcel.writeInt(1);if (it) parcel.writeInt(1) else parcel.writeInt(0)} ?:parcel.writeInt(0)
        parcel.writeString(redirection_link)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<PromotionalOffer> {
        override fun createFromParcel(parcel: Parcel): PromotionalOffer {
            // Reads in write order: url, deal flag, presence flag then value for
            // alternate_promotion, and link. For example, ints 1,0 give alternate_promotion false,
            // and a lone 0 gives null.
            return PromotionalOffer(parcel.readString()!!, parcel.readInt() != 0, if(parcel.readInt() != 0) parcel.readInt() != 0 else null , parcel.readString())
        }

        override fun newArray(size: Int): Array<PromotionalOffer?> {
            return arrayOfNulls(size)
        }
    }
}
