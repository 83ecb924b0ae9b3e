/*
 * Holds five optional vendor collections and carries them across Android parcels. The private
 * parcel constructor must read the fields in the same order that writeToParcel writes them, which
 * is declaration order. Each field is written as a presence flag, then a count, then its entries,
 * so any change to one side must be mirrored in the other. The three extract methods only read
 * benefits and filter them by version and benefit type.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.RequiredDocuments
import `in`.drarovia.quickinsure.model.pa.Benefit
import `in`.drarovia.quickinsure.model.pa.Relation
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion
import java.util.ArrayList
import java.util.HashMap

/**
 * Every field defaults to null, so a missing collection stays null rather than empty, and
 * parcelling keeps that difference; nomineeRelations and requiredDocuments bind to snake_case JSON
 * keys.
 */
data class LifeVendorData(
    val relationships: List<Relation>? = null,
    @field:SerializedName("nominee_relations") val nomineeRelations: List<Relation>? = null,
    val questions: HashMap<String, ArrayList<VendorQuestion>>? = null,
    val benefits: List<Benefit>? = null,
    @field:SerializedName("required_documents") val requiredDocuments: List<RequiredDocuments>? = null
) : Parcelable {

    // Each collection is preceded by a presence flag; entries are read back as written, nulls included.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The count written after the flag decides how many entries are read. The list is
            // built with nullable elements and cast unchecked, so a null entry read back stays in
            // the list.
            val parcelableArray = parcel.readInt()
            arrayListOf<Relation?>().apply {
                repeat(parcelableArray) {
                    add(parcel.readParcelable<Relation>(LifeVendorData::class.java.classLoader))
                }
            } as List<Relation>
        },
        if (parcel.readInt() == 0) null else {
            val parcelableArray = parcel.readInt()
            arrayListOf<Relation?>().apply {
                repeat(parcelableArray) {
                    add(parcel.readParcelable<Relation>(LifeVendorData::class.java.classLoader))
                }
            } as List<Relation>
        },
        if (parcel.readInt() == 0) null else {
            // Each map entry is read as its key, its list length and then that many questions. For
            // example, {"a": [q1, q2]} arrives as map size 1, then "a", 2, q1, q2.
            val mapSize = parcel.readInt()
            hashMapOf<String?, ArrayList<VendorQuestion?>>().apply {
                repeat(mapSize) {
                    put(parcel.readString(),
                        arrayListOf<VendorQuestion?>().apply {
                            repeat(parcel.readInt()) {
                                add(parcel.readParcelable<VendorQuestion>(LifeVendorData::class.java.classLoader))
                            }
                        })
                }
            } as HashMap<String, ArrayList<VendorQuestion>>
        },
        if (parcel.readInt() == 0) null else {
            val parcelableArray = parcel.readInt()
            arrayListOf<Benefit?>().apply {
                repeat(parcelableArray) {
                    add(parcel.readParcelable<Benefit>(LifeVendorData::class.java.classLoader))
                }
            } as List<Benefit>
        },
        if (parcel.readInt() == 0) null else {
            val parcelableArray = parcel.readInt()
            arrayListOf<RequiredDocuments?>().apply {
                repeat(parcelableArray) {
                    add(parcel.readParcelable<RequiredDocuments>(LifeVendorData::class.java.classLoader))
                }
            } as List<RequiredDocuments>
        }
    )

    /**
     * Keeps benefits whose version_type is "short" and whose benefit_type is "benefits", both
     * compared ignoring case. It drops any benefit whose benefit_value is exactly "#", and returns
     * an empty list when benefits is null.
     */
    fun extractMainBenefits(): List<Benefit> {
        return benefits?.filter {
            "short".equals(it.version_type, ignoreCase = true) &&
                    "benefits".equals(it.benefit_type, ignoreCase = true) && it.benefit_value != "#"
        }?: emptyList()
    }
    /**
     * This is the same filter for benefit_type "basic benefits". Because the three type strings
     * differ, no benefit lands in more than one of these lists.
     */
    fun extractExtraBenefits(): List<Benefit> {
        return benefits?.filter {
            "short".equals(it.version_type, ignoreCase = true) &&
                    "basic benefits".equals(it.benefit_type, ignoreCase = true) && it.benefit_value != "#"
        }?: emptyList()
    }
    /**
     * This is the same filter for benefit_type "additional benefits".
     */
    fun extractAdditionalBenefits(): List<Benefit> {
        return benefits?.filter {
            "short".equals(it.version_type, ignoreCase = true) &&
                    "additional benefits".equals(it.benefit_type, ignoreCase = true) && it.benefit_value != "#"
        }?: emptyList()
    }

    /**
     * A null field writes 0; otherwise it writes 1, the size and each entry. For example, three
     * relationships write 1, 3 and then three parcelables, while an empty list writes 1, 0 and
     * reads back as empty, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (relationships == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(relationships.size)
            relationships.forEach { parcel.writeParcelable(it, flags) }
        }
        if (nomineeRelations == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(nomineeRelations.size)
            nomineeRelations.forEach { parcel.writeParcelable(it, flags) }
        }
        if (questions == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Iteration order does not matter here, because the reader puts each key into a new
            // HashMap.
            parcel.writeInt(questions.size)
            questions.forEach {
                parcel.writeString(it.key)
                parcel.writeInt(it.value.size)
                it.value.forEach { question ->
                    parcel.writeParcelable(question, flags)
                }
            }
        }
        if (benefits == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(benefits.size)
            benefits.forEach { parcel.writeParcelable(it, flags) }
        }
        if (requiredDocuments == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(requiredDocuments.size)
            requiredDocuments.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances; createFromParcel passes the parcel to
     * the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<LifeVendorData> {
        override fun createFromParcel(parcel: Parcel): LifeVendorData {
            return LifeVendorData(parcel)
        }

        override fun newArray(size: Int): Array<LifeVendorData?> {
            return arrayOfNulls(size)
        }
    }
}
