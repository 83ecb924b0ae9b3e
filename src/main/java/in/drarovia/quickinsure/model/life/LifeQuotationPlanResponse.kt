/*
 * Models one life insurance quotation plan, maps its JSON keys through Gson's SerializedName, and
 * can be passed between Android components as a Parcelable and sorted. writeToParcel writes every
 * field in a fixed order, and createFromParcel in CREATOR reads them back in exactly that order,
 * so the two must always change together. Nullable numbers, the nullable boolean and every
 * collection are written behind a 0/1 presence flag. compareTo sorts plans by an explicit order
 * value, falls back to a positive total premium, and puts the rest last.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.add.AdditionalInput
import `in`.drarovia.quickinsure.model.pa.Benefit
import `in`.drarovia.quickinsure.model.pa.Relation
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

/**
 * Properties without SerializedName (addons, order, benefits, brochure, questions) use their own
 * property names as JSON keys. The Kotlin defaults, such as 0.0 for the premiums and true for
 * isQuoteComplete, apply when a caller leaves those arguments out.
 */
data class LifeQuotationPlanResponse(
    @SerializedName("life_vendor_detail_id") val refId: String?,
    @SerializedName("vendor_ref_id") val vendorRefId: String? = null,
    @SerializedName("life_quotation_id") val quotationId: String? = null,
    @SerializedName("net_premium") val basicPremium: Double? = 0.0,
    @SerializedName("gst") val gst: Double? = 0.0,
    @SerializedName("gross_premium") val totalPremium: Double? = 0.0,
    @SerializedName("plan_name") val planName: String? = null,
    @SerializedName("plan_code") val planCode: String? = null,
    @SerializedName("sum_assured") val sumAssured: Double? = 0.0,
    @SerializedName("product_code") val productCode: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("quote_number") val quoteNumber: String? = null,
    @SerializedName("quote_version") val quoteVersion: String? = null,
    @SerializedName("is_quote_complete") val isQuoteComplete: Boolean? = true,
    @SerializedName("vendor_name") val vendorName: String? = null,
    @SerializedName("vendor_logo") val vendorLogo: String? = null,
    @SerializedName("available_addons") val availableAddons: ArrayList<AdditionalInput>? = null,
    val addons: HashMap<String, String>? = null,
    @SerializedName("vendor_redirection_link") val vendorRedirectionLink: String? = null,
    @SerializedName("product_type") val productType: String? = null,
    @SerializedName("reward_points") val rewardPoints: Double? = null,
    val order: Double? = null,
    val benefits: List<Benefit>? = null,
    @SerializedName("is_offline") val isOffline: Boolean = false,
    val brochure: String? = null,
    @SerializedName("claim_ratio") val claimRatio: Double? = null,
    val questions: ArrayList<VendorQuestion>?=null,
    @SerializedName("nominee_relations") val nomineeRelations: ArrayList<Relation>? = null


): Parcelable, Comparable<LifeQuotationPlanResponse> {


    // The companion is named CREATOR because Android looks up a static CREATOR field to rebuild
    // Parcelable objects.
    companion object CREATOR : Parcelable.Creator<LifeQuotationPlanResponse> {

        /**
         * The suppression covers the casts of the rebuilt addons map and benefits list, whose
         * element types the compiler cannot check.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LifeQuotationPlanResponse {
            val refId = parcel.readString()
            val vendorRefId = parcel.readString()
            val quotationId = parcel.readString()
            // A leading int of 0 means the value was null and no double follows; for example, flag
            // 1 followed by 1200.5 restores 1200.5.
            val basicPremium = if (parcel.readInt() == 0) null else parcel.readDouble()
            val gst = if (parcel.readInt() == 0) null else parcel.readDouble()
            val totalPremium = if (parcel.readInt() == 0) null else parcel.readDouble()
            val planName = parcel.readString()
            val planCode = parcel.readString()
            val sumAssured = if (parcel.readInt() == 0) null else parcel.readDouble()
            val productCode = parcel.readString()
            val productId = parcel.readString()
            val quoteNumber = parcel.readString()

            val quoteVersion = parcel.readString()

            // Two ints are read: the presence flag, then the value itself, so null, true and false
            // all round-trip.
            val isQuoteComplete = if(parcel.readInt()==0) { null } else { parcel.readInt()!=0 }

            val vendorName = parcel.readString()
            val vendorLogo = parcel.readString()
            // Items are rebuilt through AdditionalInput.CREATOR directly, because writeToParcel
            // writes each item's fields with no class name in front of them.
            val availableAddons = if (parcel.readInt() != 0) {
                val addonCount = parcel.readInt()
                val addons = ArrayList<AdditionalInput>(addonCount)
                for (addonIndex in 0 until addonCount) {
                    addons.add(AdditionalInput.CREATOR.createFromParcel(parcel))
                }
                addons
            } else null
            val addons= if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                // Keys and values are read as nullable strings, because readString returns
                // String?, and the map is then cast to the non-null type.
                val addons = HashMap<String?, String?>(count)
                repeat(count) {
                    // The key is read before the value, matching the key-then-value order that
                    // writeToParcel uses.
                    addons[parcel.readString()] = parcel.readString()
                }
                addons as HashMap<String, String>
            } else null
            val vendorRedirectionLink = parcel.readString()
            val productType = parcel.readString()
            val rewardPoints = if (parcel.readInt() == 0) null else parcel.readDouble()
            val order = if (parcel.readInt() == 0) null else parcel.readDouble()
            // The count is read only after a nonzero flag. readParcelable matches writeParcelable
            // on the writing side, which stores each item with its class name, and this class's
            // class loader is used to resolve that name.
            val benefits =
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    parcel.readParcelable<Benefit>(LifeQuotationPlanResponse::class.java.classLoader)
                } as List<Benefit>
            // isOffline is non-null, so it is a plain 0/1 with no presence flag.
            val isOffline = parcel.readInt()!=0

            val brochure = parcel.readString()

            val claimRatio = if (parcel.readInt() == 0) null else parcel.readDouble()


            // The as? casts in the constructor call below yield null if this mapped list is not an
            // ArrayList.
            val questions =if (parcel.readInt()==0) null else (0 until parcel.readInt()).map {
                parcel.readParcelable<VendorQuestion>(LifeQuotationPlanResponse::class.java.classLoader)
            }

            val nomineeRelation =if (parcel.readInt()==0) null else (0 until parcel.readInt()).map {
                parcel.readParcelable<Relation>(LifeQuotationPlanResponse::class.java.classLoader)
            }


            // The first eleven arguments are positional and must follow the constructor's
            // parameter order.
            return LifeQuotationPlanResponse(
                refId,
                vendorRefId,
                quotationId,
                basicPremium,
                gst,
                totalPremium,
                planName,
                planCode,
                sumAssured,
                productCode,
                productId,
                quoteNumber = quoteNumber,
                quoteVersion = quoteVersion,
                isQuoteComplete = isQuoteComplete,
                vendorName = vendorName,
                vendorLogo = vendorLogo,
                availableAddons = availableAddons,
                addons = addons,
                vendorRedirectionLink = vendorRedirectionLink,
                productType = productType,
                rewardPoints = rewardPoints,
                order = order,
                benefits = benefits,
                isOffline = isOffline,
                brochure = brochure,
                claimRatio = claimRatio,
                questions=questions as? ArrayList<VendorQuestion>,
                nomineeRelations = nomineeRelation as? ArrayList<Relation>
            )
        }

        override fun newArray(size: Int): Array<LifeQuotationPlanResponse?> {
            // Every slot starts as null.
            return arrayOfNulls(size)
        }
    }

    // Explicit order first, else a positive total premium, else sorted last.
    private fun getOrderBy() = order ?: if ((totalPremium ?: 0.0) > 0) totalPremium else Double.MAX_VALUE

    // Lower keys sort first. For example, a plan with order 2 sorts before a plan with no order
    // and a 500.0 premium (key 500.0), and that one sorts before a plan whose premium is 0 or null
    // (key Double.MAX_VALUE). Two plans that both fall back to MAX_VALUE compare as equal (0).
    override fun compareTo(other: LifeQuotationPlanResponse): Int {

        val otherOrder = other.getOrderBy()

        return when {
            getOrderBy() == otherOrder -> 0
            otherOrder == null -> -1
            else -> getOrderBy()?.compareTo(otherOrder) ?: 1
        }
    }

    override fun describeContents(): Int {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0
    }

    // The write order here defines the parcel layout that createFromParcel reads, field by field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeString(vendorRefId)
        parcel.writeString(quotationId)
        // A null premium writes only 0; 1200.5 writes 1 and then 1200.5.
        if (basicPremium == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(basicPremium)
        }
        if (gst == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(gst)
        }
        if (totalPremium == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(totalPremium)
        }


        parcel.writeString(planName)
        parcel.writeString(planCode)

        if (sumAssured == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(sumAssured)
        }


        parcel.writeString(productCode)
        parcel.writeString(productId)
        parcel.writeString(quoteNumber)
        parcel.writeString(quoteVersion)

        // The tri-state boolean is written as a presence flag followed by 1 or 0.
        if (isQuoteComplete==null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(if (isQuoteComplete) 1 else 0)
        }
        parcel.writeString(vendorName)
        parcel.writeString(vendorLogo)

        // Each item writes its own fields through its writeToParcel, so the reading side must know
        // the item type in advance.
        if (availableAddons == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(availableAddons.size)
            availableAddons.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // Each entry is written as its key string followed by its value string, after the entry
        // count.
        if (addons == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(addons.size)
            addons.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }


        parcel.writeString(vendorRedirectionLink)
        parcel.writeString(productType)
        if (rewardPoints == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(rewardPoints)
        }
        if (order == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(order)
        }
        // writeParcelable stores each benefit's class name along with its data, which is what
        // readParcelable in createFromParcel expects.
        if (benefits == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(benefits.size)
            benefits.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        // Written without a presence flag, matching the single readInt for isOffline.
        parcel.writeInt(if (isOffline) 1 else 0)

        parcel.writeString(brochure)

        if (claimRatio == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(claimRatio)
        }



        // The questions list is written as a flag, a size and then each question via
        // writeParcelable.
        if (questions==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            questions.forEach {
                parcel.writeParcelable(it,flags)
            }
        }


        // nomineeRelations is written last. A new field must be added at the same position here
        // and in createFromParcel, or every later read shifts.
        if (nomineeRelations==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nomineeRelations.size)
            nomineeRelations.forEach {
                parcel.writeParcelable(it,flags)
            }
        }




    }

}
