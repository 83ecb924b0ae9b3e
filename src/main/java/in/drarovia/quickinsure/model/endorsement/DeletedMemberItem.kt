/*
 * Carries a nullable id and name that can be written to an Android Parcel and rebuilt from it.
 */
package `in`.drarovia.quickinsure.model.endorsement

import android.os.Parcel
import android.os.Parcelable

/**
 * Lightweight DTO for a deleted member.
 */
data class DeletedMemberItem(
    var id: String?,
    var name: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here, id then name, must match the read order in createFromParcel, or
        // the two fields swap.
        out.writeString(id)
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeletedMemberItem> {
        /**
         * Reads id before name to mirror writeToParcel, and either may come back null.
         */
        override fun createFromParcel(parcel: Parcel): DeletedMemberItem =
            DeletedMemberItem(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DeletedMemberItem?> =
            arrayOfNulls(size)
    }
}
