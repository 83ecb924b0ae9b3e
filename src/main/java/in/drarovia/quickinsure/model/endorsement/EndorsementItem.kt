package `in`.drarovia.quickinsure.model.endorsement

import android.os.Parcel
import android.os.Parcelable

data class EndorsementItem(
    var label: String,
    var action: String,
    var old_value: String?, // previous value
    var new_value: String?, // updated value
) : Parcelable {

    /**
     * The write order label, action, old_value, new_value must match the reads in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(action)
        out.writeString(old_value)
        out.writeString(new_value)
    }

    override fun describeContents(): Int = 0

    /**
     * Convenience: passes the old value to oldItem and the new value
     * to newItem through the given lambda, with missing values as "".
     */
    fun <T : Any> applyChange(oldItem: T, newItem: T, apply: (T, String?) -> Unit) {
        // old value
        apply(oldItem, old_value ?: "")
        // new value
        apply(newItem, new_value ?: "")
    }

    companion object CREATOR : Parcelable.Creator<EndorsementItem> {
        /**
         * label and action are non-null here, so reading null for either throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): EndorsementItem = EndorsementItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<EndorsementItem?> = arrayOfNulls(size)
        const val ACTION_UPDATE = "update"
    }


}
