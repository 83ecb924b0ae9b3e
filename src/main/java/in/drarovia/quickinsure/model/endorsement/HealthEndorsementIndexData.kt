/*
 * Carries one health endorsement list row and moves it across an Android Parcel. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two must change together. The nullable Boolean and Int each get a presence int
 * written before the value.
 */
package `in`.drarovia.quickinsure.model.endorsement

import android.os.Parcel
import android.os.Parcelable

data class HealthEndorsementIndexData(
    val id: String?,
    val f_created_at: String?,
    val ref_number: String?,
    val customer_name: String?,
    val product_type: String?,
    val plan_name: String?,
    val state: String?,
    val document_required: Boolean? = false,
    val endorsement_document_url: String? = null,
    val rating: Int? = null,
): Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: a flag of 0 means null, and the value read is then
     * skipped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    companion object CREATOR : Parcelable.Creator<HealthEndorsementIndexData> {
        override fun createFromParcel(parcel: Parcel): HealthEndorsementIndexData {
            return HealthEndorsementIndexData(parcel)
        }

        override fun newArray(size: Int): Array<HealthEndorsementIndexData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(f_created_at)
        parcel.writeString(ref_number)
        parcel.writeString(customer_name)
        parcel.writeString(product_type)
        parcel.writeString(plan_name)
        parcel.writeString(state)
        // A null writes only 0; true writes 1 then 1, and false writes 1 then 0.
        if (document_required == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (document_required) 1 else 0)
        }
        parcel.writeString(endorsement_document_url)
        // A rating of 4 writes 1 then 4, while null writes a lone 0.
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
    }
}
