/*
 * Wraps a list of City values so the whole list can be flattened into a Parcel and rebuilt.
 * createFromParcel mirrors writeToParcel step for step, so the two must keep the same field order.
 */
package `in`.drarovia.quickinsure.model.signup

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class CitiesResponse(
    val data: ArrayList<City>
) : Parcelable {

    // The list size comes first, then each city's fields inline.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (city in data) {
            city.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CitiesResponse> {
        override fun createFromParcel(parcel: Parcel): CitiesResponse {
            // This reads the count written before the cities. For example, 3 means three
            // name-and-id pairs follow.
            val size = parcel.readInt()
            // A negative count from a malformed parcel makes this constructor throw
            // IllegalArgumentException.
            val list = ArrayList<City>(size)
            repeat(size) {
                list.add(City.CREATOR.createFromParcel(parcel))
            }
            return CitiesResponse(list)
        }

        override fun newArray(size: Int): Array<CitiesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
