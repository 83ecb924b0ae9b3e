package `in`.drarovia.quickinsure.model.endorsement

import android.os.Parcel
import android.os.Parcelable


data class MemberEndorsementItem(
    var member_id: String,
    var name: String,
    var label: String,
    var action: String,
    var old_value: String?,
    var new_value: String?,
): Parcelable {

    /**
     * The first four fields are read with !!, so a parcel holding null in any of them throws here.
     * The order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    // Applies the old value to the first target and the new value to the second one
    fun <T : Any> applyChange(label: T?, value: T?, setText: Function2<T, String, Unit>) {
        // A null old or new value is shown as an empty string rather than "null"; a missing
        // target (the member was not found) gets nothing.
        label?.let { setText(it, old_value.orEmpty()) }
        value?.let { setText(it, new_value.orEmpty()) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(member_id)
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeString(action)
        parcel.writeString(old_value)
        parcel.writeString(new_value)
    }

    companion object CREATOR : Parcelable.Creator<MemberEndorsementItem> {
        override fun createFromParcel(parcel: Parcel): MemberEndorsementItem {
            return MemberEndorsementItem(parcel)
        }

        override fun newArray(size: Int): Array<MemberEndorsementItem?> {
            return arrayOfNulls(size)
        }
    }
}
