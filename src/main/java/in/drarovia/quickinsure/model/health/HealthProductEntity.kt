/*
 * Describes a health product by name, id and optional add-on inputs, and moves through Android
 * parcels. writeToParcel and createFromParcel must keep the same layout: name, then id, then a
 * null marker, then the add-on count, then each add-on in turn.
 */
package `in`.drarovia.quickinsure.model.health

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.add.AdditionalInput

data class HealthProductEntity(
        @SerializedName("product_name")
        val name: String? = null,
        val id: String? = null,
        @SerializedName("addons_available")
        val addons: List<AdditionalInput>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        // Null marker, then the size and the items one after another
        val addons = this.addons
        if (addons == null) {
            // A 0 marks a null list, so the reader reads no size and no items after it.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two add-ons write 1, then 2, then both items. An empty list writes 1
            // and 0 and is read back as empty, not as null.
            parcel.writeInt(addons.size)
            for (input in addons) {
                input.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthProductEntity> {
        override fun createFromParcel(parcel: Parcel): HealthProductEntity {
            val name = parcel.readString()
            val id = parcel.readString()
            val addons: ArrayList<AdditionalInput>?
            if (parcel.readInt() == 0) {
                addons = null
            } else {
                val size = parcel.readInt()
                addons = ArrayList(size)
                for (i in 0 until size) {
                    // Each add-on is read by AdditionalInput's creator, so its layout must match
                    // AdditionalInput.writeToParcel.
                    addons.add(AdditionalInput.CREATOR.createFromParcel(parcel))
                }
            }
            return HealthProductEntity(name, id, addons)
        }

        override fun newArray(size: Int): Array<HealthProductEntity?> {
            return arrayOfNulls(size)
        }
    }
}
