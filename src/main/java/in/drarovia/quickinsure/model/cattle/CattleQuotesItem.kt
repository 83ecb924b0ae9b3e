/*
 * Holds one cattle insurance quote and makes it Parcelable, so it can be written to a Parcel and
 * rebuilt from one. writeToParcel and the private Parcel constructor work as a pair and must list
 * the fields in the same order, because a Parcel carries no field names. Strings are written
 * directly. Each nullable number, flag or list is preceded by an int marker: 0 for null, 1 for
 * present. Each element of the two nested lists is written and read by CattleInfoDTO's or
 * VendorDeclaration's own parcel code.
 */
package `in`.drarovia.quickinsure.model.cattle

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.add.VendorDeclaration

data class CattleQuotesItem (
    val reward_point: Double? = null,
    val vendor: String? = null,
    val vendor_logo: String? = null,
    val net_premium: String? = null,
    val gst: String? = null,
    val gross_premium: String? = null,
    val sum_insured: Double? = null,
    val tnc: String? = null,
    val ref_id: String? = null,
    val vendor_ref_id: String? = null,
    val plan_name: String? = null,
    val is_offline: Boolean? = null,
    val is_renewal: Boolean? = null,
    val plan_term: Int? = null,
    val cattles: ArrayList<CattleInfoDTO>? = null,
    val declarations: ArrayList<VendorDeclaration>? = null
): Parcelable {
    /**
     * Reads values back in the exact order writeToParcel writes them, and a marker of 0 skips the
     * value. Adding or moving a field on only one side shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt().let {
            // For a marker of 1 and a count of 2, this reads two CattleInfoDTO records in turn and
            // uses the count as the initial capacity.
            ArrayList<CattleInfoDTO>(it).apply {
                for (i in 0 until it) {
                    add(CattleInfoDTO.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let {
            ArrayList<VendorDeclaration>(it).apply {
                for (i in 0 until it) {
                    add(VendorDeclaration.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reward_point == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(reward_point) }
        parcel.writeString(vendor)
        parcel.writeString(vendor_logo)
        parcel.writeString(net_premium)
        parcel.writeString(gst)
        parcel.writeString(gross_premium)
        if (sum_insured == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeDouble(sum_insured) }
        parcel.writeString(tnc)
        parcel.writeString(ref_id)
        parcel.writeString(vendor_ref_id)
        parcel.writeString(plan_name)
        // Booleans are written as the marker and then 1 or 0, so is_offline = false writes 1, 0
        // and reads back as false, not null.
        if (is_offline == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (is_offline) 1 else 0) }
        if (is_renewal == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (is_renewal) 1 else 0) }
        if (plan_term == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(plan_term) }
        // Lists are written as marker, size, then each element, and the reader uses the size to
        // know how many to read. An empty list writes 1, 0 and comes back empty rather than null.
        if (cattles == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(cattles.size); cattles.forEach { it.writeToParcel(parcel, flags) } }
        if (declarations == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(declarations.size); declarations.forEach { it.writeToParcel(parcel, flags) } }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CattleQuotesItem> {
            override fun createFromParcel(parcel: Parcel): CattleQuotesItem = CattleQuotesItem(parcel)
            override fun newArray(size: Int): Array<CattleQuotesItem?> = arrayOfNulls(size)
        }
    }
}
