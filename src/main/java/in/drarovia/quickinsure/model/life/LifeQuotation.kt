/*
 * Holds a life insurance quotation (cover amount, terms, frequencies, tobacco and
 * return-of-premium flags, location and customer) mapped from JSON keys by Gson and passed between
 * Android components as a Parcel. writeToParcel and the Parcel constructor must stay in lockstep.
 * Each nullable number or boolean is written as an int presence marker followed by its value, and
 * strings are written directly. The customer is nested behind its own marker. Adding, removing or
 * reordering a field in one method without the other shifts every later read.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class LifeQuotation(
    @SerializedName("sum_assured")
    val sumAssured: Double?,

    @SerializedName("policy_term")
    val policyTerm: Int?,

    @SerializedName("paying_term")
    val premiumPayingTerm: Int?,

    @SerializedName("premium_frequency")
    val premiumFrequency: String?,

    @SerializedName("is_return_of_premium")
    val isReturnOfPremium: Boolean?,

    @SerializedName("consume_tobacco")
    val consumeTobacco: Boolean?,

    @SerializedName("product_type")
    val productType: String?,

    @SerializedName("insurance_type")
    val insuranceType: String? = null,

    @SerializedName("premium_amount")
    val premiumAmount: Int? = null,

    @SerializedName("income_frequency")
    val incomeReceivingFrequency: String? = null,

    val pincode: String?,

    val city: String? = null,

    val state: String? = null,

    val customer: LifeCustomer?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A 0 marker means null, and no
     * value read follows because none was written. Booleans come back from an int where any
     * nonzero value is true: marker 0 gives null, 1 then 1 gives true, and 1 then 0 gives false.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<LifeCustomer>().createFromParcel(parcel) else null
    ) {
    }

    /**
     * Writes in declaration order. For example, a sumAssured of 500000.0 becomes int 1 then double
     * 500000.0, while null becomes a lone int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sumAssured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeDouble(sumAssured);
        }
        if (policyTerm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(policyTerm);
        }
        if (premiumPayingTerm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(premiumPayingTerm);
        }
        dest.writeString(premiumFrequency)
        if (isReturnOfPremium == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            // The boolean is stored as 1 or 0 after the presence marker, which keeps three
            // distinct states: null, true and false.
            dest.writeInt(if(isReturnOfPremium) 1 else 0);
        }
        if (consumeTobacco == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(if(consumeTobacco) 1 else 0);
        }
        dest.writeString(productType)
        dest.writeString(insuranceType)
        if (premiumAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(premiumAmount);
        }

        // Strings need no presence marker because writeString records null itself and readString
        // returns it.
        dest.writeString(incomeReceivingFrequency)
        dest.writeString(pincode)
        dest.writeString(city)
        dest.writeString(state)
        if (customer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            customer.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android and LifeQuotationDetailsResponse use this creator to rebuild a quotation, and it
     * simply delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LifeQuotation> {
        override fun createFromParcel(parcel: Parcel): LifeQuotation {
            return LifeQuotation(parcel)
        }

        override fun newArray(size: Int): Array<LifeQuotation?> {
            return arrayOfNulls(size)
        }
    }
}
