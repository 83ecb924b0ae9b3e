/*
 * Describes a vehicle by text fields and writes itself to a Parcel by hand, so it can travel in a
 * Bundle or Intent. Creator reads the fields back in the order writeToParcel writes them.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable

data class Car(
    var car_make: String? = "",
    var car_model: String? = "",
    var fuel_type: String? = "",
    var car_submodel: String? = "",
    var category: String? = "",
    var gvw_range: String? = "",
    var car_type: String? = "",
    var sub_category: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the reads in createFromParcel, so adding or reordering a
     * property means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(car_make)
        out.writeString(car_model)
        out.writeString(fuel_type)
        out.writeString(car_submodel)
        out.writeString(category)
        out.writeString(gvw_range)
        out.writeString(car_type)
        out.writeString(sub_category)
    }

    class Creator : Parcelable.Creator<Car> {

        override fun createFromParcel(parcel: Parcel): Car {
            // sub_category is non-null, so a null read for the last string throws. The other seven
            // fields may come back null.
            return Car(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Car?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Car> = Creator()
    }
}
