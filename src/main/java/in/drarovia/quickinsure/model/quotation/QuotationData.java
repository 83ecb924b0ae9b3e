/*
 * Holds the details of one vehicle insurance quotation as a mutable bean that Gson fills from JSON
 * and that Android passes between components as a Parcelable. Most fields use their own name as
 * the JSON key, while a few carry a SerializedName key. The copy constructor, writeToParcel and
 * the Parcel constructor each handle every field by hand, so a new field has to be added to all
 * three. writeToParcel and the Parcel constructor must also keep the same field order. The
 * previous third-party vendor name is filled lazily from the vendor list cached in user
 * preferences when only its id is known.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.constants.InsuranceVendor;

public class QuotationData implements Parcelable {
    /**
     * Kept as a boxed Integer so that "unknown" can be null. It is read from the JSON key
     * manufacture_year and goes through a Parcel as -1 when null.
     */
    @SerializedName("manufacture_year")
    private Integer manufactureYear;
    /**
     * Has no SerializedName, so Gson maps it to the JSON key hotline_query; it is exposed only
     * through getHotlineQuery and setHotlineQuery.
     */
    private String hotline_query;

    public int getAge() {
        return age;
    }

    public String getCall_id() {
        return call_id;
    }

    /**
     * Returns the same reference as getCar_detail_attributes, because both accessors read the
     * single car_detail field.
     */
    public VehicleDetails getCar_detail() {
        return car_detail;
    }

    public String getCar_make() {
        return car_make;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_submodel() {
        return car_submodel;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCategory() {
        return category;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public int getDiffIndDays() {
        return diffIndDays;
    }

    public double getEx_showroom_price() {
        return ex_showroom_price;
    }

    public String getF_previous_vendor_id() {
        return f_previous_vendor_id;
    }

    public String getF_rto_id() {
        return f_rto_id;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public String getGvw_range() {
        return gvw_range;
    }

    public String getIdv_type() {
        return idv_type;
    }

    public String getInspection_reason() {
        return inspection_reason;
    }

    /**
     * Returns 3 unless a setter, Gson or a Parcel has replaced the field's initial value.
     */
    public int getInsurance_type() {
        return insurance_type;
    }

    public String getOverriddenCategory() {
        return overriddenCategory;
    }

    public String getPolicy_expiry() {
        return policy_expiry;
    }

    public String getPrevious_vendor_id() {
        return previous_vendor_id;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public String getRto_id() {
        return rto_id;
    }

    public String getRto_name() {
        return rto_name;
    }

    public String getRto_state() {
        return rto_state;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getUsed_for() {
        return used_for;
    }

    public boolean isIs_renewal_quotation() {
        return is_renewal_quotation;
    }

    public boolean isPolicyExpired() {
        return isPolicyExpired;
    }

    public boolean is_inspection_required() {
        return is_inspection_required;
    }

    /**
     * Both setIs_offline and set_offline write this same flag, so either setter changes what this
     * getter returns.
     */
    public boolean is_offline() {
        return is_offline;
    }

    public boolean is_used_vehicle() {
        return is_used_vehicle;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCar_detail(VehicleDetails v) {
        this.car_detail = v;
    }

    public void setCar_make(String car_make) {
        this.car_make = car_make;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_submodel(String car_submodel) {
        this.car_submodel = car_submodel;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public void setDiffIndDays(int diffIndDays) {
        this.diffIndDays = diffIndDays;
    }

    public void setEx_showroom_price(double ex_showroom_price) {
        this.ex_showroom_price = ex_showroom_price;
    }

    public void setF_previous_vendor_id(String f_previous_vendor_id) {
        this.f_previous_vendor_id = f_previous_vendor_id;
    }

    public void setF_rto_id(String f_rto_id) {
        this.f_rto_id = f_rto_id;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public void setGvw_range(String gvw_range) {
        this.gvw_range = gvw_range;
    }

    public void setIdv_type(String idv_type) {
        this.idv_type = idv_type;
    }

    public void setInspection_reason(String inspection_reason) {
        this.inspection_reason = inspection_reason;
    }

    public void setInsurance_type(int insurance_type) {
        this.insurance_type = insurance_type;
    }

    public void setIs_inspection_required(boolean is_inspection_required) {
        this.is_inspection_required = is_inspection_required;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setIs_renewal_quotation(boolean is_renewal_quotation) {
        this.is_renewal_quotation = is_renewal_quotation;
    }

    public void setIs_used_vehicle(boolean is_used_vehicle) {
        this.is_used_vehicle = is_used_vehicle;
    }

    public void setOverriddenCategory(String overriddenCategory) {
        this.overriddenCategory = overriddenCategory;
    }

    public void setPolicyExpired(boolean policyExpired) {
        isPolicyExpired = policyExpired;
    }

    public void setPolicy_expiry(String policy_expiry) {
        this.policy_expiry = policy_expiry;
    }

    /**
     * Writes the field that Gson reads and writes under the JSON key previous_vendor_name. It is
     * separate from the previous third-party vendor name, which has its own lookup.
     */
    public void setPrev_vendor_name(String prev_vendor_name) {
        this.prev_vendor_name = prev_vendor_name;
    }

    public void setPrevious_vendor_id(String previous_vendor_id) {
        this.previous_vendor_id = previous_vendor_id;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    public void setRto_id(String rto_id) {
        this.rto_id = rto_id;
    }

    public void setRto_name(String rto_name) {
        this.rto_name = rto_name;
    }

    public void setRto_state(String rto_state) {
        this.rto_state = rto_state;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setUsed_for(String used_for) {
        this.used_for = used_for;
    }

    public void set_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    private String quotation_id;
    private String car_make;
    private String car_model;
    private String fuel_type;
    private String car_submodel;
    private String car_type;
    private String category;
    private String sub_category;
    private String gvw_range;
    private String registration_date;

    private String rto_id;
    private String f_rto_id;

    private String rto_name;
    private String rto_state;
    /**
     * Initial value 3 stays in place for objects built with the no-argument constructor until
     * something assigns a new value.
     */
    private int insurance_type = 3;
    private String policy_expiry;
    private String previous_vendor_id;
    private String f_previous_vendor_id;

    private boolean is_inspection_required;
    private String inspection_reason;
    private int age;
    /**
     * Starts as an empty string rather than null, but reading it back from a Parcel returns
     * whatever was written, including null.
     */
    private String overriddenCategory = "";
    private boolean isPolicyExpired;

    private boolean is_offline = false;
    private boolean is_renewal_quotation = false;
    private boolean is_used_vehicle;

    /**
     * Stores the id as given. A later getPreviousTpVendorName call uses it to fill the name only
     * while the name is still empty.
     */
    public void setPreviousTpVendorId(String previousTpVendorId) {
        previous_tp_vendor_id = previousTpVendorId;
    }

    /**
     * A non-empty name set here stops getPreviousTpVendorName from doing a lookup, even if it does
     * not match the stored id.
     */
    public void setPreviousTpVendorName(String previousTpVendorName) {
        previous_tp_vendor_name = previousTpVendorName;
    }

    public String getPreviousTpVendorId() {
        return previous_tp_vendor_id;
    }

    // Resolves the vendor name from the cached dropdown data when only the id is known
    public String getPreviousTpVendorName() {

        // The lookup runs only when the name is null or empty and the id is not. Once a name is
        // found it is stored in the field, so later calls return it without parsing again and it
        // is also copied and parcelled. Example: with id "V12" and an empty name, a matching
        // vendor's name is cached; with an empty id, the current name comes back unchanged.
        if (TextUtils.isEmpty(previous_tp_vendor_name) && !TextUtils.isEmpty(previous_tp_vendor_id)) {
            try {
                // Reads the cached vendor list from user preferences under the key
                // droDownListData. A missing entry falls back to an empty string, which skips the
                // parse entirely.
                String listData = GlobalData.getInstance().getUserPrefs().getString("droDownListData", "");

                if (!listData.equals("")) {

                    Gson gson = new Gson();
                    // Each call that reaches this point parses the whole cached JSON again.
                    // Malformed JSON, or any other exception in this block, is caught and ignored,
                    // which leaves the name as it was.
                    InsuranceConstantData insuranceConstantData = gson.fromJson(listData, InsuranceConstantData.class);

                    // A null or empty vendor list leaves the name unresolved, and the method then
                    // returns the stored value, which by default is an empty string.
                    if (insuranceConstantData.getAllVendors() != null && !insuranceConstantData.getAllVendors().isEmpty()) {
                        for (InsuranceVendor vendor : insuranceConstantData.getAllVendors()) {
                            // Calling equals on the id cannot meet null here, because the guard
                            // above has already required a non-empty id. Matching stops at the
                            // first vendor whose refId equals it.
                            if (previous_tp_vendor_id.equals(vendor.getRefId())) {
                                previous_tp_vendor_name = vendor.getVendorName();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        // The result can be empty when no vendor matches. It can also be null if a setter or a
        // Parcel stored null and no lookup replaced it.
        return previous_tp_vendor_name;
    }

    /**
     * These two fields default to empty strings, so a fresh object passes the emptiness checks in
     * the lookup without a null value.
     */
    private String previous_tp_vendor_id = "";
    private String previous_tp_vendor_name = "";

    /**
     * Gson maps this field to the JSON key previous_vendor_name instead of its field name.
     */
    @SerializedName("previous_vendor_name")
    private String prev_vendor_name;

    /**
     * Defaults to 0 and is only stored, copied and parcelled in this class.
     */
    private int diffIndDays = 0;
    /**
     * Reached through both the car_detail and car_detail_attributes accessor pairs. When the
     * object is parcelled it is written as a nested Parcelable.
     */
    private VehicleDetails car_detail;
    private String policy_type = "";
    private String customer_type;
    private String idv_type;
    private double ex_showroom_price;
    private String call_id;
    private String used_for;
    /**
     * Several String fields start as empty strings. A Parcel round trip of a null value, however,
     * brings null back, so readers should not rely on the empty default after unparcelling.
     */
    private String tp_end_date = "";
    private boolean is_prev_policy_expired;
    private String customer_name = "";
    /**
     * Gson maps this field to the JSON key registration_number; the Java accessors use the name
     * registration_no.
     */
    @SerializedName("registration_number")
    private String registration_no = "";


    public String getPolicyType() {
        return policy_type;
    }
    public void setPolicyType(String val) {
        policy_type = val;
    }

    public boolean isIs_prev_policy_expired() {
        return is_prev_policy_expired;
    }

    public void setIs_prev_policy_expired(boolean is_prev_policy_expired) {
        this.is_prev_policy_expired = is_prev_policy_expired;
    }

    public String getTp_end_date() {
        return tp_end_date;
    }

    public void setTp_end_date(String tp_end_date) {
        this.tp_end_date = tp_end_date;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getCustomerName() {
        return customer_name;
    }

    public void setCustomerName(String customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * Leaves every field at its declared initial value, such as insurance_type 3 and the
     * empty-string defaults.
     */
    public QuotationData() {

    }

    /**
     * Builds a field-by-field copy; a null argument gives an object that keeps only the declared
     * defaults. Strings and boxed values are immutable, so sharing them is harmless. car_detail,
     * however, is assigned by reference, so both objects point at the same VehicleDetails.
     */
    public QuotationData(QuotationData other) {
        if (other == null) {
            return;
        }
        this.manufactureYear = other.manufactureYear;
        this.hotline_query = other.hotline_query;
        this.is_offline = other.is_offline;
        this.is_renewal_quotation = other.is_renewal_quotation;

        this.quotation_id = other.quotation_id;
        this.car_make = other.car_make;
        this.car_model = other.car_model;
        this.fuel_type = other.fuel_type;
        this.car_submodel = other.car_submodel;
        this.car_type = other.car_type;
        this.category = other.category;
        this.sub_category = other.sub_category;
        this.gvw_range = other.gvw_range;
        this.overriddenCategory = other.overriddenCategory;
        this.registration_date = other.registration_date;
        this.rto_id = other.rto_id;
        this.f_rto_id = other.f_rto_id;
        this.rto_name = other.rto_name;
        this.rto_state = other.rto_state;
        this.insurance_type = other.insurance_type;
        this.policy_expiry = other.policy_expiry;
        this.previous_vendor_id = other.previous_vendor_id;
        this.f_previous_vendor_id = other.f_previous_vendor_id;
        this.is_inspection_required = other.is_inspection_required;
        this.inspection_reason = other.inspection_reason;
        this.age = other.age;
        this.isPolicyExpired = other.isPolicyExpired;
        this.is_used_vehicle = other.is_used_vehicle;
        this.prev_vendor_name = other.prev_vendor_name;
        this.diffIndDays = other.diffIndDays;
        // Only the reference is copied, so changing the VehicleDetails through one quotation is
        // visible through the other.
        this.car_detail = other.car_detail;
        this.customer_type = other.customer_type;
        this.idv_type = other.idv_type;
        this.ex_showroom_price = other.ex_showroom_price;
        this.call_id = other.call_id;
        this.used_for = other.used_for;
        this.tp_end_date = other.tp_end_date;
        this.is_prev_policy_expired = other.is_prev_policy_expired;
        this.registration_no = other.registration_no;
        this.customer_name = other.customer_name;
        this.policy_type = other.policy_type;
        this.previous_tp_vendor_name = other.previous_tp_vendor_name;
        this.previous_tp_vendor_id = other.previous_tp_vendor_id;
        this.leadId = other.leadId;
    }

    /**
     * Writes the same field as setCar_detail; the two names let either accessor style reach the
     * vehicle details.
     */
    public void setCar_detail_attributes(VehicleDetails v) {
        this.car_detail = v;
    }

    public VehicleDetails getCar_detail_attributes() {
        return car_detail;
    }

    public String getHotlineQuery() {
        return hotline_query;
    }

    public void setHotlineQuery(final String hotlineQuery) {
        hotline_query = hotlineQuery;
    }

    public String getLeadId() { return leadId; }

    public void setLeadId(String id) { this.leadId = id;}

    /**
     * Gson reads and writes this field under the JSON key lead_id. It is included in both the copy
     * constructor and the Parcel handling.
     */
    @SerializedName("lead_id")
    private String leadId;

    public Integer getManufactureYear() { return manufactureYear; }

    public void setManufactureYear(Integer mfgYear) { this.manufactureYear = mfgYear; }

    public String getPrev_vendor_name() {
        return prev_vendor_name;
    }

    /**
     * Returns 0 because no field written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the only format the Parcel has, and the Parcel constructor reads it
     * back by position. Inserting, removing or reordering one write without the matching read
     * shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With a null destination nothing is written and the method simply returns.
        if (dest == null) {
            return;
        }
        // A Parcel int cannot hold null, so null is encoded as -1. Example: 2019 is written as
        // 2019, while null is written as -1 and becomes null again on read.
        dest.writeInt(this.manufactureYear == null ? -1 : this.manufactureYear);
        // Booleans are written as one byte each, 1 for true and 0 for false, and are read back as
        // true for any non-zero byte.
        dest.writeByte((byte) (is_offline ? 1 : 0));
        dest.writeByte((byte) (is_renewal_quotation ? 1 : 0));
        dest.writeString(this.quotation_id);
        dest.writeString(this.car_make);
        dest.writeString(this.car_model);
        dest.writeString(this.fuel_type);
        dest.writeString(this.car_submodel);
        dest.writeString(this.car_type);
        dest.writeString(this.category);
        dest.writeString(this.sub_category);
        dest.writeString(this.gvw_range);
        dest.writeString(this.overriddenCategory);
        dest.writeString(this.registration_date);
        dest.writeString(this.rto_id);
        dest.writeString(this.f_rto_id);
        dest.writeString(this.rto_name);
        dest.writeString(this.rto_state);
        dest.writeInt(this.insurance_type);
        dest.writeString(this.policy_expiry);
        dest.writeString(this.previous_vendor_id);
        dest.writeString(this.f_previous_vendor_id);
        dest.writeByte((byte) (this.is_inspection_required ? 1 : 0));
        dest.writeString(this.inspection_reason);
        dest.writeInt(this.age);
        dest.writeByte((byte) (this.isPolicyExpired ? 1 : 0));
        dest.writeByte((byte) (this.is_used_vehicle ? 1 : 0));
        dest.writeString(this.prev_vendor_name);
        dest.writeInt(this.diffIndDays);
        // Passes the caller's flags through to the nested VehicleDetails. A null car_detail is
        // written as a null Parcelable and reads back as null.
        dest.writeParcelable(this.car_detail, flags);
        dest.writeString(this.customer_type);
        dest.writeString(this.idv_type);
        dest.writeDouble(this.ex_showroom_price);
        dest.writeString(this.call_id);
        dest.writeString(this.used_for);
        dest.writeString(this.tp_end_date);
        dest.writeByte((byte) (this.is_prev_policy_expired ? 1 : 0));
        dest.writeString(this.registration_no);
        dest.writeString(this.customer_name);
        dest.writeString(this.policy_type);
        dest.writeString(this.previous_tp_vendor_name);
        dest.writeString(this.previous_tp_vendor_id);
        dest.writeString(this.hotline_query);
        dest.writeString(this.leadId);
    }

    /**
     * Used only by CREATOR. It must read values in exactly the order writeToParcel wrote them; a
     * null Parcel leaves the object with its declared defaults.
     */
    protected QuotationData(Parcel in) {
        if (in == null) {
            return;
        }
        int manufactureYear = in.readInt();
        // Any value that is not positive turns into null. Example: -1 (the null sentinel) and also
        // a stored 0 both come back as null, while 2019 stays 2019.
        this.manufactureYear = manufactureYear <= 0 ? null: manufactureYear;
        this.is_offline = in.readByte() != 0;
        this.is_renewal_quotation = in.readByte() != 0;
        this.quotation_id = in.readString();
        this.car_make = in.readString();
        this.car_model = in.readString();
        this.fuel_type = in.readString();
        this.car_submodel = in.readString();
        this.car_type = in.readString();
        this.category = in.readString();
        this.sub_category = in.readString();
        this.gvw_range = in.readString();
        this.overriddenCategory = in.readString();
        this.registration_date = in.readString();
        this.rto_id = in.readString();
        this.f_rto_id = in.readString();
        this.rto_name = in.readString();
        this.rto_state = in.readString();
        this.insurance_type = in.readInt();
        this.policy_expiry = in.readString();
        this.previous_vendor_id = in.readString();
        this.f_previous_vendor_id = in.readString();
        this.is_inspection_required = in.readByte() != 0;
        this.inspection_reason = in.readString();
        this.age = in.readInt();
        this.isPolicyExpired = in.readByte() != 0;
        this.is_used_vehicle = in.readByte() != 0;
        this.prev_vendor_name = in.readString();
        this.diffIndDays = in.readInt();
        // Uses VehicleDetails' class loader so that the nested object can be rebuilt as that class
        // when it is read back.
        this.car_detail = in.readParcelable(VehicleDetails.class.getClassLoader());
        this.customer_type = in.readString();
        this.idv_type = in.readString();
        this.ex_showroom_price = in.readDouble();
        this.call_id = in.readString();
        this.used_for = in.readString();
        this.tp_end_date = in.readString();
        this.is_prev_policy_expired = in.readByte() != 0;
        this.registration_no = in.readString();
        this.customer_name = in.readString();
        this.policy_type = in.readString();
        this.previous_tp_vendor_name = in.readString();
        this.previous_tp_vendor_id = in.readString();
        this.hotline_query = in.readString();
        this.leadId = in.readString();
    }

    /**
     * Android locates this static field by name to unparcel instances, so it must stay public,
     * static and final with this name.
     */
    public static final Creator<QuotationData> CREATOR = new Creator<QuotationData>() {
        @Override
        public QuotationData createFromParcel(Parcel source) {
            return new QuotationData(source);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public QuotationData[] newArray(int size) {
            return new QuotationData[size];
        }
    };
}
