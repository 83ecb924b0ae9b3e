/*
 * Holds diagnosis, treatment, current status, complication flag and last consultation date keyed
 * by a PedId, and flattens them into an Android Parcel so they can pass between components. The
 * secondary constructor rebuilds an object from a parcel that writeToParcel filled, and CREATOR is
 * the entry point Android uses for that.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class PedDetailAttributes(var _id: PedId = PedId(),
                var exact_diagnosis: String = "",
                var year_of_diagnosis: String = "",
                var treatment_taken: String = "",
                var current_status: String = "",
                var any_complications: Boolean = false,
                var last_consultation_date: String = "") : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. A null string or a missing id falls back to an empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PedId::class.java.classLoader) ?: PedId(""),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() == 1.toByte(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(_id, flags)
        parcel.writeString(exact_diagnosis)
        parcel.writeString(year_of_diagnosis)
        parcel.writeString(treatment_taken)
        parcel.writeString(current_status)
        // The Boolean is stored as one byte, 1 for true and 0 for false, which the read side turns
        // back into a Boolean with == 1.
        parcel.writeByte(if (any_complications) 1 else 0)
        parcel.writeString(last_consultation_date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PedDetailAttributes> {
        override fun createFromParcel(parcel: Parcel): PedDetailAttributes {
            return PedDetailAttributes(parcel)
        }

        override fun newArray(size: Int): Array<PedDetailAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
