/*
 * Carries a manager's contact details and optional role through Android parcels. writeToParcel
 * writes the fields in a fixed order, and the private parcel constructor reads them back in that
 * same order. The nested role writes and reads its single name the same way.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcel
import android.os.Parcelable

data class Manager(
    val name:String?,
    val mobile:String?,
    val email: String?,
    val role: ManagerRole?,
    val thumbnail: String?
):Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(mobile)
        out.writeString(email)
        // presence flag, then the role's own fields
        if (role == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            role.writeToParcel(out, flags)
        }
        out.writeString(thumbnail)
    }
    companion object CREATOR : Parcelable.Creator<Manager> {
        override fun createFromParcel(parcel: Parcel): Manager {
            return Manager(parcel)
        }

        override fun newArray(size: Int): Array<Manager?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Reads must mirror writeToParcel exactly: three strings, then the role flag (0 gives null,
     * anything else reads the role's fields), then thumbnail. Any mismatch shifts every later
     * read.
     */
    private constructor(parcel: Parcel) :
            this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ManagerRole.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )


    /**
     * Writes no presence flag of its own, so an enclosing parcelable must add one when the role
     * can be null.
     */
    data class ManagerRole(
        val name: String?
    ):Parcelable{
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }
        companion object CREATOR : Parcelable.Creator<ManagerRole> {
            override fun createFromParcel(parcel: Parcel): ManagerRole {
                return ManagerRole(parcel)
            }
            override fun newArray(size: Int): Array<ManagerRole?> {
                return arrayOfNulls(size)
            }
        }
        private constructor(parcel: Parcel) :
                this(
                    parcel.readString()
                )
    }


}
