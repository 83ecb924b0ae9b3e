/*
 * Carries the inputs for a health insurance quote: location, gender, insured members, declared
 * diseases, cover and deductible, plan term, customer and porting details, health worker details
 * and marketing source fields. Code fills it through setters after the public no-argument
 * constructor. HealthViewQuotesRequest wraps it for JSON, and it can also travel in a Parcel. The
 * Parcel constructor reads values in the exact order writeToParcel writes them, which is not the
 * field declaration order, so both methods must be edited together. Amounts, counts and dates are
 * kept as strings with no parsing here.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.AssetAttributes;

import java.util.ArrayList;
import java.util.List;

public class HealthViewQuotes implements Parcelable {
    public static final Creator<HealthViewQuotes> CREATOR = new Creator<HealthViewQuotes>() {
        @Override
        public HealthViewQuotes createFromParcel(Parcel in) {
            return new HealthViewQuotes(in);
        }

        @Override
        public HealthViewQuotes[] newArray(int size) {
            return new HealthViewQuotes[size];
        }
    };
    private String insurance_type;
    private String product_type;
    private String pincode;
    private String gender;
    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    private boolean disease_declared;
    /**
     * Lists start as null. Parcel keeps null across a round trip: writeTypedList writes a -1
     * length for null, and createTypedArrayList returns null for it.
     */
    private List<MembersAttribute> members_attributes = null;
    /**
     * A second list of the same element type as members_attributes, parceled separately right
     * after it.
     */
    private List<MembersAttribute> members = null;
    private ArrayList<String> diseases = null;
    /**
     * Exposed through getSum_insured_range and setSum_insured_range, while the JSON key stays
     * sum_insured.
     */
    private String sum_insured;
    private String deductible;
    private String annual_income;
    /**
     * Member counts are strings, so the value is passed on as given with no numeric check.
     */
    private String no_of_adults;
    private String no_of_childs;
    private String source;
    private String campaign;
    private String medium;
    private String dob;
    private String plan_term;
    private CustomerAttributes customer;
    private ArrayList<AssetAttributes> assets_attributes;
    private boolean is_portable;
    private String policy_expires_at;
    /**
     * Filled from and written to the JSON key "previous_vendor_id"; Java code reaches it through
     * getPrevInsuranceId.
     */
    @SerializedName("previous_vendor_id")
    private String prev_insurance_id;

    /**
     * Filled from and written to the JSON key "customer_email", not the field name.
     */
    @SerializedName("customer_email")
    private String ported_customer_email;
    private String ported_vendor_detail_id;

    /**
     * The accessors are getCustomerName and setCustomerName, while the JSON key is still
     * customer_name.
     */
    private String customer_name;
    private String customer_mobile;
    private String occupation;
    private String pancard_number;
    private String preferences;

    /**
     * Nested HealthWorker details; the field may be null, and writeParcelable and readParcelable
     * carry the null through.
     */
    private HealthWorker additional_info;

    /**
     * Order here follows writeToParcel, not the field list. additional_info sits between
     * ported_vendor_detail_id and customer_name, and prev_insurance_id comes after pancard_number
     * even though it is declared earlier.
     */
    protected HealthViewQuotes(Parcel in) {
        insurance_type = in.readString();
        product_type = in.readString();
        pincode = in.readString();
        gender = in.readString();
        disease_declared = in.readByte() != 0;
        members_attributes = in.createTypedArrayList(MembersAttribute.CREATOR);
        members = in.createTypedArrayList(MembersAttribute.CREATOR);
        diseases = in.createStringArrayList();
        sum_insured = in.readString();
        deductible = in.readString();
        annual_income = in.readString();
        no_of_adults = in.readString();
        no_of_childs = in.readString();
        source = in.readString();
        campaign = in.readString();
        medium = in.readString();
        dob = in.readString();
        plan_term = in.readString();
        // readParcelable uses the given class loader to locate the nested type's creator, and
        // returns null if null was written.
        customer = in.readParcelable(CustomerAttributes.class.getClassLoader());
        assets_attributes = in.createTypedArrayList(AssetAttributes.CREATOR);
        is_portable = in.readByte() != 0;
        policy_expires_at = in.readString();
        ported_customer_email = in.readString();
        ported_vendor_detail_id = in.readString();
        // Read at this exact position because writeToParcel writes additional_info right after
        // ported_vendor_detail_id.
        additional_info = in.readParcelable(HealthWorker.class.getClassLoader());
        customer_name = in.readString();
        customer_mobile = in.readString();
        occupation = in.readString();
        pancard_number = in.readString();
        // prev_insurance_id and preferences are the last two values, matching the tail of
        // writeToParcel.
        prev_insurance_id = in.readString();
        preferences = in.readString();
    }

    /**
     * Used when building a quote in code, with values supplied through the setters.
     */
    public HealthViewQuotes() {
    }

    public HealthWorker getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(HealthWorker additional_info) {
        this.additional_info = additional_info;
    }

    public String getCustomerName() {
        return customer_name;
    }

    public void setCustomerName(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    public String getCustomerMobile() {
        return customer_mobile;
    }

    public void setCustomerMobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPancard_number() {
        return pancard_number;
    }

    public void setPancard_number(String pancard_number) {
        this.pancard_number = pancard_number;
    }

    public String getPrevInsuranceId() {
        return prev_insurance_id;
    }

    public void setPrevInsuranceId(String prev_insurance_id) {
        this.prev_insurance_id = prev_insurance_id;
    }

    public String getPreferences() {
        return preferences;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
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

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isDisease_declared() {
        return disease_declared;
    }

    public void setDisease_declared(boolean disease_declared) {
        this.disease_declared = disease_declared;
    }

    public List<MembersAttribute> getMembers_attributes() {
        return members_attributes;
    }

    public void setMembers_attributes(List<MembersAttribute> members_attributes) {
        this.members_attributes = members_attributes;
    }

    public List<MembersAttribute> getMembers() {
        return members;
    }

    public void setMembers(List<MembersAttribute> members) {
        this.members = members;
    }

    public ArrayList<String> getDiseases() {
        return diseases;
    }

    public void setDiseases(ArrayList<String> diseases) {
        this.diseases = diseases;
    }

    public String getSum_insured_range() {
        return sum_insured;
    }

    public void setSum_insured_range(String sum_insured) {
        this.sum_insured = sum_insured;
    }

    public String getDeductible() {
        return deductible;
    }

    public void setDeductible(String deductible) {
        this.deductible = deductible;
    }

    public String getNo_of_adults() {
        return no_of_adults;
    }

    public void setNo_of_adults(String no_of_adults) {
        this.no_of_adults = no_of_adults;
    }

    public String getNo_of_childs() {
        return no_of_childs;
    }

    public void setNo_of_childs(String no_of_childs) {
        this.no_of_childs = no_of_childs;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPlan_term() {
        return plan_term;
    }

    public void setPlan_term(String plan_term) {
        this.plan_term = plan_term;
    }

    public CustomerAttributes getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerAttributes customer) {
        this.customer = customer;
    }

    public ArrayList<AssetAttributes> getAssetsAttributes() {
        return assets_attributes;
    }

    public void setAssetsAttributes(ArrayList<AssetAttributes> assets_attributes) {
        this.assets_attributes = assets_attributes;
    }

    public boolean isIs_portable() {
        return is_portable;
    }

    public void setIs_portable(boolean is_portable) {
        this.is_portable = is_portable;
    }

    public String getPolicy_expires_at() {
        return policy_expires_at;
    }

    public void setPolicy_expires_at(String policy_expires_at) {
        this.policy_expires_at = policy_expires_at;
    }

    public String getPorted_customer_email() {
        return ported_customer_email;
    }

    public void setPorted_customer_email(String ported_customer_email) {
        this.ported_customer_email = ported_customer_email;
    }

    public String getPorted_vendor_detail_id() {
        return ported_vendor_detail_id;
    }

    public void setPorted_vendor_detail_id(String ported_vendor_detail_id) {
        this.ported_vendor_detail_id = ported_vendor_detail_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout. Adding a field means appending the same write
     * here and the same read in the constructor, in the same slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(insurance_type);
        dest.writeString(product_type);
        dest.writeString(pincode);
        dest.writeString(gender);
        // Booleans go in as one byte each: 1 for true, 0 for false.
        dest.writeByte((byte) (disease_declared ? 1 : 0));
        dest.writeTypedList(members_attributes);
        dest.writeTypedList(members);
        dest.writeStringList(diseases);
        dest.writeString(sum_insured);
        dest.writeString(deductible);
        dest.writeString(annual_income);
        dest.writeString(no_of_adults);
        dest.writeString(no_of_childs);
        dest.writeString(source);
        dest.writeString(campaign);
        dest.writeString(medium);
        dest.writeString(dob);
        dest.writeString(plan_term);
        dest.writeParcelable(customer, flags);
        dest.writeTypedList(assets_attributes);
        dest.writeByte((byte) (is_portable ? 1 : 0));
        dest.writeString(policy_expires_at);
        dest.writeString(ported_customer_email);
        dest.writeString(ported_vendor_detail_id);
        // additional_info is written with the same flags as the other nested object, customer.
        dest.writeParcelable(additional_info, flags);
        dest.writeString(customer_name);
        dest.writeString(customer_mobile);
        dest.writeString(occupation);
        dest.writeString(pancard_number);
        dest.writeString(prev_insurance_id);
        dest.writeString(preferences);
    }
}
