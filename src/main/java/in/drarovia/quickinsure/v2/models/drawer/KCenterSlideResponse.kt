/*
 * Holds a list of KCenterSlide items and makes it Parcelable by hand: writeToParcel writes a count
 * and then each slide, and CREATOR reads them back in the same order.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide

data class KCenterSlideResponse(
        var data: ArrayList<KCenterSlide>
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many entries to read. For
        // example, 3 slides write the int 3 followed by three parcelables.
        parcel.writeInt(data.size)
        for (slide in data) {
            parcel.writeParcelable(slide, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KCenterSlideResponse> = object : Parcelable.Creator<KCenterSlideResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): KCenterSlideResponse {
                val size = parcel.readInt()
                val list = ArrayList<KCenterSlide?>(size)
                for (i in 0 until size) {
                    // Uses this class's class loader to resolve the KCenterSlide type while
                    // unmarshalling.
                    list.add(parcel.readParcelable<KCenterSlide>(KCenterSlideResponse::class.java.classLoader))
                }
                // Entries are taken as read, without null checks
                return KCenterSlideResponse(list as ArrayList<KCenterSlide>)
            }

            override fun newArray(size: Int): Array<KCenterSlideResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
