/*
 * Vehicle lookup request with search, car, type, category and gvw_range fields, defaulting to
 * empty strings or a new Car. It is parcelled field by field, with the Car written inline through
 * its own writeToParcel, so Creator must read it with Car.CREATOR at exactly that position.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable

data class VehicleInfoRequestV2(
        var search_for: String? = "",
        var car: Car = Car(),
        var car_type: String = "",
        var category: String? = "",
        var gvw_range: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(search_for)
        // Inline writing stores no class name, so reading depends only on position.
        car.writeToParcel(output, flags)
        output.writeString(car_type)
        output.writeString(category)
        output.writeString(gvw_range)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleInfoRequestV2> = Creator()
    }

    class Creator : Parcelable.Creator<VehicleInfoRequestV2> {
        /**
         * car_type is non-null, so !! throws if a null string sits in its slot.
         */
        override fun createFromParcel(input: Parcel) = VehicleInfoRequestV2(
                input.readString(),
                Car.CREATOR.createFromParcel(input),
                input.readString()!!,
                input.readString(),
                input.readString()
        )

        override fun newArray(size: Int): Array<VehicleInfoRequestV2?> = arrayOfNulls(size)
    }
}
