/*
 * Holds a record of a name, an age, a value and hints. Android can pass it between components by
 * flattening it into a Parcel and rebuilding it through CREATOR.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class RequiredDocuments(
    var name:String? = "",
    var age:Int= 0,
    var value:String = "",
    var hints:String? = ""
): Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. A null name or hints
     * comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString().orEmpty(),
        age = parcel.readInt(),
        value = parcel.readString().orEmpty(),
        hints = parcel.readString().orEmpty()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(age)
        parcel.writeString(value)
        parcel.writeString(hints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequiredDocuments> {
        override fun createFromParcel(parcel: Parcel): RequiredDocuments {
            return RequiredDocuments(parcel)
        }

        override fun newArray(size: Int): Array<RequiredDocuments> {
            // Fills the array with default instances instead of nulls.
            return Array(size) { RequiredDocuments() }
        }
    }
}
