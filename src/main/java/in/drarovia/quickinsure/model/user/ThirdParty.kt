/*
 * Holds third-party premium figures: two YearlyCompPremium breakdowns plus two monthly doubles,
 * and moves them through an Android Parcel. writeToParcel emits the nested premium fields first
 * and the doubles last, and the Creator reads them back in that same order. Parcel values carry no
 * names, so any change to the order on one side must be mirrored on the other.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcel
import android.os.Parcelable

data class ThirdParty(
        var yearly_premium: YearlyCompPremium = YearlyCompPremium(),
        var yearly_policy_count: YearlyCompPremium = YearlyCompPremium(),
        var monthly_premium: Double = 0.0,
        var monthly_policy_count: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        yearly_premium.writeToParcel(dest, flags)
        yearly_policy_count.writeToParcel(dest, flags)
        dest.writeDouble(monthly_premium)
        dest.writeDouble(monthly_policy_count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdParty> = ThirdParty.Creator()
    }

    class Creator : Parcelable.Creator<ThirdParty> {
        override fun createFromParcel(p: Parcel): ThirdParty {
            return ThirdParty(
                    YearlyCompPremium.CREATOR.createFromParcel(p),
                    YearlyCompPremium.CREATOR.createFromParcel(p),
                    p.readDouble(),
                    p.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ThirdParty?> {
            return arrayOfNulls(size)
        }
    }
}
