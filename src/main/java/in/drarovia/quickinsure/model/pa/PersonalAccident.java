/*
 * Carries the pricing, plan, vendor, customer, member and payment fields of one personal accident
 * quotation, and lets Android move it across a Parcel. writeToParcel and the Parcel constructor
 * must stay in step. They write and read the same fields in the same order, with booleans as
 * single bytes and the nullable reward_points as a double where -1 stands for null. The two public
 * constructors build a fresh object from form inputs: one takes the customer's name and mobile
 * directly, and the other copies them from the customer object. getInsurance_vendor_id falls back
 * to vendor_id, and the two members accessor pairs share one list.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.constants.RenewalStatus;
import in.drarovia.quickinsure.model.edit.PreviousPolicyDetail;
import in.drarovia.quickinsure.model.health.MembersAttribute;
import in.drarovia.quickinsure.model.tplist.CommissionDetail;

import java.util.ArrayList;

public class PersonalAccident implements Parcelable {
    /**
     * Android finds this static CREATOR by name to rebuild objects and arrays from a Parcel;
     * createFromParcel just hands the Parcel to the protected constructor.
     */
    public static final Creator<PersonalAccident> CREATOR = new Creator<PersonalAccident>() {
        @Override
        public PersonalAccident createFromParcel(Parcel in) {
            return new PersonalAccident(in);
        }

        @Override
        public PersonalAccident[] newArray(int size) {
            return new PersonalAccident[size];
        }
    };
    private String vendor_logo;
    private String occupation;
    private String annual_income;
    private String sum_insured_range;
    private String birth_date;
    private String pincode;
    private String insurance_vendor_id;
    private String vendor_id;
    private String pa_quotation_id;
    /**
     * Money amounts and the sum insured are primitive doubles, so they hold 0.0 until set and can
     * never be null.
     */
    private double gst;
    private double discount;
    private double basic_premium;
    private double net_premium;
    private double sum_insured;
    private int plan_term;
    private String plan_name;
    private String product_code;
    private String quote_number;
    private String transaction_number;
    private String pa_quotation_master_id;
    private String vendor_name;
    private String status;
    private String payment_type;
    /**
     * Starts true, as does is_online_policy, while donate starts false, expected_reward_point 0
     * and customer_name and customer_mobile as empty strings. These initial values survive only in
     * objects built by the public constructors; the Parcel constructor overwrites every one of
     * them with the Parcel's contents.
     */
    private boolean isPayment_mode_required = true;
    /**
     * Two separate customer references. The first public constructor points both at the same
     * object, while the second fills only customer and leaves this one null.
     */
    private PACustomerAttribute customer_attributes;
    private PACustomerAttribute customer;
    /**
     * The one list behind getMembers, getMembers_attributes and both setters, so either pair reads
     * or replaces the same list.
     */
    private ArrayList<MembersAttribute> members;
    private String payment_url;
    private String renewal_notice_url;
    private RenewalStatus fd_request_status;
    private CommissionDetail commission;
    private PreviousPolicyDetail prev_policy_details;
    private int expected_reward_point = 0;
    private String customer_name = "";
    private String customer_mobile = "";
    private String pa_product_master_id;
    private boolean donate = false;
    private boolean is_online_policy = true;
    /**
     * Gson maps this field to the JSON key kyc_status instead of its Java name.
     */
    @SerializedName("kyc_status")
    private String kycStatus;
    /**
     * Boxed Double so that it can be null; writeToParcel and the Parcel constructor handle that
     * null explicitly.
     */
    private Double reward_points;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no field
     * names, so adding, removing or moving a read on one side without the other shifts every later
     * field and corrupts the object.
     */
    protected PersonalAccident(Parcel in) {
        vendor_logo = in.readString();
        occupation = in.readString();
        annual_income = in.readString();
        sum_insured_range = in.readString();
        birth_date = in.readString();
        pincode = in.readString();
        insurance_vendor_id = in.readString();
        vendor_id = in.readString();
        pa_quotation_id = in.readString();
        gst = in.readDouble();
        discount = in.readDouble();
        basic_premium = in.readDouble();
        net_premium = in.readDouble();
        sum_insured = in.readDouble();
        plan_term = in.readInt();
        plan_name = in.readString();
        product_code = in.readString();
        quote_number = in.readString();
        transaction_number = in.readString();
        pa_quotation_master_id = in.readString();
        vendor_name = in.readString();
        status = in.readString();
        payment_type = in.readString();
        // Booleans travel as one byte, and any non-zero byte is read as true, matching the 1 or 0
        // that writeToParcel writes.
        isPayment_mode_required = in.readByte() != 0;
        // readParcelable gives back null when null was written, so an absent customer stays null
        // after the round trip.
        customer_attributes = in.readParcelable(PACustomerAttribute.class.getClassLoader());
        customer = in.readParcelable(PACustomerAttribute.class.getClassLoader());
        // createTypedArrayList rebuilds each element with MembersAttribute.CREATOR and returns
        // null if a null list was written.
        members = in.createTypedArrayList(MembersAttribute.CREATOR);
        payment_url = in.readString();
        renewal_notice_url = in.readString();
        fd_request_status = in.readParcelable(RenewalStatus.class.getClassLoader());
        commission = in.readParcelable(CommissionDetail.class.getClassLoader());
        prev_policy_details = in.readParcelable(PreviousPolicyDetail.class.getClassLoader());
        expected_reward_point = in.readInt();
        customer_name = in.readString();
        customer_mobile = in.readString();
        pa_product_master_id = in.readString();
        donate = in.readByte() != 0;
        is_online_policy = in.readByte() != 0;
        kycStatus = in.readString();
        // -1 stands for a null reward_points value
        double readDouble = in.readDouble();
        // For example, a read of -1.0 yields null, while 25.0 is boxed back to 25.0.
        reward_points = (readDouble == -1.0) ? null : readDouble;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public double getBasic_premium() {
        return basic_premium;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public CommissionDetail getCommission() {
        return commission;
    }

    public PACustomerAttribute getCustomer() {
        return customer;
    }

    public PACustomerAttribute getCustomer_attributes() {
        return customer_attributes;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public double getDiscount() {
        return discount;
    }

    public int getExpected_reward_point() {
        return expected_reward_point;
    }

    public RenewalStatus getFd_request_status() {
        return fd_request_status;
    }

    public double getGst() {
        return gst;
    }

    /**
     * Prefers insurance_vendor_id and falls back to vendor_id when it is null or empty. For
     * example, insurance_vendor_id "" with vendor_id "v7" returns "v7". writeToParcel stores the
     * raw field, so this fallback is worked out again after each round trip.
     */
    public String getInsurance_vendor_id() {
        return insurance_vendor_id != null && !insurance_vendor_id.isEmpty() ? insurance_vendor_id : vendor_id;
    }

    public boolean getIsOnlinePolicy() {
        return is_online_policy;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public ArrayList<MembersAttribute> getMembers() {
        return members;
    }

    /**
     * Alias of getMembers: both return the same list object, so changes to it show through either.
     */
    public ArrayList<MembersAttribute> getMembers_attributes() {
        return members;
    }

    public double getNet_premium() {
        return net_premium;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPaProductMasterId() {
        return pa_product_master_id;
    }

    public String getPa_quotation_id() {
        return pa_quotation_id;
    }

    public String getPa_quotation_master_id() {
        return pa_quotation_master_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public PreviousPolicyDetail getPrev_policy_details() {
        return prev_policy_details;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getQuote_number() {
        return quote_number;
    }

    public String getRenewal_notice_url() {
        return renewal_notice_url;
    }

    /**
     * Returns null when no value was set, or when the Parcel carried the -1 marker.
     */
    public Double getRewardPoints() {
        return reward_points;
    }

    public String getStatus() {
        return status;
    }

    public double getSum_insured() {
        return sum_insured;
    }

    public String getSum_insured_range() {
        return sum_insured_range;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public String getVendor_logo() {
        return vendor_logo;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public boolean isDonate() {
        return donate;
    }

    public boolean isPayment_mode_required() {
        return isPayment_mode_required;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    public void setBasic_premium(double basic_premium) {
        this.basic_premium = basic_premium;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setCommission(CommissionDetail commission) {
        this.commission = commission;
    }

    public void setCustomer(PACustomerAttribute customer) {
        this.customer = customer;
    }

    public void setCustomer_attributes(PACustomerAttribute customer_attributes) {
        this.customer_attributes = customer_attributes;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDonate(boolean donate) {
        this.donate = donate;
    }

    public void setExpected_reward_point(int expected_reward_point) {
        this.expected_reward_point = expected_reward_point;
    }

    public void setFd_request_status(RenewalStatus fd_request_status) {
        this.fd_request_status = fd_request_status;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    public void setInsurance_vendor_id(String insurance_vendor_id) {
        this.insurance_vendor_id = insurance_vendor_id;
    }

    public void setIsOnlinePolicy(boolean is_online_policy) {
        this.is_online_policy = is_online_policy;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setMembers(ArrayList<MembersAttribute> members) {
        this.members = members;
    }

    /**
     * Alias of setMembers; both replace the single members field.
     */
    public void setMembers_attributes(ArrayList<MembersAttribute> members) {
        this.members = members;
    }

    public void setNet_premium(double net_premium) {
        this.net_premium = net_premium;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPaProductMasterId(String pa_product_master_id) {
        this.pa_product_master_id = pa_product_master_id;
    }

    public void setPa_quotation_id(String pa_quotation_id) {
        this.pa_quotation_id = pa_quotation_id;
    }

    public void setPa_quotation_master_id(String pa_quotation_master_id) {
        this.pa_quotation_master_id = pa_quotation_master_id;
    }

    public void setPayment_mode_required(boolean payment_mode_required) {
        isPayment_mode_required = payment_mode_required;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    public void setPrev_policy_details(PreviousPolicyDetail prev_policy_details) {
        this.prev_policy_details = prev_policy_details;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setQuote_number(String quote_number) {
        this.quote_number = quote_number;
    }

    public void setRenewal_notice_url(String renewal_notice_url) {
        this.renewal_notice_url = renewal_notice_url;
    }

    public void setRewardPoints(Double reward_points) {
        this.reward_points = reward_points;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSum_insured(double sum_insured) {
        this.sum_insured = sum_insured;
    }

    public void setSum_insured_range(String sum_insured_range) {
        this.sum_insured_range = sum_insured_range;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor_logo);
        dest.writeString(occupation);
        dest.writeString(annual_income);
        dest.writeString(sum_insured_range);
        dest.writeString(birth_date);
        dest.writeString(pincode);
        dest.writeString(insurance_vendor_id);
        dest.writeString(vendor_id);
        dest.writeString(pa_quotation_id);
        dest.writeDouble(gst);
        dest.writeDouble(discount);
        dest.writeDouble(basic_premium);
        dest.writeDouble(net_premium);
        dest.writeDouble(sum_insured);
        dest.writeInt(plan_term);
        dest.writeString(plan_name);
        dest.writeString(product_code);
        dest.writeString(quote_number);
        dest.writeString(transaction_number);
        dest.writeString(pa_quotation_master_id);
        dest.writeString(vendor_name);
        dest.writeString(status);
        dest.writeString(payment_type);
        // Booleans go out as 1 or 0 bytes, which the constructor turns back into booleans with a
        // non-zero test.
        dest.writeByte((byte) (isPayment_mode_required ? 1 : 0));
        dest.writeParcelable(customer_attributes, flags);
        dest.writeParcelable(customer, flags);
        // writeTypedList writes each member through its own writeToParcel and records a null list
        // as null, which createTypedArrayList turns back into null.
        dest.writeTypedList(members);
        dest.writeString(payment_url);
        dest.writeString(renewal_notice_url);
        dest.writeParcelable(fd_request_status, flags);
        dest.writeParcelable(commission, flags);
        dest.writeParcelable(prev_policy_details, flags);
        dest.writeInt(expected_reward_point);
        dest.writeString(customer_name);
        dest.writeString(customer_mobile);
        dest.writeString(pa_product_master_id);
        dest.writeByte((byte) (donate ? 1 : 0));
        dest.writeByte((byte) (is_online_policy ? 1 : 0));
        dest.writeString(kycStatus);
        // Unboxes reward_points only when it is non-null. A null goes out as -1, the marker the
        // constructor maps back to null.
        dest.writeDouble(reward_points == null ? -1 : reward_points);
    }

    /**
     * Builds a new quotation from form inputs, with customer and customer_attributes both
     * referring to the same passed-in object and the name and mobile taken as given. Fields not
     * set here keep their declared initial values, so premiums stay 0.0 and vendor ids, members
     * and URLs stay null.
     */
    public PersonalAccident(String occupation, String annual_income, String sum_insured_range, String birth_date, String pincode,
                            PACustomerAttribute customer_attributes, int plan_term, String customer_name, String customer_mobile,
                            String kycStatus) {
        this.occupation = occupation;
        this.annual_income = annual_income;
        this.sum_insured_range = sum_insured_range;
        this.birth_date = birth_date;
        this.pincode = pincode;
        this.customer_attributes = customer_attributes;
        this.customer = customer_attributes;
        this.plan_term = plan_term;
        this.customer_name = customer_name;
        this.customer_mobile = customer_mobile;
        this.kycStatus = kycStatus;
    }

    /**
     * Sets only customer, leaves customer_attributes null, and copies the name and mobile out of
     * customer. customer must therefore be non-null, or the getFullName call throws a
     * NullPointerException.
     */
    public PersonalAccident(String occupation, String annual_income, String sum_insured_range, String birth_date, String pincode,
                            PACustomerAttribute customer, int plan_term, String kycStatus) {
        this.occupation = occupation;
        this.annual_income = annual_income;
        this.sum_insured_range = sum_insured_range;
        this.birth_date = birth_date;
        this.pincode = pincode;
        this.customer = customer;
        this.plan_term = plan_term;
        this.customer_name = customer.getFullName();
        this.customer_mobile = customer.getMobile();
        this.kycStatus = kycStatus;
    }
}
