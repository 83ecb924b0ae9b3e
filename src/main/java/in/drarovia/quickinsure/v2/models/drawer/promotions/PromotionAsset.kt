/*
 * Carries five optional strings and makes them Parcelable by hand. writeToParcel writes the fields
 * in declaration order, and CREATOR reads them back in that same order to rebuild the object.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.promotions

import android.os.Parcel
import android.os.Parcelable

data class PromotionAsset(
    var name: String? = null,
    var raw_url: String? = null,
    var image: String? = null,
    var f_created_at: String? = null,
    var message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(raw_url)
        parcel.writeString(image)
        parcel.writeString(f_created_at)
        parcel.writeString(message)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionAsset> {
        /**
         * Reads the strings by position, so this order must match writeToParcel exactly.
         * Reordering either side would swap field values without raising an error.
         */
        override fun createFromParcel(parcel: Parcel): PromotionAsset {
            return PromotionAsset(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromotionAsset?> {
            return arrayOfNulls(size)
        }
    }
}
