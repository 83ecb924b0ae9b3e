/*
 * Wraps a single CommonResponse so it can travel through an Android Parcel: writeToParcel stores
 * it as a nested parcelable, and the Creator reads it back using this class's class loader.
 */
package `in`.drarovia.quickinsure.model.constants

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.CommonResponse

data class CommonResponseBase(val data: CommonResponse) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonResponseBase> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(data, flags)
    }

    class Creator : Parcelable.Creator<CommonResponseBase> {
        override fun createFromParcel(parcel: Parcel): CommonResponseBase {
            // The non-null assertion throws if the parcel holds null where the wrapped object
            // should be.
            return CommonResponseBase(
                parcel.readParcelable<CommonResponse>(
                    CommonResponseBase::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<CommonResponseBase?> {
            return arrayOfNulls(size)
        }

    }
}
