/*
 * Holds the values of an endorsement request: vehicle and policy details, owner and nominee data,
 * financer data, addresses and assets, as mutable fields behind plain getters and setters. Several
 * fields carry Gson's @SerializedName, so their JSON keys differ from the Java names; for example,
 * registration_no maps to registration_number and assets_attributes maps to assets. The class is
 * also Parcelable. writeToParcel flattens the fields in one fixed sequence, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * must always be edited together. Assets and both addresses travel as their own Parcelable types.
 */
package in.drarovia.quickinsure.model.endorsement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.add.RegAddressData;

import java.util.ArrayList;

public class CreateEndorsementRequest implements Parcelable {
    private String product;
    @SerializedName("call_id")
    private String callId;
    @SerializedName("submodel")
    private String car_submodel;
    private String car_model;
    private String manufacture_year;
    private String cubic_capacity;
    private String seating_capacity;
    @SerializedName("registration_number")
    private String registration_no;
    @SerializedName("engine_number")
    private String engine_no;
    @SerializedName("chassis_number")
    private String chasis_no;
    private String idv;
    private String external_kit_value;
    private String no_claim_bonus_rate;
    private String financer_name;
    private String financer_address;
    private String financer_action;
    private String registration_date;
    private String rto_city;
    private String primary_email;
    private String title;
    private String first_name;
    private String last_name;
    private String mobile;
    private String gst_number;
    private String birth_date;
    /**
     * This is a boxed Boolean, unlike cpa_denied, so it can hold null as a third state; it starts
     * as null until set. The parcel encodes that state as its own byte value, distinct from true
     * and false.
     */
    private Boolean is_external_cng;
    private String name_correction_type;
    private String cng_action;
    private String nominee_dob;
    private String nominee_name;
    private String nominee_relation;
    /**
     * Appears under the JSON key assets. It is parceled with writeTypedList and rebuilt element by
     * element with AssetAttributes.CREATOR, so a null list comes back as null.
     */
    @SerializedName("assets")
    private ArrayList<AssetAttributes> assets_attributes;
    /**
     * The tp_ fields and the previous_ fields form two parallel sets, each with an expiry, a
     * vendor id and a policy number. In the parcel the previous_ set comes first, then the tp_
     * set, right after cpa_denied.
     */
    @SerializedName("tp_end_date")
    private String previousTpPolicyExpiry;
    @SerializedName("tp_previous_vendor_id")
    private String previousTpVendorId;
    @SerializedName("tp_policy_number")
    private String previousTpPolicyNumber;
    /**
     * This is a primitive, so it defaults to false and is never null. It is the first value
     * written to and read from a parcel.
     */
    private boolean cpa_denied;
    @SerializedName("policy_expiry")
    private String previousPolicyExpiry;
    @SerializedName("previous_vendor_id")
    private String previousVendorId;
    @SerializedName("previous_policy_number")
    private String previousPolicyNumber;
    /**
     * Both addresses share the RegAddressData type and go through writeParcelable. That call also
     * records the class, so readParcelable can rebuild the right type.
     */
    @SerializedName("registration_address")
    private RegAddressData registration_address_attributes;
    @SerializedName("corresponding_address")
    private RegAddressData corrsponding_address_attributes;
    /**
     * Policy dates are plain strings, and nothing here checks their format. They are parceled
     * between gst_number and cng_action.
     */
    private String policy_start_date;
    private String policy_end_date;



    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes assets changes
     * this request.
     */
    public ArrayList<AssetAttributes> getAssets_attributes() {
        return assets_attributes;
    }

    /**
     * Android finds this static field by name when rebuilding instances. createFromParcel hands
     * the parcel to the protected constructor, and newArray only allocates an array of the given
     * size with every slot null.
     */
    public static final Creator<CreateEndorsementRequest> CREATOR = new Creator<CreateEndorsementRequest>() {
        @Override
        public CreateEndorsementRequest createFromParcel(Parcel in) {
            return new CreateEndorsementRequest(in);
        }

        @Override
        public CreateEndorsementRequest[] newArray(int size) {
            return new CreateEndorsementRequest[size];
        }
    };

    /**
     * Returns the one shared CREATOR instance, not a new one.
     */
    public static Creator<CreateEndorsementRequest> getCREATOR() {
        return CREATOR;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getCallId() {
        return callId;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_submodel() {
        return car_submodel;
    }

    public String getChasis_no() {
        return chasis_no;
    }

    public String getCng_action() {
        return cng_action;
    }



    public String getCubic_capacity() {
        return cubic_capacity;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public String getExternal_kit_value() {
        return external_kit_value;
    }

    public String getFinancer_action() {
        return financer_action;
    }

    public String getFinancer_address() {
        return financer_address;
    }

    public String getFinancer_name() {
        return financer_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGst_number() {
        return gst_number;
    }

    /**
     * Reads the idv field. The accessor pair getIdv_car and setIdv_car is named differently from
     * the field, which is idv in both JSON and the parcel.
     */
    public String getIdv_car() {
        return idv;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getManufacture_year() {
        return manufacture_year;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName_correction_type() {
        return name_correction_type;
    }

    public String getNo_claim_bonus_rate() {
        return no_claim_bonus_rate;
    }

    /**
     * Returns nominee_dob; getNominee_age and setNominee_age both work on that single field.
     */
    public String getNominee_age() {
        return nominee_dob;
    }

    public String getNominee_name() {
        return nominee_name;
    }

    public String getNominee_relation() {
        return nominee_relation;
    }

    public String getPrimary_email() {
        return primary_email;
    }

    public String getProduct() {
        return product;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public String getRto_city() {
        return rto_city;
    }

    public String getSeating_capacity() {
        return seating_capacity;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_external_cng() {
        return is_external_cng;
    }

    public void setAssets_attributes(ArrayList<AssetAttributes> assets_attributes) {
        this.assets_attributes = assets_attributes;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_submodel(String car_submodel) {
        this.car_submodel = car_submodel;
    }

    public void setChasis_no(String chasis_no) {
        this.chasis_no = chasis_no;
    }

    public void setCng_action(String cng_action) {
        this.cng_action = cng_action;
    }



    public void setCubic_capacity(String cubic_capacity) {
        this.cubic_capacity = cubic_capacity;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public void setExternal_kit_value(String external_kit_value) {
        this.external_kit_value = external_kit_value;
    }

    public void setFinancer_action(String financer_action) {
        this.financer_action = financer_action;
    }

    public void setFinancer_address(String financer_address) {
        this.financer_address = financer_address;
    }

    public void setFinancer_name(String financer_name) {
        this.financer_name = financer_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGst_number(String gst_number) {
        this.gst_number = gst_number;
    }

    public void setIdv_car(String idv) {
        this.idv = idv;
    }

    /**
     * Takes a primitive, so through this setter the field can only become true or false. Null
     * comes only from the initial state or from a parcel that carried the null marker.
     */
    public void setIs_external_cng(boolean is_external_cng) {
        this.is_external_cng = is_external_cng;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setManufacture_year(String manufacture_year) {
        this.manufacture_year = manufacture_year;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName_correction_type(String name_correction_type) {
        this.name_correction_type = name_correction_type;
    }

    public void setNo_claim_bonus_rate(String no_claim_bonus_rate) {
        this.no_claim_bonus_rate = no_claim_bonus_rate;
    }

    public void setNominee_age(String nominee_dob) {
        this.nominee_dob = nominee_dob;
    }

    public void setNominee_name(String nominee_name) {
        this.nominee_name = nominee_name;
    }

    public void setNominee_relation(String nominee_relation) {
        this.nominee_relation = nominee_relation;
    }

    public void setPrimary_email(String primary_email) {
        this.primary_email = primary_email;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public void setRto_city(String rto_city) {
        this.rto_city = rto_city;
    }

    public void setSeating_capacity(String seating_capacity) {
        this.seating_capacity = seating_capacity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreviousTpPolicyExpiry() {
        return previousTpPolicyExpiry;
    }

    public String getPreviousTpVendorId() {
        return previousTpVendorId;
    }

    public String getPreviousTpPolicyNumber() {
        return previousTpPolicyNumber;
    }

    public boolean isCpaDenied() {
        return cpa_denied;
    }

    public String getPreviousPolicyExpiry() {
        return previousPolicyExpiry;
    }

    public String getPreviousVendorId() {
        return previousVendorId;
    }

    public String getPreviousPolicyNumber() {
        return previousPolicyNumber;
    }

    public RegAddressData getRegistration_address_attributes() {
        return registration_address_attributes;
    }

    public RegAddressData getCorrsponding_address_attributes() {
        return corrsponding_address_attributes;
    }

    public void setPreviousTpPolicyExpiry(String previousTpPolicyExpiry) {
        this.previousTpPolicyExpiry = previousTpPolicyExpiry;
    }

    public void setPreviousTpVendorId(String previousTpVendorId) {
        this.previousTpVendorId = previousTpVendorId;
    }

    public void setPreviousTpPolicyNumber(String previousTpPolicyNumber) {
        this.previousTpPolicyNumber = previousTpPolicyNumber;
    }

    public void setCpaDenied(boolean cpaDenied) {
        this.cpa_denied = cpaDenied;
    }

    public void setPreviousPolicyExpiry(String previousPolicyExpiry) {
        this.previousPolicyExpiry = previousPolicyExpiry;
    }

    public void setPreviousVendorId(String previousVendorId) {
        this.previousVendorId = previousVendorId;
    }

    public void setPreviousPolicyNumber(String previousPolicyNumber) {
        this.previousPolicyNumber = previousPolicyNumber;
    }

    public void setRegistration_address_attributes(RegAddressData registration_address_attributes) {
        this.registration_address_attributes = registration_address_attributes;
    }

    public void setCorrsponding_address_attributes(RegAddressData corrsponding_address_attributes) {
        this.corrsponding_address_attributes = corrsponding_address_attributes;
    }

    public String getPolicy_start_date() {
        return policy_start_date;
    }

    public String getPolicy_end_date() {
        return policy_end_date;
    }

    public void setPolicy_start_date(String policy_start_date) {
        this.policy_start_date = policy_start_date;
    }

    public void setPolicy_end_date(String policy_end_date) {
        this.policy_end_date = policy_end_date;
    }

    /**
     * Leaves every reference field null, including is_external_cng, and cpa_denied false. Callers
     * fill in values through the setters.
     */
    public CreateEndorsementRequest() {

    }


    /**
     * Reports no special contents flags, because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors line for line. Adding,
     * removing or reordering a write without the matching read shifts every later value into the
     * wrong field. Null strings are recorded by writeString, so readString returns them as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (this.cpa_denied ? 1 : 0));
        dest.writeString(this.previousPolicyExpiry);
        dest.writeString(this.previousVendorId);
        dest.writeString(this.previousPolicyNumber);
        dest.writeString(this.previousTpPolicyExpiry);
        dest.writeString(this.previousTpVendorId);
        dest.writeString(this.previousTpPolicyNumber);
        dest.writeString(this.car_submodel);
        dest.writeString(this.cubic_capacity);
        dest.writeString(this.seating_capacity);
        dest.writeString(this.manufacture_year);
        dest.writeString(this.idv);
        dest.writeString(this.no_claim_bonus_rate);
        dest.writeString(this.external_kit_value);
        dest.writeString(this.gst_number);
        dest.writeString(this.policy_start_date);
        dest.writeString(this.policy_end_date);
        dest.writeString(this.cng_action);

        dest.writeString(this.car_model);

        dest.writeString(this.registration_no);
        dest.writeString(this.engine_no);
        dest.writeString(this.chasis_no);
        dest.writeString(this.financer_name);
        dest.writeString(this.financer_address);
        dest.writeString(this.rto_city);
        dest.writeString(this.title);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.mobile);
        dest.writeString(this.primary_email);
        dest.writeString(this.product);
        dest.writeString(this.callId);
        dest.writeString(this.nominee_name);
        dest.writeString(this.nominee_dob);
        dest.writeString(this.nominee_relation);
        dest.writeString(this.registration_date);
        dest.writeString(this.financer_action);
        dest.writeString(this.name_correction_type);
        dest.writeString(this.birth_date);
        // The nested values follow all the strings. flags is passed to the nested Parcelables so
        // they are written in the same context.
        dest.writeTypedList(this.assets_attributes);
        dest.writeParcelable(this.registration_address_attributes, flags);
        dest.writeParcelable(this.corrsponding_address_attributes, flags);
        // 2 = null, 1 = true, 0 = false
        dest.writeByte(this.is_external_cng == null ? (byte) 2 : this.is_external_cng ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel has no field
     * names, so position is the only link between a write and its read.
     */
    protected CreateEndorsementRequest(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.cpa_denied = in.readByte() != 0;
        this.previousPolicyExpiry = in.readString();
        this.previousVendorId = in.readString();
        this.previousPolicyNumber = in.readString();
        this.previousTpPolicyExpiry = in.readString();
        this.previousTpVendorId = in.readString();
        this.previousTpPolicyNumber = in.readString();
        this.car_submodel = in.readString();
        this.cubic_capacity = in.readString();
        this.seating_capacity = in.readString();
        this.manufacture_year = in.readString();
        this.idv = in.readString();
        this.no_claim_bonus_rate = in.readString();
        this.external_kit_value = in.readString();
        this.gst_number = in.readString();
        this.policy_start_date = in.readString();
        this.policy_end_date = in.readString();
        this.cng_action = in.readString();


        this.car_model = in.readString();

        this.registration_no = in.readString();
        this.engine_no = in.readString();
        this.chasis_no = in.readString();
        this.financer_name = in.readString();
        this.financer_address = in.readString();
        this.rto_city = in.readString();
        this.title = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.mobile = in.readString();
        this.primary_email = in.readString();
        this.product = in.readString();
        this.callId = in.readString();
        this.nominee_name = in.readString();
        this.nominee_dob = in.readString();
        this.nominee_relation = in.readString();
        this.registration_date = in.readString();
        this.financer_action = in.readString();
        this.name_correction_type = in.readString();
        this.birth_date = in.readString();
        // createTypedArrayList uses AssetAttributes.CREATOR to build each element, and it yields
        // null when a null list was written.
        this.assets_attributes = in.createTypedArrayList(AssetAttributes.CREATOR);
        // The RegAddressData class loader lets readParcelable resolve the class recorded by
        // writeParcelable.
        this.registration_address_attributes = in.readParcelable(RegAddressData.class.getClassLoader());
        this.corrsponding_address_attributes = in.readParcelable(RegAddressData.class.getClassLoader());
        // Decodes the three-state byte: 0 gives FALSE, 1 gives TRUE, and any other value,
        // including the 2 written for null, gives null.
        byte tmpIs_external_cng = in.readByte();
        this.is_external_cng = tmpIs_external_cng == 0 ? Boolean.FALSE : tmpIs_external_cng == 1 ? Boolean.TRUE : null;
    }

}
