/*
 * Bundles a city, state and pincode with a list of Details entries and parcels the whole
 * structure. The three objects are written inline, one after another, followed by the counted
 * list. createFromParcel reads each part into a local in exactly that write order before building
 * the object. Any new field has to go at the same spot in both methods.
 */
package `in`.drarovia.quickinsure.model.signup

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PincodeDetails(
    var city: City = City(),
    var state: State = State(),
    var pincode: Pincode = Pincode(),
    var details: ArrayList<Details> = ArrayList()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nested objects are written inline; the details list is prefixed by its size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        city.writeToParcel(parcel, flags)
        state.writeToParcel(parcel, flags)
        pincode.writeToParcel(parcel, flags)
        parcel.writeInt(details.size)
        for (detail in details) {
            detail.writeToParcel(parcel, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<PincodeDetails> {
        override fun createFromParcel(parcel: Parcel): PincodeDetails {
            // Each nested creator consumes only its own fields, which leaves the parcel positioned
            // at the next part.
            val city = City.CREATOR.createFromParcel(parcel)
            val state = State.CREATOR.createFromParcel(parcel)
            val pincode = Pincode.CREATOR.createFromParcel(parcel)
            // The count is what decides how many Details follow. For example, 2 here means two
            // Details records come next, each a city and then a state.
            val size = parcel.readInt()
            val list = ArrayList<Details>(size)
            repeat(size) {
                list.add(Details.CREATOR.createFromParcel(parcel))
            }
            return PincodeDetails(city, state, pincode, list)
        }

        override fun newArray(size: Int): Array<PincodeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
