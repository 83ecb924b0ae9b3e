/*
 * Wraps a PEDConstantResponse so it can be passed in a Parcel, handing both writing and reading to
 * that object's own parceling code.
 */
package `in`.drarovia.quickinsure.v2.models.health

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.PEDConstantResponse

data class PEDConstantsV2(var data: PEDConstantResponse) : Parcelable {
    /**
     * Reads with the wrapped type's creator, so it only works on bytes laid down by writeToParcel
     * below.
     */
    constructor(parcel: Parcel) : this(
        PEDConstantResponse.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PEDConstantsV2> {
        override fun createFromParcel(parcel: Parcel): PEDConstantsV2 {
            return PEDConstantsV2(parcel)
        }

        override fun newArray(size: Int): Array<PEDConstantsV2?> {
            return arrayOfNulls(size)
        }
    }


}
