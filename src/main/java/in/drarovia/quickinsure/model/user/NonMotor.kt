/*
 * Groups yearly and monthly premium and policy-count figures and passes them through parcels. Two
 * nested yearly objects are written first, then two monthly doubles.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcel
import android.os.Parcelable

data class NonMotor(
    var yearly_premium: YearlyNonMotor = YearlyNonMotor(),
    var yearly_policy_count: YearlyNonMotor = YearlyNonMotor(),
    var monthly_premium:Double = 0.0,
    var monthly_policy_count:Double =0.0
):Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        yearly_premium.writeToParcel(out, flags)
        yearly_policy_count.writeToParcel(out, flags)
        out.writeDouble(monthly_premium)
        out.writeDouble(monthly_policy_count)
    }
    companion object CREATOR : Parcelable.Creator<NonMotor> {
        override fun createFromParcel(parcel: Parcel): NonMotor {
            return NonMotor(parcel)
        }

        override fun newArray(size: Int): Array<NonMotor?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Reads in writeToParcel's order. Each yearly object consumes its own fields before the next
     * one starts, so swapping them would swap premium and count.
     */
    private constructor(parcel: Parcel) : this(
        YearlyNonMotor.CREATOR.createFromParcel(parcel),
        YearlyNonMotor.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble()
    )
}
