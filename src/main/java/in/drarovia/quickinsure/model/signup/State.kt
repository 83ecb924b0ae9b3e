/*
 * Holds a state's name and id and lets Android pass it between components inside a Parcel.
 */
package `in`.drarovia.quickinsure.model.signup

import android.os.Parcel
import android.os.Parcelable

data class State(var name: String = "", var id: String = "") : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(id)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<State> {
            override fun newArray(size: Int): Array<State?> =
                arrayOfNulls(size)

            // Reads must follow the write order in writeToParcel, name first and then id, or the
            // two values swap.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                State(
                    readString()!!,
                    readString()!!
                )
            }
        }
    }
}
