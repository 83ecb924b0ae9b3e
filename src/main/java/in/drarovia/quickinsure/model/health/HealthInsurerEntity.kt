/*
 * Holds one health insurer's id, short name and logo address, and moves through Android parcels in
 * field order. Equality also accepts plain text that matches the name or id.
 */
package `in`.drarovia.quickinsure.model.health

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HealthInsurerEntity constructor(
    val id: String? = null,
    @SerializedName("short_name")
    val name: String? = null,
    @SerializedName("logo")
    val logoUrl: String? = null) : Parcelable {

    /**
     * Writes id, name and logoUrl in that order, and createFromParcel reads them back in the same
     * order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {

        if(this === other){
            return true;
        }

        // A plain text matches the insurer by its name or id, ignoring case
        if(other is CharSequence)
        {
            // With name "ABC" and id "7", both "abc" and "7" match. A null name or id matches no
            // text.
            return other.contentEquals(this.name, true) ||
                    other.contentEquals(this.id, true)
        }

        if (other !is HealthInsurerEntity)
            return false;

        // Two insurers are equal only when all three fields are equal, compared one by one.
        if (id != other.id)
            return false;

        if (name != other.name)
            return false;

        if (logoUrl != other.logoUrl)
            return false;

        return true;
    }

    companion object CREATOR : Parcelable.Creator<HealthInsurerEntity> {
        override fun createFromParcel(parcel: Parcel): HealthInsurerEntity {
            return HealthInsurerEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<HealthInsurerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
