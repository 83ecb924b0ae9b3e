/*
 * Carries one set of deal targets and results, and makes it Parcelable so it can be passed between
 * Android components. The secondary constructor rebuilds an instance from a Parcel, writeToParcel
 * flattens one into it, and the CREATOR companion lets the framework call that constructor.
 * Reading and writing must walk the eight fields in the same declared order, or values shift into
 * the wrong fields.
 */
package `in`.drarovia.quickinsure.model.stardeals

import android.os.Parcel
import android.os.Parcelable

data class DealEngineTypeJulyData(
    val target_nop: Int?,
    val target_bonus: Int?,
    val target_renewals: Int?,
    val no_of_quotations_taken: Int?,
    val success_policies: Int?,
    val actual_bonus_earned: Int?,
    val minimum_required_nop: Int?,
    val reward_per_policy: Int?
) : Parcelable {
    // Each value is preceded by a presence flag: 0 for null, 1 for a following int
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    ) {
    }

    /**
     * A present value takes two ints and a null one takes one: target_nop = 5 writes 1 then 5,
     * while a null target_nop writes only 0, which the constructor reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        target_nop?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        target_bonus?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        target_renewals?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        no_of_quotations_taken?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        success_policies?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        actual_bonus_earned?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        minimum_required_nop?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        reward_per_policy?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which this named
     * companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<DealEngineTypeJulyData> {
        override fun createFromParcel(parcel: Parcel): DealEngineTypeJulyData {
            return DealEngineTypeJulyData(parcel)
        }

        override fun newArray(size: Int): Array<DealEngineTypeJulyData?> {
            return arrayOfNulls(size)
        }
    }
}
