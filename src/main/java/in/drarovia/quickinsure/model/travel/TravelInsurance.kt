/*
 * Models a travel insurance record: traveller and sponsor details, premiums, plan and vendor
 * identifiers, dates, commission, and customer and member data. Gson fills it from JSON using the
 * @SerializedName keys. Android passes it between components as a Parcelable. writeToParcel and
 * the Parcel constructor form one pipeline, so both must handle the same fields in the same order
 * with matching types, and CREATOR routes createFromParcel into that constructor. Several date
 * properties keep one format in the backing field and convert through convertDateFormat in their
 * getters and setters.
 */
package `in`.drarovia.quickinsure.model.travel

import android.os.Parcel
import android.os.Parcelable
import app.util3.convertDateFormat
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.tplist.CommissionDetail
import `in`.drarovia.quickinsure.v2.models.travel.TravelQuotationDetails

/**
 * The empty primary constructor leaves every property at its declared default, so any field that
 * JSON or a parcel does not supply keeps that default.
 */
class TravelInsurance constructor() : Parcelable {

    /**
     * Values are read back in exactly the order and types that writeToParcel writes them. Adding,
     * removing or moving a field in one list without the same change in the other shifts every
     * later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        uniName = parcel.readString()
        uniLocation = parcel.readString()
        courseName = parcel.readString()
        courseDuration = parcel.readString()
        sponsorName = parcel.readString()
        // This assignment goes through the setter, which turns the dd-MMM-yyyy text that
        // writeToParcel took from the getter back into the stored dd/MM/yyyy form.
        sponsorDOB = parcel.readString()
        sponsorRelation = parcel.readString()
        kycStatus = parcel.readString()
        travel_days = parcel.readString()
        travel_type = parcel.readString()
        basic_premium = parcel.readFloat()
        service_tax = parcel.readFloat()
        total_premium = parcel.readFloat()
        plan_name = parcel.readString()
        sum_insured = parcel.readInt()
        source = parcel.readString()
        campaign = parcel.readString()
        medium = parcel.readString()
        currency = parcel.readString()
        vendor_id = parcel.readString()
        insurance_vendor_id = parcel.readString()
        travel_region_master_id = parcel.readString()
        travel_region_id = parcel.readString()
        // Booleans travel as a single byte of 1 or 0, and any non-zero byte reads back as true.
        is_previous_claim = parcel.readByte().toInt() != 0
        is_under_treatment = parcel.readByte().toInt() != 0
        product_code = parcel.readString()
        transaction_number = parcel.readString()
        quote_number = parcel.readString()
        travel_quotation_id = parcel.readString()
        individual = parcel.readString()
        senior = parcel.readString()
        amount = parcel.readString()
        cover = parcel.readString()
        deleted_at = parcel.readString()
        exception_details = parcel.readString()
        from = parcel.readString()
        plan = parcel.readString()
        plan_code = parcel.readString()
        region = parcel.readString()
        insurance = parcel.readString()
        quote_count = parcel.readString()
        days = parcel.readString()
        ref_id = parcel.readString()
        vendor_ref_id = parcel.readString()
        type = parcel.readString()
        vendor_logo = parcel.readString()
        vendor_name = parcel.readString()
        payment_type = parcel.readString()
        // A null commission is kept, because writeParcelable writes a null marker that
        // readParcelable returns as null.
        commission = parcel.readParcelable(CommissionDetail::class.java.classLoader)
        // A null read is replaced by a new TravelQuotationDetails, so a null written out comes
        // back as a default instance.
        travel_quotation = parcel.readParcelable<TravelQuotationDetails>(TravelQuotationDetails::class.java.classLoader)
            ?: TravelQuotationDetails()
        donate = parcel.readByte().toInt() != 0
        // writeValue records the type, including null, so a missing reward_points reads back as
        // null and as? also yields null for a non-Double. On the next line, anything that is not a
        // CustomerAttributes leaves the default customer instance in place.
        reward_points = parcel.readValue(Double::class.java.classLoader) as? Double
        (parcel.readSerializable() as? CustomerAttributes)?.let { customerAttributes = it }
        // A null array becomes an empty list, and elements that are not MembersAttributes are
        // dropped, so the property is never null.
        membersAttributes = parcel.readParcelableArray(MembersAttributes::class.java.classLoader)
            ?.mapNotNull { it as? MembersAttributes }?.toCollection(ArrayList()) ?: arrayListOf()
    }

    /**
     * destination, destination_codes and ages are not part of writeToParcel, so after a parcel
     * round trip they are empty lists again.
     */
    var destination: ArrayList<String> = ArrayList()
    var destination_codes: ArrayList<String> = ArrayList()
    var ages: ArrayList<String> = ArrayList()

    @SerializedName("members")
    var membersAttributes: ArrayList<MembersAttributes> = ArrayList()

    /**
     * Goes into the parcel through Java serialization rather than as a Parcelable.
     */
    @SerializedName("customer")
    var customerAttributes: CustomerAttributes = CustomerAttributes()

    @SerializedName("uni_name")
    var uniName: String? = null

    @SerializedName("uni_location")
    var uniLocation: String? = null

    @SerializedName("course_name")
    var courseName: String? = null

    @SerializedName("course_duration")
    var courseDuration: String? = null

    @SerializedName("sponsor_name")
    var sponsorName: String? = null

    // Stored as dd/MM/yyyy, exposed as dd-MMM-yyyy
    @SerializedName("sponsor_dob")
    var sponsorDOB: String? = null
        get() {
            // Callers and writeToParcel see the converted text. Gson's reflective adapter reads
            // and writes the backing field directly, so JSON carries the dd/MM/yyyy form.
            return convertDateFormat(field, "dd/MM/yyyy", "dd-MMM-yyyy")
        }
        set(value) {
            // Callers are expected to pass dd-MMM-yyyy. What happens to other input depends on
            // convertDateFormat.
            field = convertDateFormat(value, "dd-MMM-yyyy", "dd/MM/yyyy")
        }

    @SerializedName("sponsor_relation")
    var sponsorRelation: String? = null

    @SerializedName("kyc_status")
    var kycStatus: String? = null
    var travel_days: String? = null
    var travel_type: String? = null

    /**
     * Defaults to -1 rather than 0, and it is parceled as an Int, so -1 survives a round trip.
     */
    var sum_insured: Int = -1
    var basic_premium: Float = 0.0f

    /**
     * Parceled as a Float between basic_premium and total_premium; the order of these three must
     * stay the same in both parcel methods.
     */
    @SerializedName("gst")
    var service_tax: Float = 0.0f

    @SerializedName("net_premium")
    var total_premium: Float = 0.0f
    var plan_name: String? = null
    var source: String? = null
    var campaign: String? = null
    var medium: String? = null
    var currency: String? = null
    var vendor_id: String? = null
    var insurance_vendor_id: String? = null
    var travel_region_master_id: String? = null
    var travel_region_id: String? = null
    var is_previous_claim: Boolean = false
    var is_under_treatment: Boolean = false
    var product_code: String? = null
    var transaction_number: String? = null
    var quote_number: String? = null
    var travel_quotation_id: String? = null
    /**
     * Starts non-null, and the Parcel constructor keeps it non-null by substituting a default
     * instance for null.
     */
    var travel_quotation: TravelQuotationDetails? = TravelQuotationDetails()

    // Stored as yyyy-MM-dd, exposed as dd-MMM-yyyy
    var birth_date: String? = null
        get() {
            // birth_date, ends_at and start_at are not parceled. Each getter turns the stored
            // yyyy-MM-dd into dd-MMM-yyyy, and each setter expects dd-MMM-yyyy.
            return convertDateFormat(field, "yyyy-MM-dd", "dd-MMM-yyyy")
        }
        set(value) {
            field = convertDateFormat(value, "dd-MMM-yyyy", "yyyy-MM-dd")
        }
    var individual: String? = null
    var senior: String? = null
    var amount: String? = null
    var cover: String? = null
    var deleted_at: String? = null
    var exception_details: String? = null
    var ends_at: String? = null
        get() {
            return convertDateFormat(field, "yyyy-MM-dd", "dd-MMM-yyyy")
        }
        set(value) {
            field = convertDateFormat(value, "dd-MMM-yyyy", "yyyy-MM-dd")
        }

    var from: String? = null
    var plan: String? = null
    var plan_code: String? = null
    var region: String? = null
    var insurance: String? = null
    var quote_count: String? = null
    var days: String? = null
    var ref_id: String? = null
    var vendor_ref_id: String? = null
    var type: String? = null
    var vendor_logo: String? = null
    var vendor_name: String? = null
    var payment_type: String? = null
    /**
     * No commission object exists until one is assigned, and null passes through the parcel
     * unchanged.
     */
    var commission: CommissionDetail? = null
    var donate: Boolean = false
    /**
     * null and 0.0 stay distinct across a parcel because writeValue marks null separately.
     */
    var reward_points: Double? = null
    /**
     * Any value set here is lost when the object crosses a Parcel.
     */
    var start_at: String? = null
        get() {
            return convertDateFormat(field, "yyyy-MM-dd", "dd-MMM-yyyy")
        }
        set(value) {
            field = convertDateFormat(value, "dd-MMM-yyyy", "yyyy-MM-dd")
        }

    /**
     * This sequence is the contract the Parcel constructor reads back. sponsorDOB is written
     * through its getter, so the parcel holds the dd-MMM-yyyy form.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniName)
        parcel.writeString(uniLocation)
        parcel.writeString(courseName)
        parcel.writeString(courseDuration)
        parcel.writeString(sponsorName)
        parcel.writeString(sponsorDOB)
        parcel.writeString(sponsorRelation)
        parcel.writeString(kycStatus)
        parcel.writeString(travel_days)
        parcel.writeString(travel_type)
        parcel.writeFloat(basic_premium)
        parcel.writeFloat(service_tax)
        parcel.writeFloat(total_premium)
        parcel.writeString(plan_name)
        parcel.writeInt(sum_insured)
        parcel.writeString(source)
        parcel.writeString(campaign)
        parcel.writeString(medium)
        parcel.writeString(currency)
        parcel.writeString(vendor_id)
        parcel.writeString(insurance_vendor_id)
        parcel.writeString(travel_region_master_id)
        parcel.writeString(travel_region_id)
        parcel.writeByte(if (is_previous_claim) 1 else 0)
        parcel.writeByte(if (is_under_treatment) 1 else 0)
        parcel.writeString(product_code)
        parcel.writeString(transaction_number)
        parcel.writeString(quote_number)
        parcel.writeString(travel_quotation_id)
        parcel.writeString(individual)
        parcel.writeString(senior)
        parcel.writeString(amount)
        parcel.writeString(cover)
        parcel.writeString(deleted_at)
        parcel.writeString(exception_details)
        parcel.writeString(from)
        parcel.writeString(plan)
        parcel.writeString(plan_code)
        parcel.writeString(region)
        parcel.writeString(insurance)
        parcel.writeString(quote_count)
        parcel.writeString(days)
        parcel.writeString(ref_id)
        parcel.writeString(vendor_ref_id)
        parcel.writeString(type)
        parcel.writeString(vendor_logo)
        parcel.writeString(vendor_name)
        parcel.writeString(payment_type)
        parcel.writeParcelable(commission, flags)
        parcel.writeParcelable(travel_quotation, flags)
        parcel.writeByte(if (donate) 1 else 0)
        parcel.writeValue(reward_points)
        parcel.writeSerializable(customerAttributes)
        // toTypedArray builds a new array for writeParcelableArray, which records each element's
        // class so the reading side can recreate it.
        parcel.writeParcelableArray(membersAttributes.toTypedArray(), flags)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up by that name when reading a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<TravelInsurance> {
        override fun createFromParcel(parcel: Parcel): TravelInsurance {
            return TravelInsurance(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<TravelInsurance?> {
            return arrayOfNulls(size)
        }
    }
}
