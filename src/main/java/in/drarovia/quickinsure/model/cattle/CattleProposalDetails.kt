/*
 * Holds a cattle insurance proposal that Gson fills from JSON (with net_premium also accepted
 * under the key total_premium) and that can be passed between Android components as a Parcelable.
 * The secondary constructor reads values in exactly the order writeToParcel writes them. Each
 * nullable number, Boolean or list is preceded by a 1/0 presence int. cattleList copies the
 * proposal-level hypothecation values onto the cattle entries before returning them. Adding or
 * reordering a field means changing the writer and the reader together.
 */
package `in`.drarovia.quickinsure.model.cattle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.CustomerDetails

data class CattleProposalDetails(
    var status : String? = null,
    var insurance_id : String? = null,
    var policy_download_url : String? = null,
    var customer_name: String? = null,
    var mobile: String? = null,
    var customer: CustomerDetails? = null,
    private var cattles : ArrayList<CattleInfoDTO>? = null,
    @JsonKey(value = "net_premium", alternate = ["total_premium"])
    var net_premium: Double? = null,
    var gst: Double? = null,
    var gross_premium: Double? = null,
    @JsonKey("plan_term")
    var planTerm: Int? = null,
    var sum_insured: Double? = null,
    var vendor_name: String? = null,
    var vendor_id: String? = null,
    var vendor_logo: String? = null,
    var policy_number: String? = null,
    var policy_start_date: String? = null,
    var policy_end_date: String? = null,
    var payment_link: String? = null,
    @JsonKey("previous_insurer")
    var previousInsurer: String? = null,
    @JsonKey("previous_insurer_id")
    var previousInsurerId: String? = null,
    @JsonKey("is_previous_claim")
    var isPreviousClaim: Boolean? = null,
    var hypothecated: Boolean? = null,
    @JsonKey("hypothecation_type")
    var hypothicationType: String? = null,
    @JsonKey("hypothecation_institution")
    var financierName: String? = null,
    @JsonKey("kyc_status")
    var kycStatus: String? = null,
    var assets : ArrayList<AssetAttributes>? = null,
    @Transient
    private val isPreviousInsurer : Boolean = false
    ) : Parcelable{
    /**
     * Mirrors writeToParcel field by field: a null net_premium arrives as a single 0 and becomes
     * null, while 250.0 arrives as 1 then 250.0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CattleProposalDetails::class.java.classLoader),
        parcel.let {
            // A 0 flag means the list was null. Otherwise a size follows, and each CattleInfoDTO
            // is read inline through its CREATOR, because the writer calls writeToParcel on each
            // item directly rather than writeParcelable.
            val flag = it.readInt()
            if (flag != 0) {
                val size = it.readInt()
                val list = ArrayList<CattleInfoDTO>(size)
                repeat(size) {
                    list.add(CattleInfoDTO.CREATOR.createFromParcel(parcel))
                }
                return@let list
            } else
                return@let null
        },
            parcel.let { if (it.readInt() == 0) null else it.readDouble() },
            parcel.let { if (it.readInt() == 0) null else it.readDouble() },
            parcel.let { if (it.readInt() == 0) null else it.readDouble() },
            parcel.let { if (it.readInt() == 0) null else it.readInt() },
            parcel.let { if (it.readInt() == 0) null else it.readDouble() },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.let { if (it.readInt() == 0) null else it.readInt() != 0 },
            parcel.let { if (it.readInt() == 0) null else it.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.let {
                // Unlike the cattle entries, assets were written with writeParcelable, so each one
                // is read back with readParcelable using this class's class loader.
                val flag = it.readInt()
                if (flag != 0) {
                    val size = it.readInt()
                    val list = ArrayList<AssetAttributes>(size)
                    repeat(size) {
                        list.add(parcel.readParcelable(CattleProposalDetails::class.java.classLoader))
                    }
                    return@let list
                } else
                    return@let null
            },
            parcel.readInt() != 0
    ) {
    }

    /**
     * True when the transient flag is set or previousInsurerId has non-blank text; a null or blank
     * id alone gives false.
     */
    fun isPreviouslyInsured() : Boolean {
        return isPreviousInsurer || !previousInsurerId.isNullOrBlank()
    }

    /**
     * Returns the stored list itself, so edits to it change this object. When cattles is null, the
     * fresh empty list is not stored, and items added to it are not kept.
     */
    fun cattleList(): ArrayList<CattleInfoDTO> {
        return (cattles ?: arrayListOf()).also { list: ArrayList<CattleInfoDTO> ->
            if (list.isNotEmpty() && (list.last().hypothecated != hypothecated || list.last()
                    .financierName != financierName)
            ) {
                // Runs only when the last entry's hypothecated or financierName differs from the
                // proposal's. If the last entry already matches, earlier entries are left
                // unchanged.
                for (i in list.indices) {
                    // Each entry is replaced by the copy returned from
                    // updateHypothecatedAndFinancier, and the copy is written back into the shared
                    // list.
                    list[i] = list[i].updateHypothecatedAndFinancier(
                        hypothecated,
                        financierName
                    )
                }
            }
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(insurance_id)
        parcel.writeString(policy_download_url)
        parcel.writeString(customer_name)
        parcel.writeString(mobile)
        parcel.writeParcelable(customer, flags)
        // Cattle items carry no per-item null marker, so the reader must read exactly size entries
        // through CattleInfoDTO.CREATOR.
        cattles?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { cattleInfoDTO ->
                cattleInfoDTO.writeToParcel(parcel, flags)
            }
        } ?: run { parcel.writeInt(0) }
        // Nullable numbers are written as 1 followed by the value, or as a single 0 for null.
        net_premium?.let { premium ->
            parcel.writeInt(1)
            parcel.writeDouble(premium)
        } ?: run { parcel.writeInt(0) }
        gst?.let { x ->
            parcel.writeInt(1)
            parcel.writeDouble(x)
        } ?: run { parcel.writeInt(0) }
        gross_premium?.let { premium ->
            parcel.writeInt(1)
            parcel.writeDouble(premium)
        } ?: run { parcel.writeInt(0) }
        planTerm?.let { term ->
            parcel.writeInt(1)
            parcel.writeInt(term)
        } ?: run { parcel.writeInt(0) }
        sum_insured?.let { suminsured ->
            parcel.writeInt(1)
            parcel.writeDouble(suminsured)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(vendor_name)
        parcel.writeString(vendor_id)
        parcel.writeString(vendor_logo)
        parcel.writeString(policy_number)
        parcel.writeString(policy_start_date)
        parcel.writeString(policy_end_date)
        parcel.writeString(payment_link)
        parcel.writeString(previousInsurer)
        parcel.writeString(previousInsurerId)
        // A present Boolean takes two ints. For example, false writes 1 then 0, while null writes
        // only 0.
        isPreviousClaim?.let { isPreviousClaim ->
            parcel.writeInt(1)
            parcel.writeInt(
                if (isPreviousClaim) 1
                else 0
            )
        } ?: run { parcel.writeInt(0) }
        hypothecated?.let { hypothecated ->
            parcel.writeInt(1)
            parcel.writeInt(if (hypothecated) 1 else 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(hypothicationType)
        parcel.writeString(financierName)
        parcel.writeString(kycStatus)
        assets?.let { list: ArrayList<AssetAttributes> ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { asset: AssetAttributes ->
                parcel.writeParcelable(asset, flags)
            }
        } ?: run { parcel.writeInt(0) }
        // Must stay last to match the final readInt in the parcel constructor.
        parcel.writeInt(if (isPreviousInsurer) 1 else 0)
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR gives the class the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<CattleProposalDetails> {
        override fun createFromParcel(parcel: Parcel): CattleProposalDetails {
            return CattleProposalDetails(parcel)
        }

        override fun newArray(size: Int): Array<CattleProposalDetails?> {
            return arrayOfNulls(size)
        }
    }
}
