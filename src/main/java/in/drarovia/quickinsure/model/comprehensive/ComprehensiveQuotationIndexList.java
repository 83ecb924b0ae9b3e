/*
 * Holds one quotation or policy record as flat strings, numbers, flags and a few nested objects,
 * and moves it between Gson JSON, Android parcels and Java equality checks. Gson fills the fields
 * straight from JSON keys, using the field name unless a SerializedName annotation gives another
 * key, and the public no-argument constructor lets the field initializers supply defaults. To
 * cross a parcel, writeToParcel flattens the fields in one fixed sequence and the Parcel
 * constructor reads them back in that same sequence, because a parcel carries no field names.
 * Nearly all state is plain instance fields with public getters and setters and no
 * synchronization.
 */
package in.drarovia.quickinsure.model.comprehensive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.constants.RenewalStatus;
import in.drarovia.quickinsure.model.edit.PreviousPolicyDetail;
import in.drarovia.quickinsure.model.health.CustomerAttributes;
import in.drarovia.quickinsure.model.health.HealthWorker;
import in.drarovia.quickinsure.model.health.MembersAttribute;
import in.drarovia.quickinsure.model.tplist.CommissionDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements Parcelable through three members that must agree: the CREATOR factory,
 * describeContents, and the writeToParcel and Parcel constructor pair. Any field added to the
 * class has to be written and read at the same position in that pair to survive a parcel trip, and
 * added to equals and hashCode if it should take part in comparison.
 */
public class ComprehensiveQuotationIndexList implements Parcelable {
    /**
     * Starts as an empty string, so a record built by Gson without an inspection_uuid key returns
     * "" rather than null. A parcel round trip copies whatever the field holds, so a null set here
     * comes back as null.
     */
    private String inspection_uuid = "";
    /**
     * Written to the parcel as the very first int, ahead of every other field. Its accessors are
     * getRenewalTerm and setRenewalTerm, not names built from the field.
     */
    private int renewal_term;
    private String f_created_at;
    /**
     * The JSON key registration_number fills this field, while its accessors use the
     * registration_no spelling.
     */
    @SerializedName("registration_number")
    private String registration_no;
    private String customer_name;
    private String issued_at;
    private String car_type;
    private String policy_download_url;
    private String status;
    private String call_id;
    private String quotation_id;
    private boolean is_offline;
    /**
     * Filled from the JSON key kyc_status. It is parcelled as a string right after the
     * expected_document_uploaded byte.
     */
    @SerializedName("kyc_status")
    private String kycStatus;
    /**
     * Filled from the JSON key kyc_url. It is compared with Objects.equals, which treats two nulls
     * as equal.
     */
    @SerializedName("kyc_url")
    private String kycUrl;
    /**
     * Has no setter. Only Gson, under the key show_complete_kyc, or the Parcel constructor can
     * change it, and shouldShowCompleteKyc reads it. It is the second value in the parcel, right
     * after renewal_term.
     */
    private boolean show_complete_kyc;
    private String note;
    /**
     * The three premium doubles are compared in equals with Double.compare. Under that rule NaN
     * equals NaN, and 0.0 differs from -0.0.
     */
    private double net_premium;
    private double gst;
    private double basic_premium;
    private String plan_code;

    /**
     * The accessor names differ from the field name. Gson reads fields, not accessors, so the JSON
     * key is still qticket_id.
     */
    public String getQticketId() {
        return qticket_id;
    }

    public void setQticketId(String qticket_id) {
        this.qticket_id = qticket_id;
    }

    /**
     * Parcelled as a string right after the is_endorsed byte.
     */
    private String qticket_id;

    public boolean isExistingCustomer() {
        return is_existing_customer;
    }

    /**
     * Writes the is_existing_customer field. Gson ignores setters, so the JSON key stays
     * is_existing_customer.
     */
    public void setExistingCustomer(boolean existingCustomer) {
        is_existing_customer = existingCustomer;
    }

    private boolean is_existing_customer;

    /**
     * Has no setter. The flag changes only through Gson or the Parcel constructor.
     */
    public boolean isExpectedDocumentUploaded() {
        return expected_document_uploaded;
    }

    private boolean expected_document_uploaded;

    /**
     * Returns the stored list itself, so changes made through the result change this record. The
     * list is null for a Gson-built record whose JSON lacks the key, but never null once the
     * record has been read back from a parcel.
     */
    public ArrayList<String> getExpectedDocuments() {
        return expected_documents;
    }

    /**
     * The last value in the parcel, written as a string list after sumAssured.
     */
    private ArrayList<String> expected_documents;


    /**
     * The JSON key behind this flag is is_endorsed, because Gson matches on the field name.
     */
    public boolean isEndorsed() {
        return is_endorsed;
    }

    public void setEndorsed(boolean endorsed) {
        is_endorsed = endorsed;
    }

    private boolean is_endorsed;

    public boolean isPaymentProofRequired() {
        return paymentProofRequired;
    }

    public void setPaymentProofRequired(boolean paymentProofRequired) {
        this.paymentProofRequired = paymentProofRequired;
    }

    /**
     * Filled from the JSON key payment_proof_required. It is parcelled as a 0 or 1 byte after
     * note.
     */
    @SerializedName("payment_proof_required")
    private boolean paymentProofRequired;

    /**
     * Filled from the JSON key resource_id.
     */
    @SerializedName("resource_id")
    private String resourceId;

    /**
     * Filled from the JSON key due_date and kept as the raw string, with no date parsing here.
     */
    @SerializedName("due_date")
    private String dueDate;

    /**
     * The JSON key gross_premium fills this field, which is separate from net_premium and
     * basic_premium. Only the gross value is exposed as getTotalPremium.
     */
    @SerializedName("gross_premium")
    private double totalPremium;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public double getTotalPremium() {
        return totalPremium;
    }

    public void setTotalPremium(double totalPremium) {
        this.totalPremium = totalPremium;
    }

    public double getSumAssured() {
        return sumAssured;
    }

    public void setSumAssured(double sumAssured) {
        this.sumAssured = sumAssured;
    }

    /**
     * Filled from the JSON key sum_assured. It is a different field from sum_insured, which maps
     * to the key sum_insured and has its own accessors.
     */
    @SerializedName("sum_assured")
    private double sumAssured;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Besides its own accessors, this field is the value getCall_id returns whenever call_id is
     * null.
     */
    private String insurance_id;

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public String getH_status() {
        return h_status;
    }

    /**
     * Set through setH_status further down. It is parcelled right after the is_renewal_quotation
     * byte.
     */
    private String h_status;
    private boolean is_inspection_started;

    public String getPayment_url() {
        return payment_url;
    }

    private String payment_url;

    public String getInsurance_expiry() {
        return insurance_expiry;
    }

    private String insurance_expiry;


    /**
     * Both links start as empty strings, for the same reason as inspection_uuid: Gson goes through
     * the no-argument constructor, so an absent key leaves "" in place.
     */
    private String inspection_link = "";
    private String payment_link = "";

    public int getVendor_inspection_tat() {
        return vendor_inspection_tat;
    }

    /**
     * A plain int that defaults to 0 when the JSON omits it, and is parcelled as an int after
     * insurance_expiry.
     */
    private int vendor_inspection_tat;

    /**
     * setMake_logo and setMakeLogo write the same field, and getMakeLogo and getMake_logo read it,
     * so either naming style reaches one value.
     */
    public void setMake_logo(String make_logo) {
        this.make_logo = make_logo;
    }

    public String getMakeLogo() {
        return make_logo;
    }

    public void setMakeLogo(String make_logo) {
        this.make_logo = make_logo;
    }

    private String make_logo;

    public boolean isIs_emi_available() {
        return is_emi_available;
    }

    public void setIs_emi_available(boolean is_emi_available) {
        this.is_emi_available = is_emi_available;
    }

    private boolean is_emi_available;
    /**
     * Defaults to 1, not 0, so a Gson record without a plan_term key reports a one-unit term.
     */
    private int plan_term = 1;
    private boolean is_online_policy;
    private String policy_type;

    public String getRto_name() {
        return rto_name;
    }

    public void setRto_name(String rto_name) {
        this.rto_name = rto_name;
    }

    private String rto_name;
    private String plan_name;
    private String health_product_master_id;
    private String product_code;

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    private String vendor_id;

    public String getQuote_number() {
        return quote_number;
    }

    public void setQuote_number(String quote_number) {
        this.quote_number = quote_number;
    }

    private String quote_number;
    private String insurance_type;
    private String insurance_vendor_id;
    private double sum_insured;

    public String getF_call_id() {
        return f_call_id;
    }

    public void setF_call_id(String f_call_id) {
        this.f_call_id = f_call_id;
    }

    private String f_call_id;
    /**
     * Parcelled as a 0 or 1 byte right after expected_reward_point.
     */
    public boolean isDonate() {
        return donate;
    }

    public void setDonate(boolean donate) {
        this.donate = donate;
    }

    private boolean donate;

    public int getExpected_reward_point() {
        return expected_reward_point;
    }

    public void setExpected_reward_point(int expected_reward_point) {
        this.expected_reward_point = expected_reward_point;
    }

    private int expected_reward_point;


    /**
     * The accessors drop the is prefix, but under Gson's default naming the JSON key is the field
     * name isPayment_mode_required.
     */
    public boolean isPayment_mode_required() {
        return isPayment_mode_required;
    }

    public void setPayment_mode_required(boolean payment_mode_required) {
        isPayment_mode_required = payment_mode_required;
    }

    /**
     * Defaults to true, so a record whose JSON omits the key treats payment mode as required.
     */
    private boolean isPayment_mode_required = true;
    private String health_quotation_id;

    public String getSelected_zone() {
        return selected_zone;
    }

    public void setSelected_zone(String selected_zone) {
        this.selected_zone = selected_zone;
    }

    private String selected_zone;

    public String getVoluntary_copayment() {
        return voluntary_copayment;
    }

    public void setVoluntary_copayment(String voluntary_copayment) {
        this.voluntary_copayment = voluntary_copayment;
    }

    private String voluntary_copayment;

    /**
     * Its accessors sit lower down, near vendor_name. It is parcelled right after vendor_name.
     */
    private String payment_type;

    public RenewalStatus getFd_request_status() {
        return fd_request_status;
    }

    public void setFd_request_status(RenewalStatus fd_request_status) {
        this.fd_request_status = fd_request_status;
    }

    /**
     * A nested Parcelable, written with writeParcelable and read with readParcelable. A null value
     * travels as a null marker and reads back as null.
     */
    private RenewalStatus fd_request_status;

    private String emi_source;

    public String getRenewal_notice_url() {
        return renewal_notice_url;
    }

    public void setRenewal_notice_url(String renewal_notice_url) {
        this.renewal_notice_url = renewal_notice_url;
    }

    private String renewal_notice_url;

    public PreviousPolicyDetail getPrev_policy_details() {
        return prev_policy_details;
    }

    /**
     * Has a getter here and its setter, setPrev_policy_details, lower down. It is parcelled as a
     * nested Parcelable after fd_request_status.
     */
    private PreviousPolicyDetail prev_policy_details;

    private CustomerAttributes customer;
    /**
     * The explicit null is the same as the default. A null list survives a parcel trip as null,
     * because writeTypedList writes a length of -1 for it and createTypedArrayList returns null
     * for that length.
     */
    private List<MembersAttribute> members = null;

    public double getDeductible() {
        return deductible;
    }

    public void setDeductible(double deductible) {
        this.deductible = deductible;
    }

    private double deductible;



    /**
     * A nested HealthWorker, parcelled with writeParcelable between product_type and commission.
     */
    private HealthWorker additional_info;

    public CommissionDetail getCommission() {
        return commission;
    }

    public void setCommission(CommissionDetail commission) {
        this.commission = commission;
    }

    private CommissionDetail commission;

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    private String vendor_name;


    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    /**
     * Parcel helpers such as readParcelable and createTypedArrayList use this factory when the
     * record is nested in another parcelable. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ComprehensiveQuotationIndexList> CREATOR = new Creator<ComprehensiveQuotationIndexList>() {
        public ComprehensiveQuotationIndexList createFromParcel(Parcel source) {
            return new ComprehensiveQuotationIndexList(source);
        }

        public ComprehensiveQuotationIndexList[] newArray(int size) {
            return new ComprehensiveQuotationIndexList[size];
        }
    };

    /**
     * Gson builds instances through this constructor, which is why the field initializers such as
     * plan_term = 1 and isPayment_mode_required = true take effect for keys missing from the JSON.
     */
    public ComprehensiveQuotationIndexList() {

    }

    /**
     * Rebuilds a record by reading values in exactly the order writeToParcel wrote them. Each read
     * consumes the next slot, so the first readInt yields renewal_term and the following readByte
     * yields show_complete_kyc. One read out of place shifts every later field onto the wrong
     * data.
     */
    protected ComprehensiveQuotationIndexList(Parcel in) {
        // A null parcel leaves every field at its declared default, including a null
        // expected_documents list.
        if(in == null)
            return;
        renewal_term = in.readInt();
        show_complete_kyc = in.readByte() == 1;
        inspection_uuid = in.readString();
        registration_no = in.readString();
        customer_name = in.readString();
        issued_at = in.readString();
        car_type = in.readString();
        policy_download_url = in.readString();
        status = in.readString();
        call_id = in.readString();
        quotation_id = in.readString();
        // The writer only ever emits 0 or 1 for a flag, so reading with != 0 here and with == 1
        // further down gives the same result.
        is_offline = in.readByte() != 0;
        // customer_id, car_make and car_model are declared far below but sit here in the parcel
        // sequence, right after is_offline.
        customer_id = in.readString();
        car_make = in.readString();
        car_model = in.readString();
        rto_name = in.readString();
        inspection_mode = in.readString();
        f_created_at = in.readString();
        f_call_id = in.readString();
        show_inspection_icon = in.readByte() != 0;
        is_renewal_quotation = in.readByte() != 0;
        h_status = in.readString();
        is_inspection_started = in.readByte() != 0;
        payment_url =  in.readString();
        insurance_expiry = in.readString();
        vendor_inspection_tat = in.readInt();
        inspection_link = in.readString();
        payment_link = in.readString();
        make_logo = in.readString();
        policy_type = in.readString();
        net_premium = in.readDouble();
        gst = in.readDouble();
        basic_premium = in.readDouble();
        plan_name = in.readString();
        health_product_master_id = in.readString();
        product_code = in.readString();
        quote_number = in.readString();
        plan_term = in.readInt();
        is_online_policy = in.readByte() != 0;
        insurance_type = in.readString();
        insurance_vendor_id = in.readString();
        vendor_id = in.readString();
        sum_insured = in.readDouble();
        health_quotation_id = in.readString();
        source = in.readString();
        medium = in.readString();
        campaign = in.readString();
        // Reads the length that writeTypedList stored, then builds each member with
        // MembersAttribute.CREATOR. A length of -1 gives null.
        members = in.createTypedArrayList(MembersAttribute.CREATOR);
        // The class loader lets Parcel find the concrete class named in the stream. A null written
        // by writeParcelable comes back as null, and the cast accepts null.
        customer = (CustomerAttributes) in.readParcelable(CustomerAttributes.class.getClassLoader());
        vendor_name = in.readString();
        payment_type = in.readString();
        emi_source = in.readString();
        isPayment_mode_required = in.readByte() != 0;
        selected_zone = in.readString();
        voluntary_copayment = in.readString();
        plan_code = in.readString();
        renewal_notice_url = in.readString();
        // This readParcelable overload infers its return type from the target field, so no cast is
        // needed here.
        fd_request_status = in.readParcelable(RenewalStatus.class.getClassLoader());
        prev_policy_details = in.readParcelable(PreviousPolicyDetail.class.getClassLoader());
        deductible = in.readDouble();
        product_type = in.readString();
        additional_info = in.readParcelable(HealthWorker.class.getClassLoader());
        commission = in.readParcelable(CommissionDetail.class.getClassLoader());
        // Read as an int and followed by the donate byte, matching the writer's sequence.
        expected_reward_point = in.readInt();
        donate = in.readByte() != 0;
        pancard_number = in.readString();
        occupation = in.readString();
        annual_income = in.readString();
        is_emi_available = in.readByte() != 0;
        rider_suminsured = in.readString();
        // insurance_id comes late in the sequence even though getCall_id depends on it. Both
        // fields are always restored before any getter can run.
        insurance_id = in.readString();
        is_existing_customer = in.readByte() == 1;
        is_endorsed = in.readByte() == 1;
        qticket_id = in.readString();
        expected_document_uploaded = in.readByte() == 1;
        kycStatus = in.readString();
        kycUrl = in.readString();
        note = in.readString();
        paymentProofRequired = in.readByte() == 1;
        // resourceId, dueDate, totalPremium and sumAssured keep this exact sequence of string,
        // string, double, double.
        resourceId = in.readString();
        dueDate = in.readString();
        totalPremium = in.readDouble();
        sumAssured = in.readDouble();
        // readStringList fills a list that already exists, so one is created first. Because the
        // writer always writes a list, even an empty one for null, a record read from a parcel
        // never holds a null list.
        expected_documents = new ArrayList<>();
        in.readStringList(expected_documents);
    }

    /**
     * Compares field by field and returns false at the first mismatch, putting cheap primitive
     * checks before string and object checks. The getClass test means an instance of a subclass
     * never equals an instance of this exact class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComprehensiveQuotationIndexList that = (ComprehensiveQuotationIndexList) o;

        if (renewal_term != that.renewal_term) return false;
        if (is_offline != that.is_offline) return false;
        if (show_inspection_icon != that.show_inspection_icon) return false;
        if (is_renewal_quotation != that.is_renewal_quotation) return false;
        if (is_inspection_started != that.is_inspection_started) return false;
        if (vendor_inspection_tat != that.vendor_inspection_tat) return false;
        // Double.compare compares bit patterns, so it separates 0.0 from -0.0 and treats NaN as
        // equal to NaN.
        if (Double.compare(that.net_premium, net_premium) != 0) return false;
        if (Double.compare(that.gst, gst) != 0) return false;
        if (Double.compare(that.basic_premium, basic_premium) != 0) return false;
        if (plan_term != that.plan_term) return false;
        if (is_online_policy != that.is_online_policy) return false;
        if (Double.compare(that.sum_insured, sum_insured) != 0) return false;
        if (isPayment_mode_required != that.isPayment_mode_required) return false;
        if (Double.compare(that.deductible, deductible) != 0) return false;
        if (expected_reward_point != that.expected_reward_point) return false;
        if (donate != that.donate) return false;
        if (is_emi_available != that.is_emi_available) return false;
        if (is_existing_customer != that.is_existing_customer) return false;
        // Each ternary is a null-safe equality: two nulls match, one null and one non-null differ,
        // and otherwise String.equals decides. It gives the same result as the Objects.equals
        // calls further down.
        if (inspection_uuid != null ? !inspection_uuid.equals(that.inspection_uuid) : that.inspection_uuid != null)
            return false;
        if (registration_no != null ? !registration_no.equals(that.registration_no) : that.registration_no != null)
            return false;
        if (customer_name != null ? !customer_name.equals(that.customer_name) : that.customer_name != null)
            return false;
        if (issued_at != null ? !issued_at.equals(that.issued_at) : that.issued_at != null)
            return false;
        if (car_type != null ? !car_type.equals(that.car_type) : that.car_type != null)
            return false;
        if (policy_download_url != null ? !policy_download_url.equals(that.policy_download_url) : that.policy_download_url != null)
            return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (call_id != null ? !call_id.equals(that.call_id) : that.call_id != null) return false;
        if (quotation_id != null ? !quotation_id.equals(that.quotation_id) : that.quotation_id != null)
            return false;
        if (customer_id != null ? !customer_id.equals(that.customer_id) : that.customer_id != null)
            return false;
        if (car_make != null ? !car_make.equals(that.car_make) : that.car_make != null)
            return false;
        if (car_model != null ? !car_model.equals(that.car_model) : that.car_model != null)
            return false;
        if (rto_name != null ? !rto_name.equals(that.rto_name) : that.rto_name != null)
            return false;
        if (inspection_mode != null ? !inspection_mode.equals(that.inspection_mode) : that.inspection_mode != null)
            return false;
        if (f_created_at != null ? !f_created_at.equals(that.f_created_at) : that.f_created_at != null)
            return false;
        if (f_call_id != null ? !f_call_id.equals(that.f_call_id) : that.f_call_id != null)
            return false;
        if (h_status != null ? !h_status.equals(that.h_status) : that.h_status != null)
            return false;
        if (payment_url != null ? !payment_url.equals(that.payment_url) : that.payment_url != null)
            return false;
        if (insurance_expiry != null ? !insurance_expiry.equals(that.insurance_expiry) : that.insurance_expiry != null)
            return false;
        if (inspection_link != null ? !inspection_link.equals(that.inspection_link) : that.inspection_link != null)
            return false;
        if (payment_link != null ? !payment_link.equals(that.payment_link) : that.payment_link != null)
            return false;
        if (make_logo != null ? !make_logo.equals(that.make_logo) : that.make_logo != null)
            return false;
        if (policy_type != null ? !policy_type.equals(that.policy_type) : that.policy_type != null)
            return false;
        if (plan_name != null ? !plan_name.equals(that.plan_name) : that.plan_name != null)
            return false;
        if (health_product_master_id != null ? !health_product_master_id.equals(that.health_product_master_id) : that.health_product_master_id != null)
            return false;
        if (product_code != null ? !product_code.equals(that.product_code) : that.product_code != null)
            return false;
        if (quote_number != null ? !quote_number.equals(that.quote_number) : that.quote_number != null)
            return false;
        if (insurance_type != null ? !insurance_type.equals(that.insurance_type) : that.insurance_type != null)
            return false;
        if (insurance_vendor_id != null ? !insurance_vendor_id.equals(that.insurance_vendor_id) : that.insurance_vendor_id != null)
            return false;
        if (vendor_id != null ? !vendor_id.equals(that.vendor_id) : that.vendor_id != null)
            return false;
        if (health_quotation_id != null ? !health_quotation_id.equals(that.health_quotation_id) : that.health_quotation_id != null)
            return false;
        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        if (medium != null ? !medium.equals(that.medium) : that.medium != null) return false;
        if (campaign != null ? !campaign.equals(that.campaign) : that.campaign != null)
            return false;
        // List.equals checks size first, then each pair of elements in order using
        // MembersAttribute.equals. The same members in a different order therefore make two
        // records unequal.
        if (members != null ? !members.equals(that.members) : that.members != null) return false;
        // Delegates to the nested objects' own equals, as do the fd_request_status,
        // prev_policy_details, additional_info and commission checks below.
        if (customer != null ? !customer.equals(that.customer) : that.customer != null)
            return false;
        if (vendor_name != null ? !vendor_name.equals(that.vendor_name) : that.vendor_name != null)
            return false;
        if (payment_type != null ? !payment_type.equals(that.payment_type) : that.payment_type != null)
            return false;
        if (emi_source != null ? !emi_source.equals(that.emi_source) : that.emi_source != null)
            return false;
        if (selected_zone != null ? !selected_zone.equals(that.selected_zone) : that.selected_zone != null)
            return false;
        if (voluntary_copayment != null ? !voluntary_copayment.equals(that.voluntary_copayment) : that.voluntary_copayment != null)
            return false;
        if (plan_code != null ? !plan_code.equals(that.plan_code) : that.plan_code != null)
            return false;
        if (renewal_notice_url != null ? !renewal_notice_url.equals(that.renewal_notice_url) : that.renewal_notice_url != null)
            return false;
        if (fd_request_status != null ? !fd_request_status.equals(that.fd_request_status) : that.fd_request_status != null)
            return false;
        if (prev_policy_details != null ? !prev_policy_details.equals(that.prev_policy_details) : that.prev_policy_details != null)
            return false;
        if (product_type != null ? !product_type.equals(that.product_type) : that.product_type != null)
            return false;
        if (additional_info != null ? !additional_info.equals(that.additional_info) : that.additional_info != null)
            return false;
        if (commission != null ? !commission.equals(that.commission) : that.commission != null)
            return false;
        if (pancard_number != null ? !pancard_number.equals(that.pancard_number) : that.pancard_number != null)
            return false;
        if (occupation != null ? !occupation.equals(that.occupation) : that.occupation != null)
            return false;
        if (annual_income != null ? !annual_income.equals(that.annual_income) : that.annual_income != null)
            return false;
        if (rider_suminsured != null ? !rider_suminsured.equals(that.rider_suminsured) : that.rider_suminsured != null)
            return false;
        if (qticket_id != null ? !qticket_id.equals(that.qticket_id) : that.qticket_id != null)
            return false;
        if (kycStatus != null ? !kycStatus.equals(that.kycStatus) : that.kycStatus != null)
            return false;
        if (show_complete_kyc != that.show_complete_kyc)
            return false;
        if (!Objects.equals(kycUrl, that.kycUrl))
            return false;
        if (!Objects.equals(note, that.note))
            return false;
        if (paymentProofRequired != that.paymentProofRequired)
            return false;
        if (!Objects.equals(resourceId, that.resourceId))
            return false;
        // These two double checks use != rather than Double.compare, so 0.0 and -0.0 count as
        // equal here and a NaN value never matches.
        if (totalPremium != that.totalPremium)
            return false;
        if (!Objects.equals(dueDate, that.dueDate))
            return false;
        if (sumAssured != that.sumAssured)
            return false;
        // The last comparison doubles as the return value, so the method returns true only when
        // every earlier check passed and insurance_id matches null-safely.
        return insurance_id != null ? insurance_id.equals(that.insurance_id) : that.insurance_id == null;

    }

    /**
     * Folds the fields with the usual 31-multiplier scheme, treating null as 0 and a boolean as 1
     * or 0. For example, an empty inspection_uuid gives 0; renewal_term 2 makes 31*0+2 = 2; a null
     * registration_no makes 31*2+0 = 62. The int products may overflow and wrap, which is harmless
     * for a hash.
     */
    @Override
    public int hashCode() {
        int result = inspection_uuid != null ? inspection_uuid.hashCode() : 0;
        result = 31 * result + renewal_term;
        result = 31 * result + (registration_no != null ? registration_no.hashCode() : 0);
        result = 31 * result + (customer_name != null ? customer_name.hashCode() : 0);
        result = 31 * result + (issued_at != null ? issued_at.hashCode() : 0);
        result = 31 * result + (car_type != null ? car_type.hashCode() : 0);
        result = 31 * result + (policy_download_url != null ? policy_download_url.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (call_id != null ? call_id.hashCode() : 0);
        result = 31 * result + (quotation_id != null ? quotation_id.hashCode() : 0);
        result = 31 * result + (is_offline ? 1 : 0);
        result = 31 * result + (show_complete_kyc ? 1: 0);
        result = 31 * result + (customer_id != null ? customer_id.hashCode() : 0);
        result = 31 * result + (car_make != null ? car_make.hashCode() : 0);
        result = 31 * result + (car_model != null ? car_model.hashCode() : 0);
        result = 31 * result + (rto_name != null ? rto_name.hashCode() : 0);
        result = 31 * result + (inspection_mode != null ? inspection_mode.hashCode() : 0);
        result = 31 * result + (f_created_at != null ? f_created_at.hashCode() : 0);
        result = 31 * result + (f_call_id != null ? f_call_id.hashCode() : 0);
        result = 31 * result + (show_inspection_icon ? 1 : 0);
        result = 31 * result + (is_renewal_quotation ? 1 : 0);
        result = 31 * result + (h_status != null ? h_status.hashCode() : 0);
        result = 31 * result + (is_inspection_started ? 1 : 0);
        result = 31 * result + (payment_url != null ? payment_url.hashCode() : 0);
        result = 31 * result + (insurance_expiry != null ? insurance_expiry.hashCode() : 0);
        result = 31 * result + vendor_inspection_tat;
        result = 31 * result + (inspection_link != null ? inspection_link.hashCode() : 0);
        result = 31 * result + (payment_link != null ? payment_link.hashCode() : 0);
        result = 31 * result + (make_logo != null ? make_logo.hashCode() : 0);
        result = 31 * result + (policy_type != null ? policy_type.hashCode() : 0);
        // A double is hashed by taking its 64-bit pattern and XOR-ing the high half into the low
        // half. For 1.0 the bits are 0x3FF0000000000000, the high half is 0x3FF00000 and the low
        // half is 0, so the field adds 1072693248.
        long temp;
        temp = Double.doubleToLongBits(net_premium);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(gst);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(basic_premium);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (plan_name != null ? plan_name.hashCode() : 0);
        result = 31 * result + (health_product_master_id != null ? health_product_master_id.hashCode() : 0);
        result = 31 * result + (product_code != null ? product_code.hashCode() : 0);
        result = 31 * result + (quote_number != null ? quote_number.hashCode() : 0);
        result = 31 * result + plan_term;
        result = 31 * result + (is_online_policy ? 1 : 0);
        result = 31 * result + (insurance_type != null ? insurance_type.hashCode() : 0);
        result = 31 * result + (insurance_vendor_id != null ? insurance_vendor_id.hashCode() : 0);
        result = 31 * result + (vendor_id != null ? vendor_id.hashCode() : 0);
        temp = Double.doubleToLongBits(sum_insured);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (health_quotation_id != null ? health_quotation_id.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (medium != null ? medium.hashCode() : 0);
        result = 31 * result + (campaign != null ? campaign.hashCode() : 0);
        result = 31 * result + (members != null ? members.hashCode() : 0);
        result = 31 * result + (customer != null ? customer.hashCode() : 0);
        result = 31 * result + (vendor_name != null ? vendor_name.hashCode() : 0);
        result = 31 * result + (payment_type != null ? payment_type.hashCode() : 0);
        result = 31 * result + (emi_source != null ? emi_source.hashCode() : 0);
        result = 31 * result + (isPayment_mode_required ? 1 : 0);
        result = 31 * result + (selected_zone != null ? selected_zone.hashCode() : 0);
        result = 31 * result + (voluntary_copayment != null ? voluntary_copayment.hashCode() : 0);
        result = 31 * result + (plan_code != null ? plan_code.hashCode() : 0);
        result = 31 * result + (renewal_notice_url != null ? renewal_notice_url.hashCode() : 0);
        result = 31 * result + (fd_request_status != null ? fd_request_status.hashCode() : 0);
        result = 31 * result + (prev_policy_details != null ? prev_policy_details.hashCode() : 0);
        temp = Double.doubleToLongBits(deductible);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (product_type != null ? product_type.hashCode() : 0);
        result = 31 * result + (additional_info != null ? additional_info.hashCode() : 0);
        result = 31 * result + (commission != null ? commission.hashCode() : 0);
        result = 31 * result + expected_reward_point;
        result = 31 * result + (donate ? 1 : 0);
        result = 31 * result + (pancard_number != null ? pancard_number.hashCode() : 0);
        result = 31 * result + (occupation != null ? occupation.hashCode() : 0);
        result = 31 * result + (annual_income != null ? annual_income.hashCode() : 0);
        result = 31 * result + (is_emi_available ? 1 : 0);
        result = 31 * result + (rider_suminsured != null ? rider_suminsured.hashCode() : 0);
        result = 31 * result + (insurance_id != null ? insurance_id.hashCode() : 0);
        result = 31 * result + (is_existing_customer ? 1 : 0);
        result = 31 * result + (qticket_id != null ? qticket_id.hashCode() : 0);
        result = 31 * result + (kycStatus != null ? kycStatus.hashCode() : 0);
        result = 31 * result + (kycUrl != null ? kycUrl.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (paymentProofRequired ? 1 : 0);
        // Double.hashCode applies the same bit-folding as the manual temp steps above, so both
        // styles give the same value for a given double.
        result = 31 * result + Double.hashCode(totalPremium);
        result = 31 * result + (resourceId != null ? resourceId.hashCode() : 0);
        result = 31 * result + (dueDate != null ? dueDate.hashCode() : 0);
        result = 31 * result + Double.hashCode(sumAssured);
        return result;
    }

    public String getInspection_uuid() {
        return inspection_uuid;
    }

    public void setInspection_uuid(String inspection_uuid) {
        this.inspection_uuid = inspection_uuid;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Falls back to the insurance id when no call id is set
    public String getCall_id() {
        // equals, hashCode and writeToParcel all use the raw call_id field, not this getter. A
        // record with a null call_id and an insurance_id of "A" returns "A" here, yet still
        // parcels call_id as null.
        return call_id == null ? insurance_id : call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getIssued_at() {
        return issued_at;
    }

    public void setIssued_at(String issued_at) {
        this.issued_at = issued_at;
    }

    public String getPolicy_download_url() {
        return policy_download_url;
    }

    public void setPolicy_download_url(String policy_download_url) {
        this.policy_download_url = policy_download_url;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCar_make() {
        return car_make;
    }

    public void setCar_make(String car_make) {
        this.car_make = car_make;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    /**
     * Although declared here, these three fields are parcelled early, right after is_offline and
     * before rto_name.
     */
    private String customer_id;
    private String car_make;
    private String car_model;

    public String getInspection_mode() {
        return inspection_mode;
    }

    public void setInspection_mode(String inspection_mode) {
        this.inspection_mode = inspection_mode;
    }

    private String inspection_mode;

    public int getRenewalTerm() {
        return renewal_term;
    }

    public void setRenewalTerm(int renewal_term) {
        this.renewal_term = renewal_term;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    /**
     * The only accessor for show_complete_kyc. There is no setter.
     */
    public boolean shouldShowCompleteKyc() {
        return show_complete_kyc;
    }
    public String getKycUrl() {
        return kycUrl;
    }

    public void setKycUrl(String kycUrl) {
        this.kycUrl = kycUrl;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public boolean isShow_inspection_icon() {
        return show_inspection_icon;
    }

    public void setShow_inspection_icon(boolean show_inspection_icon) {
        this.show_inspection_icon = show_inspection_icon;
    }

    /**
     * The explicit false is the same value a boolean field gets by default.
     */
    private boolean show_inspection_icon = false;

    public String getF_created_at() {
        return f_created_at;
    }

    public boolean isIs_renewal_quotation() {
        return is_renewal_quotation;
    }

    public void setIs_renewal_quotation(boolean is_renewal_quotation) {
        this.is_renewal_quotation = is_renewal_quotation;
    }

    /**
     * Has accessors on both sides of this declaration. It is parcelled as a byte right after
     * show_inspection_icon.
     */
    private boolean is_renewal_quotation = false;

    public void setF_created_at(String f_created_at) {
        this.f_created_at = f_created_at;
    }

    public void setH_status(String h_status) {
        this.h_status = h_status;
    }

    public void setIs_inspection_started(boolean is_inspection_started) {
        this.is_inspection_started = is_inspection_started;
    }

    public boolean isIs_inspection_started() {
        return is_inspection_started;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public void setInsurance_expiry(String insurance_expiry) {
        this.insurance_expiry = insurance_expiry;
    }

    public void setVendor_inspection_tat(int vendor_inspection_tat) {
        this.vendor_inspection_tat = vendor_inspection_tat;
    }

    public String getInspection_link() {
        return inspection_link;
    }

    public void setInspection_link(String inspection_link) {
        this.inspection_link = inspection_link;
    }

    public String getPayment_link() {
        return payment_link;
    }

    public void setPayment_link(String payment_link) {
        this.payment_link = payment_link;
    }

    /**
     * Reads the same field as getMakeLogo.
     */
    public String getMake_logo() {
        return make_logo;
    }

    /**
     * getPolicy_type and getPolicyType, with their matching setters, all work on the single
     * policy_type field.
     */
    public String getPolicy_type() {
        return policy_type;
    }

    public void setPolicy_type(String policy_type) {
        this.policy_type = policy_type;
    }

    public String getPolicyType() {
        return policy_type;
    }

    public void setPolicyType(String policy_type) {
        this.policy_type = policy_type;
    }

    public double getNet_premium() {
        return net_premium;
    }

    public void setNet_premium(double net_premium) {
        this.net_premium = net_premium;
    }

    public double getGst() {
        return gst;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    public double getBasic_premium() {
        return basic_premium;
    }

    public void setBasic_premium(double basic_premium) {
        this.basic_premium = basic_premium;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getHealth_product_master_id() {
        return health_product_master_id;
    }

    public void setHealth_product_master_id(String health_product_master_id) {
        this.health_product_master_id = health_product_master_id;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    public boolean isIs_online_policy() {
        return is_online_policy;
    }

    public void setIs_online_policy(boolean is_online_policy) {
        this.is_online_policy = is_online_policy;
    }

    public String getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(String insurance_type) {
        this.insurance_type = insurance_type;
    }

    public String getInsurance_vendor_id() {
        return insurance_vendor_id;
    }

    public void setInsurance_vendor_id(String insurance_vendor_id) {
        this.insurance_vendor_id = insurance_vendor_id;
    }

    public double getSum_insured() {
        return sum_insured;
    }

    public void setSum_insured(double sum_insured) {
        this.sum_insured = sum_insured;
    }

    /**
     * Returns the stored list itself, or null when none was set or parcelled.
     */
    public List<MembersAttribute> getMembers() {
        return members;
    }

    public void setMembers(List<MembersAttribute> members) {
        this.members = members;
    }

    public String getHealth_quotation_id() {
        return health_quotation_id;
    }

    public void setHealth_quotation_id(String health_quotation_id) {
        this.health_quotation_id = health_quotation_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public CustomerAttributes getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerAttributes customer) {
        this.customer = customer;
    }

    /**
     * These three strings travel together in the parcel, in the order source, medium, campaign,
     * right after health_quotation_id.
     */
    private String source;
    private String medium;
    private String campaign;

    public HealthWorker getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(HealthWorker additional_info) {
        this.additional_info = additional_info;
    }

    /**
     * Parcelled as a string between deductible and additional_info.
     */
    private String product_type;

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setPrev_policy_details(PreviousPolicyDetail prev_policy_details) {
        this.prev_policy_details = prev_policy_details;
    }
    public String getPancard_number() {
        return pancard_number;
    }

    public void setPancard_number(String pancard_number) {
        this.pancard_number = pancard_number;
    }

    /**
     * pancard_number, occupation and annual_income are parcelled as three consecutive strings
     * after the donate byte.
     */
    private String pancard_number;

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    private String occupation;

    public String getAnnual_income() {
        return annual_income;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    private String annual_income;

    public String getRider_suminsured() {
        return rider_suminsured;
    }

    public void setRider_suminsured(String rider_suminsured) {
        this.rider_suminsured = rider_suminsured;
    }

    /**
     * Kept as a string, not a number, and parcelled right after is_emi_available.
     */
    private String rider_suminsured;

    /**
     * Zero declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmi_source() {
        return emi_source;
    }

    public void setEmi_source(String emi_source) {
        this.emi_source = emi_source;
    }


    /**
     * Writes every parcelled field in a fixed sequence that the Parcel constructor mirrors one for
     * one. A new field has to go in at the same position in both places, usually the end, and
     * reordering any existing line breaks reading of everything after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing. Only the Parcel constructor's null check handles the
        // matching case on the reading side.
        if(dest == null)
            return;
        dest.writeInt(renewal_term);
        // Written second even though it is declared much later, because the constructor reads
        // show_complete_kyc right after renewal_term.
        dest.writeByte((byte) (show_complete_kyc ? 1 : 0));
        dest.writeString(inspection_uuid);
        dest.writeString(registration_no);
        dest.writeString(customer_name);
        dest.writeString(issued_at);
        dest.writeString(car_type);
        dest.writeString(policy_download_url);
        dest.writeString(status);
        dest.writeString(call_id);
        dest.writeString(quotation_id);
        dest.writeByte(is_offline ? (byte) 1 : (byte) 0);
        dest.writeString(customer_id);
        dest.writeString(car_make);
        dest.writeString(car_model);
        dest.writeString(rto_name);
        dest.writeString(inspection_mode);
        dest.writeString(f_created_at);
        dest.writeString(f_call_id);
        dest.writeByte((byte) (show_inspection_icon ? 1 : 0));
        dest.writeByte((byte) (is_renewal_quotation ? 1 : 0));
        dest.writeString(h_status);
        dest.writeByte((byte) (is_inspection_started ? 1 : 0));
        dest.writeString(payment_url);
        dest.writeString(insurance_expiry);
        dest.writeInt(vendor_inspection_tat);
        dest.writeString(inspection_link);
        dest.writeString(payment_link);
        dest.writeString(make_logo);
        dest.writeString(policy_type);
        dest.writeDouble(net_premium);
        dest.writeDouble(gst);
        dest.writeDouble(basic_premium);
        dest.writeString(plan_name);
        dest.writeString(health_product_master_id);
        dest.writeString(product_code);
        dest.writeString(quote_number);
        dest.writeInt(plan_term);
        dest.writeByte(is_online_policy ? (byte) 1 : (byte) 0);
        dest.writeString(insurance_type);
        dest.writeString(insurance_vendor_id);
        dest.writeString(vendor_id);
        dest.writeDouble(sum_insured);
        dest.writeString(health_quotation_id);
        dest.writeString(source);
        dest.writeString(medium);
        dest.writeString(campaign);
        // writeTypedList writes the element count and then each member through its own
        // writeToParcel, or -1 for a null list, which createTypedArrayList turns back into null.
        dest.writeTypedList(members);
        // writeParcelable stores the concrete class name before the object's own data, which is
        // what lets the reader's class loader rebuild it. A null object is written as a null
        // marker.
        dest.writeParcelable(customer, flags);
        dest.writeString(vendor_name);
        dest.writeString(payment_type);
        dest.writeString(emi_source);
        dest.writeByte(isPayment_mode_required ? (byte) 1 : (byte) 0);
        dest.writeString(selected_zone);
        dest.writeString(voluntary_copayment);
        dest.writeString(plan_code);
        dest.writeString(renewal_notice_url);
        dest.writeParcelable(fd_request_status, flags);
        dest.writeParcelable(prev_policy_details, flags);
        dest.writeDouble(deductible);
        dest.writeString(product_type);
        dest.writeParcelable(additional_info,flags);
        dest.writeParcelable(commission,flags);
        dest.writeInt(expected_reward_point);
        dest.writeByte(donate ? (byte) 1 : (byte) 0);
        dest.writeString(pancard_number);
        dest.writeString(occupation);
        dest.writeString(annual_income);
        dest.writeByte(is_emi_available ? (byte) 1 : (byte) 0);
        dest.writeString(rider_suminsured);
        // insurance_id is parcelled as its own raw value, independent of the fallback in
        // getCall_id.
        dest.writeString(insurance_id);
        dest.writeByte(is_existing_customer ? (byte) 1 : (byte) 0);
        dest.writeByte(is_endorsed ? (byte) 1 : (byte) 0);
        dest.writeString(qticket_id);
        dest.writeByte(expected_document_uploaded ? (byte) 1 : (byte) 0);
        dest.writeString(kycStatus);
        dest.writeString(kycUrl);
        dest.writeString(note);
        dest.writeByte((byte) (paymentProofRequired ? 1 : 0));
        dest.writeString(resourceId);
        dest.writeString(dueDate);
        dest.writeDouble(totalPremium);
        dest.writeDouble(sumAssured);
        // readStringList expects a count to be present, so a null list goes out as an empty list.
        // For example, a null expected_documents writes a count of 0, and the reader ends up with
        // an empty ArrayList rather than null.
        if (expected_documents == null)
            dest.writeStringList(new ArrayList<>());
        else
            dest.writeStringList(expected_documents);
    }


}
