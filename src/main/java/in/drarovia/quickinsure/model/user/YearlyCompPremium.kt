/*
 * Holds five float amounts and writes them to, and reads them from, an Android Parcel. The field
 * order in writeToParcel and the argument order in createFromParcel must stay identical, because
 * values are matched by position only. ThirdParty also reads two of these back to back, so
 * changing the field count would shift the doubles that ThirdParty reads next.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcel
import android.os.Parcelable

data class YearlyCompPremium(
        var gcv: Float = 0.0f,
        var pcv: Float = 0.0f,
        var mcv: Float = 0.0f,
        var two_wheeler: Float = 0.0f,
        var private_car: Float = 0.0f
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(gcv)
        dest.writeFloat(pcv)
        dest.writeFloat(mcv)
        dest.writeFloat(two_wheeler)
        dest.writeFloat(private_car)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YearlyCompPremium> = YearlyCompPremium.Creator()
    }

    class Creator : Parcelable.Creator<YearlyCompPremium> {
        override fun createFromParcel(p: Parcel): YearlyCompPremium {
            // The floats are read by position: the first into gcv and the fifth into private_car.
            return YearlyCompPremium(
                    p.readFloat(),
                    p.readFloat(),
                    p.readFloat(),
                    p.readFloat(),
                    p.readFloat()
            )
        }

        override fun newArray(size: Int): Array<YearlyCompPremium?> {
            return arrayOfNulls(size)
        }
    }
}
