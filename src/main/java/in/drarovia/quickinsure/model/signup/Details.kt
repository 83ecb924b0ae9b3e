/*
 * Pairs a City with a State and parcels them by delegation. The city's strings are written first
 * and the state's follow directly, with no count or separator between them.
 */
package `in`.drarovia.quickinsure.model.signup

import android.os.Parcel
import android.os.Parcelable

data class Details(
    var city: City = City(),
    var state: State = State()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        city.writeToParcel(parcel, flags)
        state.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            // The order here must match writeToParcel. Reading State first would give the state
            // the city's name and id.
            return Details(
                City.CREATOR.createFromParcel(parcel),
                State.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }
}
