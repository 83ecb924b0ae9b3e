/*
 * Wraps a PersonalAccident for Parcel transport, writing it as one parcelable entry and reading it
 * back with this class's loader.
 */
package `in`.drarovia.quickinsure.v2.models.pa

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.pa.PersonalAccident

data class PersonalAccidentBase( var data: PersonalAccident) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<PersonalAccident>(PersonalAccidentBase::class.java.classLoader)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalAccidentBase> {
        override fun createFromParcel(parcel: Parcel): PersonalAccidentBase {
            return PersonalAccidentBase(parcel)
        }

        override fun newArray(size: Int): Array<PersonalAccidentBase?> {
            return arrayOfNulls(size)
        }
    }


}
