/*
 * Makes a HealthConstantsV2 parcelable as a wrapper by writing its fields inline with no type
 * marker, so the constructor reads them back through HealthConstantsV2.CREATOR directly.
 */
package `in`.drarovia.quickinsure.v2.models.health

import android.os.Parcel
import android.os.Parcelable

data class HealthConstantsV2Data(var data: HealthConstantsV2):Parcelable {
    constructor(parcel: Parcel) : this(HealthConstantsV2.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Writes nothing of its own, so its parcel layout equals that of HealthConstantsV2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthConstantsV2Data> {
        override fun createFromParcel(parcel: Parcel): HealthConstantsV2Data {
            return HealthConstantsV2Data(parcel)
        }

        override fun newArray(size: Int): Array<HealthConstantsV2Data?> {
            return arrayOfNulls(size)
        }
    }
}
