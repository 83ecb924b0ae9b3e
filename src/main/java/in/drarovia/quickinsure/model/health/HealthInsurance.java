/*
 * Carries a health proposal or policy as a mutable bean that Gson fills from JSON and Android
 * passes between components as a Parcelable. Most JSON keys match the field names, and the
 * SerializedName annotations map the others. A Parcel carries no field names, so a write added to
 * writeToParcel without a read at the same place in the Parcel constructor shifts every later
 * value. Nested objects and typed lists go through their own Parcelable code, while the two maps
 * go through Java serialization.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.constants.RenewalStatus;
import in.drarovia.quickinsure.model.edit.PreviousPolicyDetail;
import in.drarovia.quickinsure.model.tplist.CommissionDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parcelable model of a health quotation's proposal or policy (the "health_insurance" of a health
 * proposal request and of the health call details). The Parcel constructor and writeToParcel read
 * and write the same fields in the same order.
 */
public class HealthInsurance implements Parcelable {
    /**
     * The Parcelable machinery finds this public static field by the name CREATOR to rebuild
     * instances, so it must keep that name and modifier. newArray only allocates an array whose
     * slots are all null.
     */
    public static final Creator<HealthInsurance> CREATOR = new Creator<HealthInsurance>() {
        @Override
        public HealthInsurance createFromParcel(Parcel in) {
            return new HealthInsurance(in);
        }

        @Override
        public HealthInsurance[] newArray(int size) {
            return new HealthInsurance[size];
        }
    };
    private String vendor_logo;
    private String vendor_name;
    private String plan_name;
    private String plan_code;
    private int plan_term;
    private String product_code;
    private String quote_number;
    private String health_product_master_id;
    private String health_quotation_id;
    private String insurance_vendor_id;
    private String insurance_type;
    private String product_type;
    private String selected_zone;
    private String voluntary_copayment;
    /**
     * The amounts are primitives, so a key missing from the JSON leaves 0.0, and a zero premium
     * looks the same as an absent one. The same holds for plan_term and expected_reward_point,
     * which read 0, and for the flags, which read false.
     */
    private double net_premium;
    private double gst;
    private double basic_premium;
    private double sum_insured;
    private double deductible;
    private String status;
    private String payment_url;
    private String renewal_notice_url;
    private String payment_type;
    private String emi_source;
    private String source;
    private String medium;
    private String campaign;
    private String pancard_number;
    private String annual_income;
    private String occupation;
    /**
     * Gson reads the snake_case key named in the annotation into this camelCase field. Renaming
     * the Java field keeps the mapping, while changing the annotation string changes which JSON
     * key is read.
     */
    @SerializedName("kyc_status")
    private String kycStatus;
    @SerializedName("inception_date")
    private String inceptionDate;
    @SerializedName("policy_expires_at")
    private String policyExpiresAt;
    @SerializedName("port_policy")
    private boolean portPolicy;
    private boolean payment_mode_required;
    private boolean is_online_policy;
    /**
     * The JSON key carries an is_ prefix that the field drops, so the annotation is needed.
     * isOffline and getOffline both read this one value.
     */
    @SerializedName("is_offline")
    private boolean offline;
    @SerializedName("is_editable")
    private boolean editable;
    @SerializedName("is_emi_available")
    private boolean emiAvailable;
    private boolean donate;
    private int expected_reward_point;
    /**
     * Unlike the other numbers this is boxed, so null can mean that no points were sent. It is
     * parcelled with writeValue so that null survives the round trip.
     */
    @SerializedName("reward_points")
    private Double rewardPoints;
    /**
     * customer and customer_attributes share a type but are separate fields that are set, read and
     * parcelled independently. Nothing here copies one into the other, and the same holds for
     * members and members_attributes.
     */
    private CustomerAttributes customer;
    private CustomerAttributes customer_attributes;
    private List<MembersAttribute> members;
    private List<MembersAttribute> members_attributes;
    private HealthWorker additional_info;
    private PreviousPolicyDetail prev_policy_details;
    private RenewalStatus fd_request_status;
    private CommissionDetail commission;
    /**
     * documents and assets share the AssetAttributes type and are likewise kept and parcelled
     * apart.
     */
    private ArrayList<AssetAttributes> documents;
    private ArrayList<AssetAttributes> assets;
    /**
     * Values are typed Object, so one map can mix text, numbers and flags under its keys.
     */
    private HashMap<String, Object> declarations;
    /**
     * A HashMap of strings is Serializable as a whole, so it goes through writeSerializable as it
     * is.
     */
    private HashMap<String, String> addons;

    /**
     * Leaves every field at its Java default: null references, 0 for numbers and false for flags.
     * Gson or the setters fill it afterwards.
     */
    public HealthInsurance() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading each value in the order
     * it was written. Because a Parcel has no names, a read out of step takes another field's
     * data. For example, swapping the reads of gst and net_premium still parses, since both are
     * doubles, but it silently exchanges the two amounts.
     */
    protected HealthInsurance(Parcel in) {
        vendor_logo = in.readString();
        vendor_name = in.readString();
        plan_name = in.readString();
        plan_code = in.readString();
        plan_term = in.readInt();
        product_code = in.readString();
        quote_number = in.readString();
        health_product_master_id = in.readString();
        health_quotation_id = in.readString();
        insurance_vendor_id = in.readString();
        insurance_type = in.readString();
        product_type = in.readString();
        selected_zone = in.readString();
        voluntary_copayment = in.readString();
        net_premium = in.readDouble();
        gst = in.readDouble();
        basic_premium = in.readDouble();
        sum_insured = in.readDouble();
        deductible = in.readDouble();
        status = in.readString();
        payment_url = in.readString();
        renewal_notice_url = in.readString();
        payment_type = in.readString();
        emi_source = in.readString();
        source = in.readString();
        medium = in.readString();
        campaign = in.readString();
        pancard_number = in.readString();
        annual_income = in.readString();
        occupation = in.readString();
        kycStatus = in.readString();
        inceptionDate = in.readString();
        policyExpiresAt = in.readString();
        // Each flag was written as 1 or 0, and any nonzero value reads back as true.
        portPolicy = in.readByte() != 0;
        payment_mode_required = in.readByte() != 0;
        is_online_policy = in.readByte() != 0;
        offline = in.readByte() != 0;
        editable = in.readByte() != 0;
        emiAvailable = in.readByte() != 0;
        donate = in.readByte() != 0;
        expected_reward_point = in.readInt();
        // readValue first reads the type tag that writeValue stored, so a null rewardPoints comes
        // back as null rather than 0. The cast is to the boxed Double that was written.
        rewardPoints = (Double) in.readValue(Double.class.getClassLoader());
        // readParcelable uses the given class loader to find the nested class. It returns null
        // where writeParcelable was given null.
        customer = in.readParcelable(CustomerAttributes.class.getClassLoader());
        customer_attributes = in.readParcelable(CustomerAttributes.class.getClassLoader());
        // createTypedArrayList rebuilds an ArrayList through the element type's CREATOR. It
        // returns null where writeTypedList was given a null list, so a missing list comes back
        // missing.
        members = in.createTypedArrayList(MembersAttribute.CREATOR);
        members_attributes = in.createTypedArrayList(MembersAttribute.CREATOR);
        additional_info = in.readParcelable(HealthWorker.class.getClassLoader());
        prev_policy_details = in.readParcelable(PreviousPolicyDetail.class.getClassLoader());
        fd_request_status = in.readParcelable(RenewalStatus.class.getClassLoader());
        commission = in.readParcelable(CommissionDetail.class.getClassLoader());
        documents = in.createTypedArrayList(AssetAttributes.CREATOR);
        assets = in.createTypedArrayList(AssetAttributes.CREATOR);
        // The cast to the generic map type is unchecked, and the map comes back with whatever keys
        // and values were serialized.
        declarations = (HashMap<String, Object>) in.readSerializable();
        addons = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. To add a field,
     * put its write here and its read there at the same position, with matching kinds, such as
     * writeString with readString or writeByte with readByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor_logo);
        dest.writeString(vendor_name);
        dest.writeString(plan_name);
        dest.writeString(plan_code);
        dest.writeInt(plan_term);
        dest.writeString(product_code);
        dest.writeString(quote_number);
        dest.writeString(health_product_master_id);
        dest.writeString(health_quotation_id);
        dest.writeString(insurance_vendor_id);
        dest.writeString(insurance_type);
        dest.writeString(product_type);
        dest.writeString(selected_zone);
        dest.writeString(voluntary_copayment);
        dest.writeDouble(net_premium);
        dest.writeDouble(gst);
        dest.writeDouble(basic_premium);
        dest.writeDouble(sum_insured);
        dest.writeDouble(deductible);
        dest.writeString(status);
        dest.writeString(payment_url);
        dest.writeString(renewal_notice_url);
        dest.writeString(payment_type);
        dest.writeString(emi_source);
        dest.writeString(source);
        dest.writeString(medium);
        dest.writeString(campaign);
        dest.writeString(pancard_number);
        dest.writeString(annual_income);
        dest.writeString(occupation);
        dest.writeString(kycStatus);
        dest.writeString(inceptionDate);
        dest.writeString(policyExpiresAt);
        // Each flag goes out as 1 or 0 to pair with readByte in the constructor.
        dest.writeByte((byte) (portPolicy ? 1 : 0));
        dest.writeByte((byte) (payment_mode_required ? 1 : 0));
        dest.writeByte((byte) (is_online_policy ? 1 : 0));
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeByte((byte) (emiAvailable ? 1 : 0));
        dest.writeByte((byte) (donate ? 1 : 0));
        dest.writeInt(expected_reward_point);
        // writeValue stores a type tag with the value, which allows a null Double to be written
        // where writeDouble would need a number.
        dest.writeValue(rewardPoints);
        // The flags of this call are passed on so each nested Parcelable writes itself under the
        // same conditions. A null nested object is written as a null marker that readParcelable
        // turns back into null.
        dest.writeParcelable(customer, flags);
        dest.writeParcelable(customer_attributes, flags);
        // writeTypedList writes the list size, or -1 for a null list, and then each element
        // through its own writeToParcel.
        dest.writeTypedList(members);
        dest.writeTypedList(members_attributes);
        dest.writeParcelable(additional_info, flags);
        dest.writeParcelable(prev_policy_details, flags);
        dest.writeParcelable(fd_request_status, flags);
        dest.writeParcelable(commission, flags);
        dest.writeTypedList(documents);
        dest.writeTypedList(assets);
        // writeSerializable runs Java serialization on each map. A value in declarations that is
        // not Serializable makes this call throw, and a null map round-trips as null.
        dest.writeSerializable(declarations);
        dest.writeSerializable(addons);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getVendor_logo() {
        return vendor_logo;
    }

    public void setVendor_logo(String vendor_logo) {
        this.vendor_logo = vendor_logo;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getQuote_number() {
        return quote_number;
    }

    public void setQuote_number(String quote_number) {
        this.quote_number = quote_number;
    }

    public String getHealth_product_master_id() {
        return health_product_master_id;
    }

    public void setHealth_product_master_id(String health_product_master_id) {
        this.health_product_master_id = health_product_master_id;
    }

    public String getHealth_quotation_id() {
        return health_quotation_id;
    }

    public void setHealth_quotation_id(String health_quotation_id) {
        this.health_quotation_id = health_quotation_id;
    }

    public String getInsurance_vendor_id() {
        return insurance_vendor_id;
    }

    public void setInsurance_vendor_id(String insurance_vendor_id) {
        this.insurance_vendor_id = insurance_vendor_id;
    }

    public String getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(String insurance_type) {
        this.insurance_type = insurance_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getSelected_zone() {
        return selected_zone;
    }

    public void setSelected_zone(String selected_zone) {
        this.selected_zone = selected_zone;
    }

    public String getVoluntary_copayment() {
        return voluntary_copayment;
    }

    public void setVoluntary_copayment(String voluntary_copayment) {
        this.voluntary_copayment = voluntary_copayment;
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

    public double getSum_insured() {
        return sum_insured;
    }

    public void setSum_insured(double sum_insured) {
        this.sum_insured = sum_insured;
    }

    public double getDeductible() {
        return deductible;
    }

    public void setDeductible(double deductible) {
        this.deductible = deductible;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public String getRenewal_notice_url() {
        return renewal_notice_url;
    }

    public void setRenewal_notice_url(String renewal_notice_url) {
        this.renewal_notice_url = renewal_notice_url;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getEmi_source() {
        return emi_source;
    }

    public void setEmi_source(String emi_source) {
        this.emi_source = emi_source;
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

    public String getPancard_number() {
        return pancard_number;
    }

    public void setPancard_number(String pancard_number) {
        this.pancard_number = pancard_number;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public String getInceptionDate() {
        return inceptionDate;
    }

    public void setInceptionDate(String inceptionDate) {
        this.inceptionDate = inceptionDate;
    }

    public String getPolicyExpiresAt() {
        return policyExpiresAt;
    }

    public void setPolicyExpiresAt(String policyExpiresAt) {
        this.policyExpiresAt = policyExpiresAt;
    }

    public boolean isPortPolicy() {
        return portPolicy;
    }

    public void setPortPolicy(boolean portPolicy) {
        this.portPolicy = portPolicy;
    }

    /**
     * This boolean is read with a get prefix to match its setter's name, rather than in the is
     * style used for portPolicy.
     */
    public boolean getPayment_mode_required() {
        return payment_mode_required;
    }

    public void setPayment_mode_required(boolean payment_mode_required) {
        this.payment_mode_required = payment_mode_required;
    }

    public boolean getIs_online_policy() {
        return is_online_policy;
    }

    public void setIs_online_policy(boolean is_online_policy) {
        this.is_online_policy = is_online_policy;
    }

    /**
     * isOffline and getOffline return the same field; either name reads the flag taken from
     * is_offline.
     */
    public boolean isOffline() {
        return offline;
    }

    public boolean getOffline() {
        return offline;
    }

    /**
     * Within this class only the Parcel constructor writes this field. Otherwise its value comes
     * from the is_editable key when the JSON is read.
     */
    public boolean isEditable() {
        return editable;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isEmiAvailable() {
        return emiAvailable;
    }

    /**
     * Returns the same value as isEmiAvailable under a get-style name.
     */
    public boolean getEmiAvailable() {
        return emiAvailable;
    }

    public void setEmiAvailable(boolean emiAvailable) {
        this.emiAvailable = emiAvailable;
    }

    public boolean isDonate() {
        return donate;
    }

    public void setDonate(boolean donate) {
        this.donate = donate;
    }

    public int getExpected_reward_point() {
        return expected_reward_point;
    }

    public void setExpected_reward_point(int expected_reward_point) {
        this.expected_reward_point = expected_reward_point;
    }

    /**
     * May return null when no points were sent, so unboxing the result into a double without a
     * check throws NullPointerException.
     */
    public Double getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(Double rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public CustomerAttributes getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerAttributes customer) {
        this.customer = customer;
    }

    public CustomerAttributes getCustomer_attributes() {
        return customer_attributes;
    }

    public void setCustomer_attributes(CustomerAttributes customer_attributes) {
        this.customer_attributes = customer_attributes;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. After
     * unparcelling it is an ArrayList, whatever List was set before.
     */
    public List<MembersAttribute> getMembers() {
        return members;
    }

    public void setMembers(List<MembersAttribute> members) {
        this.members = members;
    }

    public List<MembersAttribute> getMembers_attributes() {
        return members_attributes;
    }

    public void setMembers_attributes(List<MembersAttribute> members_attributes) {
        this.members_attributes = members_attributes;
    }

    public HealthWorker getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(HealthWorker additional_info) {
        this.additional_info = additional_info;
    }

    public PreviousPolicyDetail getPrev_policy_details() {
        return prev_policy_details;
    }

    public void setPrev_policy_details(PreviousPolicyDetail prev_policy_details) {
        this.prev_policy_details = prev_policy_details;
    }

    public RenewalStatus getFd_request_status() {
        return fd_request_status;
    }

    public void setFd_request_status(RenewalStatus fd_request_status) {
        this.fd_request_status = fd_request_status;
    }

    public CommissionDetail getCommission() {
        return commission;
    }

    public void setCommission(CommissionDetail commission) {
        this.commission = commission;
    }

    /**
     * Returns the stored list itself, not a copy. It may be null when no documents were set or
     * sent.
     */
    public ArrayList<AssetAttributes> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<AssetAttributes> documents) {
        this.documents = documents;
    }

    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    /**
     * Returns the map itself, so entries put through it are parcelled later along with the rest.
     */
    public HashMap<String, Object> getDeclarations() {
        return declarations;
    }

    /**
     * Stores the given map by reference, so later changes by the caller show up here as well.
     */
    public void setDeclarations(HashMap<String, Object> declarations) {
        this.declarations = declarations;
    }

    public HashMap<String, String> getAddons() {
        return addons;
    }

    /**
     * Stores the map by reference. Null is allowed and comes back as null from the parcel.
     */
    public void setAddons(HashMap<String, String> addons) {
        this.addons = addons;
    }
}
