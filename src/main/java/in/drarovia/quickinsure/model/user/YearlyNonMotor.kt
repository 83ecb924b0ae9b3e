/*
 * Holds three float amounts, for health, personal accident and travel, and supports Parcelable.
 * writeToParcel emits them in declaration order, and createFromParcel reads them back by position,
 * so the two lists must match.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcel
import android.os.Parcelable

data class YearlyNonMotor(
        var health: Float = 0.0f,
        var personal_accident: Float = 0.0f,
        var travel: Float = 0.0f
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(health)
        dest.writeFloat(personal_accident)
        dest.writeFloat(travel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YearlyNonMotor> = YearlyNonMotor.Creator()
    }

    class Creator : Parcelable.Creator<YearlyNonMotor> {
        override fun createFromParcel(p: Parcel): YearlyNonMotor {
            // Reads health, then personal_accident, then travel, in the order writeToParcel wrote
            // them.
            return YearlyNonMotor(
                    p.readFloat(),
                    p.readFloat(),
                    p.readFloat()
            )
        }

        override fun newArray(size: Int): Array<YearlyNonMotor?> {
            return arrayOfNulls(size)
        }
    }
}
