/*
 * LifeInsurance holds one life insurance quote or policy, filled either from JSON through the Gson
 * field names or from a plan quote and quotation through the secondary constructor. It is passed
 * between Android components as a Parcelable. writeToParcel writes 39 fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so a field added, removed or
 * moved must change in both places together. Nullable numbers, booleans, lists, maps and nested
 * objects carry an int presence flag before their value, while strings are written directly. The
 * companion also derives the cover-till-age from the customer's birth date and policy term.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import app.util3.getAgeInYears
import app.util3.parseDate

/**
 * When built in Kotlin without these arguments, the three premium amounts and sumAssured start at
 * 0.0 and every other field starts at null; members is the only var, so it can be replaced after
 * construction.
 */
data class LifeInsurance(
    val customer: LifeCustomer? = null,
    var members: ArrayList<LifeMember>? = null,

    // from QuotationPlan
    @SerializedName("net_premium")
    val basicPremium: Double? = 0.0,
    @SerializedName("gst")
    val gst: Double? = 0.0,
    @SerializedName("gross_premium")
    val totalPremium: Double? = 0.0,
    @SerializedName("is_online_policy")
    val isOnlinePolicy: Boolean? = null,
    @SerializedName("insurance_type")
    val insuranceType: String? = null,
    // from QuotationPlan
    @SerializedName("product_code")
    val productCode: String? = null,
    @SerializedName("life_product_master_id")
    val lifeProductMasterId: String? = null,
    @SerializedName("sum_assured")
    val sumAssured: Double? = 0.0,
    @SerializedName("life_quotation_id")
    val lifeQuotationId: String? = null,
    // from QuotationPlan
    @SerializedName("life_vendor_detail_id")
    val lifeVendorDetailId: String? = null,
    @SerializedName("insurance_vendor_id")
    val insuranceVendorId: String? = null,
    // from QuotationPlan
    @SerializedName("product_type")
    val productType: String? = null,
    @SerializedName("plan_code")
    val planCode: String? = null,
    @SerializedName("plan_name")
    val planName: String? = null,
    @SerializedName("plan_term")
    val planTerm: Int? = null,
    val addons: HashMap<String, String>? = null,
    @SerializedName("vendor_logo")
    val vendorLogo: String? = null,
    @SerializedName("vendor_name")
    val vendorName: String? = null,
    @SerializedName("redirection_url")
    val paymentUrl: String? = null,
    @SerializedName("quote_version")
    val quoteVersion: String? = null,
    // from Quotation
    @SerializedName("premium_frequency")
    val premiumFrequency: String? = null,
    @SerializedName("cover_till_age")
    val coverTillAge: Int? = null,
    @SerializedName("is_return_of_premium")
    val isReturnOfPremium: Boolean? = null,
    @SerializedName("paying_term")
    val premiumPayingTerm: Int? = null,
    @SerializedName("issued_at")
    val issuedAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("reward_points")
    val rewardPoints: Double? = null,
    @SerializedName("nominee_name")
    val nomineeName: String? = null,
    @SerializedName("nominee_dob")
    val nomineeDob: String? = null,
    @SerializedName("nominee_relation")
    val nomineeRelation: String? = null,
    @SerializedName("assets")
    val assets: ArrayList<AssetAttributes>? = null,
    @SerializedName("premium_amount")
    val premiumAmount: Int? = null,
    @SerializedName("income_frequency")
    val incomeReceivingFrequency: String? = null,
    @SerializedName("policy")
    val policy: LifePolicyDetails? = null,

    @SerializedName("next_payment_date")
    val nextPaymentDate: String? = null,
    @SerializedName("policy_start_date")
    val policyStartDate: String? = null,
    @SerializedName("status")
    val status: String? = null
) : Parcelable {

    // Builds the object from a plan quote and an optional quotation. isOnlinePolicy is the
    // negation of quote.isOffline, and addons is copied into a new HashMap. When quotation is
    // null, the quotation-derived fields become null, but coverTillAge becomes 0 because
    // calculateCoverTillAge returns 0 for a missing term. Fields not passed here, such as
    // planTerm, vendorName, paymentUrl, policy and status, keep their defaults.
    constructor(
        customer: LifeCustomer,
        members: ArrayList<LifeMember>,
        quote: LifeQuotationPlanResponse,
        quotation: LifeQuotation?,
    ) : this(
        customer = customer,
        members = members,
        basicPremium = quote.basicPremium,
        gst = quote.gst,
        totalPremium = quote.totalPremium,
        isOnlinePolicy = !quote.isOffline,
        insuranceType = quotation?.insuranceType,
        productCode = quote.productCode,
        lifeProductMasterId = quote.productId,
        sumAssured = quote.sumAssured,
        lifeQuotationId = quote.quotationId,
        lifeVendorDetailId = quote.refId,
        insuranceVendorId = quote.vendorRefId,
        productType = quote.productType,
        planCode = quote.planCode,
        planName = quote.planName,
        addons = quote.addons?.let { HashMap(it) },
        quoteVersion = quote.quoteVersion,
        // From Quotation
        premiumFrequency = quotation?.premiumFrequency,
        coverTillAge = calculateCoverTillAge(customer.birthDate, quotation?.policyTerm),
        isReturnOfPremium = quotation?.isReturnOfPremium,
        premiumPayingTerm = quotation?.premiumPayingTerm,
        premiumAmount = quotation?.premiumAmount,
        incomeReceivingFrequency = quotation?.incomeReceivingFrequency
    )

    companion object {

        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<LifeInsurance> {
            override fun createFromParcel(parcel: Parcel): LifeInsurance {
                // Kotlin evaluates call arguments in the order they are written, not in parameter
                // order, so the named arguments below consume the parcel from top to bottom. Their
                // order must mirror writeToParcel, and each readInt() == 0 test consumes the
                // presence flag written there.
                return LifeInsurance(
                    customer = if (parcel.readInt() == 0) null else parcelableCreator<LifeCustomer>().createFromParcel(
                        parcel
                    ),
                    members = if (parcel.readInt() == 0) null else ArrayList<LifeMember>().apply {
                        // The element count follows the presence flag, so an empty but present
                        // list reads as 1, 0 and comes back as an empty ArrayList rather than
                        // null.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // Members are read through LifeMember.CREATOR with no class name,
                            // matching writeToParcel, which calls each member's writeToParcel
                            // directly.
                            add(LifeMember.CREATOR.createFromParcel(parcel))
                        }
                    },
                    basicPremium = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    gst = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    totalPremium = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    isOnlinePolicy = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    insuranceType = parcel.readString(),
                    productCode = parcel.readString(),
                    lifeProductMasterId = parcel.readString(),
                    sumAssured = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    lifeQuotationId = parcel.readString(),
                    lifeVendorDetailId = parcel.readString(),
                    insuranceVendorId = parcel.readString(),
                    productType = parcel.readString(),
                    planCode = parcel.readString(),
                    planName = parcel.readString(),
                    planTerm = if (parcel.readInt() == 0) null else parcel.readInt(),
                    addons = if (parcel.readInt() == 0) null else HashMap<String, String>().apply {
                        // The count is followed by that many key/value string pairs, read
                        // alternately in the order the writer iterated the map.
                        val size = parcel.readInt()
                        // keys and values are stored as read, nulls included
                        repeat(size) {
                            (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                        }
                    },
                    vendorLogo = parcel.readString(),
                    vendorName = parcel.readString(),
                    paymentUrl = parcel.readString(),
                    quoteVersion = parcel.readString(),
                    premiumFrequency = parcel.readString(),
                    coverTillAge = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isReturnOfPremium = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    premiumPayingTerm = if (parcel.readInt() == 0) null else parcel.readInt(),
                    issuedAt = parcel.readString(),
                    createdAt = parcel.readString(),
                    rewardPoints = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    nomineeName = parcel.readString(),
                    nomineeDob = parcel.readString(),
                    nomineeRelation = parcel.readString(),
                    assets = if (parcel.readInt() == 0) null else ArrayList<AssetAttributes>().apply {
                        // Unlike members, assets go through readParcelable, which reads the class
                        // name written by writeParcelable and resolves it with this class's
                        // loader.
                        val size = parcel.readInt()
                        // null entries are kept
                        repeat(size) {
                            (this as ArrayList<AssetAttributes?>).add(
                                parcel.readParcelable(LifeInsurance::class.java.classLoader)
                            )
                        }
                    },
                    premiumAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    incomeReceivingFrequency = parcel.readString(),
                    policy = if (parcel.readInt() == 0) null else LifePolicyDetails.CREATOR.createFromParcel(
                        parcel
                    ),
                    nextPaymentDate = parcel.readString(),
                    policyStartDate = parcel.readString(),
                    status = parcel.readString()
                )
            }

            // Required by Parcelable.Creator; it returns an array of the requested size with every
            // slot null.
            override fun newArray(size: Int): Array<LifeInsurance?> = arrayOfNulls(size)
        }

        // Adds the policy term to the age taken from a yyyy-MM-dd birth date. If getAgeInYears
        // gives 30 and the term is 40, the result is 70. If the date fails to parse or no age
        // comes back, the age counts as 0, so the same term yields 40. If either input is null,
        // the result is 0.
        private fun calculateCoverTillAge(birthDate: String?, policyTerm: Int?): Int {
            // Returns 0 rather than null, so coverTillAge built by the secondary constructor is
            // never null and is parcelled as present.
            if (birthDate == null || policyTerm == null) return 0
            val dob = parseDate(birthDate, "yyyy-MM-dd")
            val age = if (dob != null) getAgeInYears(dob) ?: 0 else 0
            return age + policyTerm
        }
    }

    // A value of 0 declares that the parcel content holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order below is the contract that createFromParcel relies on, and any mismatch
    // shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1. customer (nullable)
        if (customer == null) {
            // A 0 flag alone marks null, and the reader then skips the value entirely.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The customer is written without a class name, so the reader must know the type; it
            // rebuilds it with parcelableCreator<LifeCustomer>().
            customer.writeToParcel(parcel, flags)
        }

        // 2. members (nullable ArrayList)
        val members = members
        // The local copy is needed because members is a mutable property, which cannot be
        // smart-cast after the null check.
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes first so the reader knows how many members to read back.
            parcel.writeInt(members.size)
            members.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // 3. basicPremium (nullable Double)
        if (basicPremium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present double takes two entries, the flag 1 and then the value; for example,
            // 500.0 is written as 1, 500.0.
            parcel.writeDouble(basicPremium)
        }

        // 4. gst (nullable Double)
        if (gst == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(gst)
        }

        // 5. totalPremium (nullable Double)
        if (totalPremium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalPremium)
        }

        // 6. isOnlinePolicy (nullable Boolean)
        if (isOnlinePolicy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean is stored as two ints, so false becomes 1, 0, while null is the
            // single 0; the reader turns the second int back into a Boolean with != 0.
            parcel.writeInt(if (isOnlinePolicy) 1 else 0)
        }

        // 7. insuranceType (nullable String)
        parcel.writeString(insuranceType)

        // 8. productCode (nullable String)
        parcel.writeString(productCode)

        // 9. lifeProductMasterId (nullable String)
        parcel.writeString(lifeProductMasterId)

        // 10. sumAssured (nullable Double)
        if (sumAssured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(sumAssured)
        }

        // 11. lifeQuotationId (nullable String)
        parcel.writeString(lifeQuotationId)

        // 12. lifeVendorDetailId (nullable String)
        parcel.writeString(lifeVendorDetailId)

        // 13. insuranceVendorId (nullable String)
        parcel.writeString(insuranceVendorId)

        // 14. productType (nullable String)
        parcel.writeString(productType)

        // 15. planCode (nullable String)
        parcel.writeString(planCode)

        // 16. planName (nullable String)
        parcel.writeString(planName)

        // 17. planTerm (nullable Int)
        if (planTerm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present planTerm of 20 is written as 1, 20.
            parcel.writeInt(planTerm)
        }

        // 18. addons (nullable HashMap<String, String>)
        if (addons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes first so the reader knows how many key/value pairs follow.
            parcel.writeInt(addons.size)
            for ((key, value) in addons) {
                // Each key is followed by its value, so the reader can pair them back up by
                // reading two strings per entry.
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        // 19. vendorLogo (nullable String)
        parcel.writeString(vendorLogo)

        // 20. vendorName (nullable String)
        parcel.writeString(vendorName)

        // 21. paymentUrl (nullable String)
        parcel.writeString(paymentUrl)

        // 22. quoteVersion (nullable String)
        parcel.writeString(quoteVersion)

        // 23. premiumFrequency (nullable String)
        parcel.writeString(premiumFrequency)

        // 24. coverTillAge (nullable Int)
        if (coverTillAge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A coverTillAge of 0 from calculateCoverTillAge is still written as 1, 0, so it comes
            // back as 0 and not as null.
            parcel.writeInt(coverTillAge)
        }

        // 25. isReturnOfPremium (nullable Boolean)
        if (isReturnOfPremium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Same two-int encoding as isOnlinePolicy, so true is written as 1, 1.
            parcel.writeInt(if (isReturnOfPremium) 1 else 0)
        }

        // 26. premiumPayingTerm (nullable Int)
        if (premiumPayingTerm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written as the flag 1 followed by the int, which the reader reads as a nullable Int.
            parcel.writeInt(premiumPayingTerm)
        }

        // 27. issuedAt (nullable String)
        parcel.writeString(issuedAt)

        // 28. createdAt (nullable String)
        parcel.writeString(createdAt)

        // 29. rewardPoints (nullable Double)
        if (rewardPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Reward points are stored as a double, matching the readDouble on the reading side.
            parcel.writeDouble(rewardPoints)
        }

        // 30. nomineeName (nullable String)
        parcel.writeString(nomineeName)

        // 31. nomineeDob (nullable String)
        parcel.writeString(nomineeDob)

        // 32. nomineeRelation (nullable String)
        parcel.writeString(nomineeRelation)

        // 33. assets (nullable ArrayList<AssetAttributes>)
        if (assets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader can loop that many times.
            parcel.writeInt(assets.size)
            assets.forEach {
                // writeParcelable writes each element's class name before its contents, which is
                // what readParcelable on the reading side expects.
                parcel.writeParcelable(it, flags)
            }
        }

        // 34. premiumAmount (nullable Int)
        if (premiumAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The premium amount is written after a flag of 1, in the same way as the other
            // nullable ints.
            parcel.writeInt(premiumAmount)
        }

        // 35. incomeReceivingFrequency (nullable String)
        parcel.writeString(incomeReceivingFrequency)

        // 36. policy (nullable LifePolicyDetails)
        if (policy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The policy is written without a class name and is read back through
            // LifePolicyDetails.CREATOR.
            policy.writeToParcel(parcel, flags)
        }

        // 37. nextPaymentDate (nullable String)
        parcel.writeString(nextPaymentDate)

        // 38. policyStartDate (nullable String)
        parcel.writeString(policyStartDate)

        // 39. status (nullable String) - LAST FIELD
        parcel.writeString(status)
    }
}
