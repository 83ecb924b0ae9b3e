/*
 * Holds a keyed declaration text with a nullable mandatory flag and makes it Parcelable by hand.
 * writeToParcel and Creator must handle the same fields in the same order, or reading a parcel
 * will shift values.
 */
package `in`.drarovia.quickinsure.model.add

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VendorDeclaration(
    val key: String?, val declaration: String?, @SerializedName("is_mandatory") val isMandatory: Boolean?
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(declaration)
        // A presence flag comes first; the value follows only when it is not null
        if (isMandatory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMandatory) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VendorDeclaration> {
        override fun createFromParcel(parcel: Parcel): VendorDeclaration {
            return VendorDeclaration(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VendorDeclaration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * recreating the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VendorDeclaration> = Creator()
    }
}
