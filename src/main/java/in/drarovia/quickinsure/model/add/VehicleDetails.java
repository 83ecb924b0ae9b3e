/*
 * A mutable record of one vehicle for an insurance flow: make, model and category, registration
 * and RTO data, capacities, fuel and CNG kit, loan and financer, prior policy, no-claim bonus, and
 * driver and add-on flags. It crosses three serialization paths: Gson reflection uses the field
 * names, with @SerializedName renaming a few; Java Serializable handles all but the transient
 * fields; Parcelable writes and reads every field by hand. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. mapCarDetail and
 * updateDetailsFromQuotationCar merge chosen fields from another instance into this one.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements both Parcelable and Serializable. An instance can travel in an Android Bundle or
 * Intent either way, and Gson reads or writes it by reflection.
 */
public class VehicleDetails implements Parcelable, Serializable {
    private boolean imt_23;
    private boolean imt_34;
    private String category;
    private String sub_category;
    private String car_model;
    private String car_make;
    private String car_submodel;
    private String car_type;
    /**
     * Starts as an empty string rather than null, so Gson input without this key keeps "" (Gson
     * calls the no-arg constructor, which runs field initializers). Parcel round trips keep the
     * value as written.
     */
    private String body_type = "";
    private String registration_date;
    /**
     * The Java name differs from the JSON key. Gson reads and writes "registration_number", and a
     * JSON key "registration_no" is ignored.
     */
    @SerializedName("registration_number")
    private String registration_no;
    private String rto_id;
    private String rto_name;
    private String rto_state;
    private String zone;
    private String manufacture_year;
    private int age;

    /**
     * Starts as an empty list. A setter call can still make it null, and Parcel carries null as a
     * list length of -1.
     */
    private ArrayList<String> cover_type = new ArrayList<>();

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public ArrayList<String> getCover_type() {
        return cover_type;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes by either side are seen through
     * this object.
     */
    public void setCover_type(ArrayList<String> cover_type) {
        this.cover_type = cover_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCar_make() {
        return car_make;
    }

    public void setCar_make(String car_make) {
        this.car_make = car_make;
    }

    public String getCar_submodel() {
        return car_submodel;
    }

    public void setCar_submodel(String car_submodel) {
        this.car_submodel = car_submodel;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getBody_type() {
        return body_type;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getRto_id() {
        return rto_id;
    }

    public void setRto_id(String rto_id) {
        this.rto_id = rto_id;
    }

    public String getRto_name() {
        return rto_name;
    }

    public void setRto_name(String rto_name) {
        this.rto_name = rto_name;
    }

    public String getRto_state() {
        return rto_state;
    }

    public void setRto_state(String rto_state) {
        this.rto_state = rto_state;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getManufacture_year() {
        return manufacture_year;
    }

    public void setManufacture_year(String manufacture_year) {
        this.manufacture_year = manufacture_year;
    }

    public String getSeating_capacity() {
        return seating_capacity;
    }

    public void setSeating_capacity(String seating_capacity) {
        this.seating_capacity = seating_capacity;
    }

    private String seating_capacity;

    public String getCubic_capacity() {
        return cubic_capacity;
    }

    public void setCubic_capacity(String cubic_capacity) {
        this.cubic_capacity = cubic_capacity;
    }

    private String cubic_capacity;

    public String getEngine_no() {
        return engine_no;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public String getChasis_no() {
        return chasis_no;
    }

    public void setChasis_no(String chasis_no) {
        this.chasis_no = chasis_no;
    }

    /**
     * Gson maps these two fields to "engine_number" and "chassis_number" in JSON, not to their
     * Java names.
     */
    @SerializedName("engine_number")
    private String engine_no;
    @SerializedName("chassis_number")
    private String chasis_no;

    public String getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    private String fuel_type;

    /**
     * Kept as a double and written to the Parcel with writeDouble. mapCarDetail and
     * updateDetailsFromQuotationCar both copy it.
     */
    public double getExternal_kit_value() {
        return external_kit_value;
    }

    public void setExternal_kit_value(double external_kit_value) {
        this.external_kit_value = external_kit_value;
    }

    private double external_kit_value;

    public double getIdv() {
        return idv;
    }

    public void setIdv(double idv) {
        this.idv = idv;
    }

    /**
     * updateDetailsFromQuotationCar and mapCarDetail never copy idv, so a merge keeps this
     * object's own value. passenger_cover on the next line is copied by
     * updateDetailsFromQuotationCar only.
     */
    private double idv;
    private double passenger_cover;

    public String getNo_claim_bonus_rate() {
        return no_claim_bonus_rate;
    }

    public void setNo_claim_bonus_rate(String no_claim_bonus_rate) {
        this.no_claim_bonus_rate = no_claim_bonus_rate;
    }

    private String no_claim_bonus_rate;
    public boolean isImt_23() {
        return imt_23;
    }

    public void setImt_23(boolean imt_23) {
        this.imt_23 = imt_23;
    }

    public boolean isImt_34() {
        return imt_34;
    }
    public void setImt_34(boolean imt_34) {
        this.imt_34 = imt_34;
    }

    public double getPassenger_cover() {
        return passenger_cover;
    }

    public void setPassenger_cover(double passenger_cover) {
        this.passenger_cover = passenger_cover;
    }

    /**
     * Copied by updateDetailsFromQuotationCar, together with owner_driver_not_opt_reason, which
     * holds a free-text reason string.
     */
    public boolean isIs_owner_driver_applicable() {
        return is_owner_driver_applicable;
    }

    public void setIs_owner_driver_applicable(boolean is_owner_driver_applicable) {
        this.is_owner_driver_applicable = is_owner_driver_applicable;
    }

    private boolean is_owner_driver_applicable;

    public String getFinancer_name() {
        return financer_name;
    }

    public void setFinancer_name(String financer_name) {
        this.financer_name = financer_name;
    }

    public String getFinancer_code() {
        return financer_code;
    }

    public void setFinancer_code(String financer_code) {
        this.financer_code = financer_code;
    }

    public String getFinancer_address() {
        return financer_address;
    }

    public void setFinancer_address(String financer_address) {
        this.financer_address = financer_address;
    }

    public boolean isIs_car_on_loan() {
        return is_car_on_loan;
    }

    public void setIs_car_on_loan(boolean is_car_on_loan) {
        this.is_car_on_loan = is_car_on_loan;
    }

    /**
     * The financer fields and is_car_on_loan go through Gson and Parcel only. Neither merge method
     * copies them.
     */
    private String financer_name;
    private String financer_code;
    private String financer_address;
    private boolean is_car_on_loan;
    private boolean tppd;

    /**
     * Uses a "get" prefix, not "is", for a boolean. Bean-style tools that expect isTppd will not
     * find it; Gson is unaffected because it reads fields.
     */
    public boolean getTppd() {
        return tppd;
    }

    public void setTppd(boolean tppd) {
        this.tppd = tppd;
    }

    private boolean is_external_cng;

    /**
     * The getter has the same name as its field. Java allows this because fields and methods are
     * in separate namespaces.
     */
    public boolean is_external_cng() {
        return is_external_cng;
    }

    public void setIs_external_cng(boolean is_external_cng) {
        this.is_external_cng = is_external_cng;
    }

    /**
     * Gson maps this field to "is_previous_addon". Code reaches it through isOptedForAddOn and
     * setOptedForAddOn, not an is_prev_addon accessor. It defaults to false.
     */
    @SerializedName("is_previous_addon")
    private boolean is_prev_addon = false;


    public boolean isOptedForAddOn() {
        return is_prev_addon;
    }

    public void setOptedForAddOn(boolean is_prev_addon) {
        this.is_prev_addon = is_prev_addon;
    }

    /**
     * A narrow merge that copies only the CNG flag, the external kit value and the no-claim bonus
     * rate from bd. It returns without change when bd is null. Private fields of bd can be read
     * directly because they belong to the same class.
     */
    public void mapCarDetail(VehicleDetails bd) {
        if (bd == null) return;
        is_external_cng = bd.is_external_cng;
        external_kit_value = bd.external_kit_value;
        no_claim_bonus_rate = bd.no_claim_bonus_rate;
    }


    public int getCarrying_capacity() {
        return carrying_capacity;
    }

    public void setCarrying_capacity(int carrying_capacity) {
        this.carrying_capacity = carrying_capacity;
    }

    /**
     * An int that defaults to 0 when not set. updateDetailsFromQuotationCar copies it, and the
     * Parcel carries it with writeInt.
     */
    private int carrying_capacity = 0;


    public String getGvw_range() {
        return gvw_range;
    }

    public void setGvw_range(String gvw_range) {
        this.gvw_range = gvw_range;
    }

    /**
     * Held as text, as is gross_vehicle_weight below. No numeric parsing happens here.
     */
    private String gvw_range;

    public String getGross_vehicle_weight() {
        return gross_vehicle_weight;
    }

    public void setGross_vehicle_weight(String gross_vehicle_weight) {
        this.gross_vehicle_weight = gross_vehicle_weight;
    }

    private String gross_vehicle_weight;

    /**
     * used_for goes through Gson and Parcel but is not copied by either merge method.
     */
    private String used_for;

    public String getUsed_for() {
        return used_for;
    }

    public void setUsed_for(String used_for) {
        this.used_for = used_for;
    }


    private boolean is_used_vehicle;

    public boolean is_used_vehicle() {
        return is_used_vehicle;
    }

    public void setIs_used_vehicle(boolean is_used_vehicle) {
        this.is_used_vehicle = is_used_vehicle;
    }

    private String owner_driver_not_opt_reason;

    public boolean isIs_paid_driver_applicable() {
        return is_paid_driver_applicable;
    }

    public void setIs_paid_driver_applicable(boolean is_paid_driver_applicable) {
        this.is_paid_driver_applicable = is_paid_driver_applicable;
    }

    /**
     * The explicit false matches Java's default for boolean. The initializer still runs when Gson
     * builds the object through the no-arg constructor.
     */
    private boolean is_paid_driver_applicable =false;

    /**
     * Crew counts are strings, not numbers, and pass through unparsed to JSON and Parcel.
     */
    private String number_of_coolies;

    public String getNumber_of_coolies() {
        return number_of_coolies;
    }

    public void setNumber_of_coolies(String number_of_coolies) {
        this.number_of_coolies = number_of_coolies;
    }

    public String getNumber_of_cleaners() {
        return number_of_cleaners;
    }

    public void setNumber_of_cleaners(String number_of_cleaners) {
        this.number_of_cleaners = number_of_cleaners;
    }

    private String number_of_cleaners;

    public boolean isIs_previous_claim() {
        return is_previous_claim;
    }

    public void setIs_previous_claim(boolean is_previous_claim) {
        this.is_previous_claim = is_previous_claim;
    }

    private boolean is_previous_claim;

    public int getPrev_ncb() {
        return prev_ncb;
    }

    public void setPrev_ncb(int prev_ncb) {
        this.prev_ncb = prev_ncb;
    }

    /**
     * Gson maps this field to "previous_ncb". A missing key leaves 0 because the field is a
     * primitive int.
     */
    @SerializedName("previous_ncb")
    private int prev_ncb;

    /**
     * Gson maps this field to "is_previous_policy_cng". The accessors use the shortened Java name.
     */
    @SerializedName("is_previous_policy_cng")
    private boolean is_prev_policy_cng = false;

    public boolean isIs_prev_policy_cng() {
        return is_prev_policy_cng;
    }

    public void setIs_prev_policy_cng(boolean is_prev_policy_cng) {
        this.is_prev_policy_cng = is_prev_policy_cng;
    }

    public String getFast_tag_number() {
        return fast_tag_number;
    }

    public void setFast_tag_number(String fast_tag_number) {
        this.fast_tag_number = fast_tag_number;
    }

    /**
     * fast_tag_number is written to Gson and Parcel, but updateDetailsFromQuotationCar does not
     * copy it.
     */
    private String fast_tag_number;

    /**
     * transient keeps these two ints out of Java serialization and, by Gson's default exclusion,
     * out of JSON. They still travel through the Parcel, near the end of writeToParcel. Only
     * setters exist, so reading them back happens only inside this class.
     */
    private transient int idv_electrical = 0;
    private transient int idv_non_electrical = 0;


    public void setIdv_electrical(int idv_electrical) {
        this.idv_electrical = idv_electrical;
    }

    public void setIdv_non_electrical(int idv_non_electrical) {
        this.idv_non_electrical = idv_non_electrical;
    }

    /**
     * Gson maps this field to "previous_policy_type". The default "" holds when the key is absent.
     */
    @SerializedName("previous_policy_type")
    private String prev_policy_type = "";

    public String getPrev_policy_type() {
        return prev_policy_type;
    }

    public void setPrev_policy_type(String prev_policy_type) {
        this.prev_policy_type = prev_policy_type;
    }

    public String getOwner_driver_not_opt_reason() {
        return owner_driver_not_opt_reason;
    }

    public void setOwner_driver_not_opt_reason(String owner_driver_not_opt_reason) {
        this.owner_driver_not_opt_reason = owner_driver_not_opt_reason;
    }

    public boolean isAddonConfirmation() {
        return addon_confirmation;
    }

    public void setAddonConfirmation(boolean addon_confirmation) {
        this.addon_confirmation = addon_confirmation;
    }

    private boolean addon_confirmation;

    /**
     * The field is a primitive int, so the getter boxes it and never returns null. The setter
     * unboxes its argument, so passing null throws NullPointerException.
     */
    public Integer getPrev_idv() {
        return prev_idv;
    }

    public void setPrev_idv(Integer prev_idv) {
        this.prev_idv = prev_idv;
    }

    /**
     * Gson maps this field to "previous_idv". A missing key gives 0.
     */
    @SerializedName("previous_idv")
    private int prev_idv;

    /**
     * A wide merge from another instance, which overwrites most fields of this one and returns
     * early when the argument is null. It does not copy body_type, registration_no, cover_type,
     * engine_no, chasis_no, idv, the financer fields, is_car_on_loan, used_for, fast_tag_number or
     * the two transient IDV fields, so those keep this object's values. Reference values such as
     * strings are shared, not cloned.
     */
    public void updateDetailsFromQuotationCar(VehicleDetails vehicleDetails) {
        if (vehicleDetails == null)
            return;
        imt_34 = vehicleDetails.imt_34;
        is_previous_claim = vehicleDetails.is_previous_claim;
        prev_ncb = vehicleDetails.prev_ncb;
        prev_idv = vehicleDetails.prev_idv;
        prev_policy_type = vehicleDetails.prev_policy_type;
        carrying_capacity = vehicleDetails.carrying_capacity;
        zone = vehicleDetails.zone;
        manufacture_year = vehicleDetails.manufacture_year;
        seating_capacity = vehicleDetails.seating_capacity;
        gross_vehicle_weight = vehicleDetails.gross_vehicle_weight;
        cubic_capacity = vehicleDetails.cubic_capacity;
        rto_id = vehicleDetails.rto_id;
        registration_date = vehicleDetails.registration_date;
        car_submodel = vehicleDetails.car_submodel;
        fuel_type = vehicleDetails.fuel_type;
        car_model = vehicleDetails.car_model;
        car_make = vehicleDetails.car_make;
        sub_category = vehicleDetails.sub_category;
        category = vehicleDetails.category;
        car_type = vehicleDetails.car_type;

        passenger_cover = vehicleDetails.passenger_cover;
        is_used_vehicle = vehicleDetails.is_used_vehicle;

        owner_driver_not_opt_reason = vehicleDetails.owner_driver_not_opt_reason;
        imt_23 = vehicleDetails.imt_23;
        external_kit_value = vehicleDetails.external_kit_value;
        is_external_cng = vehicleDetails.is_external_cng;
        is_prev_addon = vehicleDetails.is_prev_addon;
        tppd = vehicleDetails.tppd;
        rto_name = vehicleDetails.rto_name;
        rto_state = vehicleDetails.rto_state;
        age = vehicleDetails.age;
        is_owner_driver_applicable = vehicleDetails.is_owner_driver_applicable;
        gvw_range = vehicleDetails.gvw_range;
        no_claim_bonus_rate = vehicleDetails.no_claim_bonus_rate;
        is_paid_driver_applicable = vehicleDetails.is_paid_driver_applicable;
        number_of_coolies = vehicleDetails.number_of_coolies;
        number_of_cleaners = vehicleDetails.number_of_cleaners;
        is_prev_policy_cng = vehicleDetails.is_prev_policy_cng;
        addon_confirmation = vehicleDetails.addon_confirmation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.is_used_vehicle ? 1 : 0));
        dest.writeInt(this.age);
        dest.writeString(this.car_type);
        dest.writeString(this.category);
        dest.writeString(this.sub_category);
        dest.writeString(this.car_make);
        dest.writeString(this.car_model);
        dest.writeString(this.fuel_type);
        dest.writeString(this.car_submodel);
        dest.writeString(this.registration_date);
        dest.writeString(this.registration_no);
        dest.writeString(this.rto_id);
        dest.writeString(this.rto_name);
        dest.writeString(this.rto_state);
        dest.writeString(this.cubic_capacity);
        dest.writeString(this.gross_vehicle_weight);
        dest.writeString(this.seating_capacity);
        dest.writeString(this.manufacture_year);
        dest.writeString(this.engine_no);
        dest.writeString(this.chasis_no);
        dest.writeString(this.zone);
        dest.writeString(this.gvw_range);
        dest.writeInt(this.carrying_capacity);
        dest.writeByte((byte) (this.is_external_cng ? 1 : 0));
        dest.writeDouble(this.external_kit_value);
        // writeStringList takes null as well as a list. A null list is written as length -1 and
        // read back as null, and an empty list comes back as a new empty list.
        dest.writeStringList(this.cover_type);
        dest.writeDouble(this.idv);
        dest.writeDouble(this.passenger_cover);
        dest.writeString(this.no_claim_bonus_rate);
        dest.writeByte((byte) (this.imt_23 ? 1 : 0));
        dest.writeByte((byte) (this.imt_34 ? 1 : 0));
        dest.writeByte((byte) (this.is_owner_driver_applicable ? 1 : 0));
        dest.writeString(this.financer_name);
        dest.writeString(this.financer_code);
        dest.writeString(this.financer_address);
        dest.writeByte((byte) (this.is_car_on_loan ? 1 : 0));
        dest.writeByte((byte) (this.tppd ? 1 : 0));
        dest.writeByte((byte) (this.is_prev_addon ? 1 : 0));
        dest.writeString(this.used_for);
        dest.writeString(this.body_type);
        dest.writeByte((byte) (this.is_paid_driver_applicable ? 1 : 0));
        dest.writeString(this.number_of_cleaners);
        dest.writeString(this.number_of_coolies);
        dest.writeByte((byte) (this.is_prev_policy_cng ? 1 : 0));
        dest.writeString(this.owner_driver_not_opt_reason);
        dest.writeString(this.fast_tag_number);
        // These transient values survive a Parcel trip even though Gson and Java serialization
        // drop them.
        dest.writeInt(this.idv_electrical);
        dest.writeInt(this.idv_non_electrical);
        dest.writeString(this.prev_policy_type);
        // prev_idv and prev_ncb are written as ints, then is_previous_claim and addon_confirmation
        // as bytes. The reader must end with the same four reads in this order.
        dest.writeInt(this.prev_idv);
        dest.writeInt(this.prev_ncb);
        dest.writeByte((byte) (this.is_previous_claim ? 1 : 0));
        dest.writeByte((byte) (this.addon_confirmation ? 1 : 0));
    }

    /**
     * Gson uses this no-arg constructor when present, so the field initializers (empty strings,
     * empty list, zeros, false) run before JSON values are applied.
     */
    public VehicleDetails() {
    }

    /**
     * Restores fields in the order writeToParcel wrote them. For example, the first read is the
     * is_used_vehicle byte and the second the age int, matching the first two writes. Any new
     * field needs a write and a read at the same position in both methods.
     */
    protected VehicleDetails(Parcel in) {
        this.is_used_vehicle = in.readByte() != 0;
        this.age = in.readInt();
        this.car_type = in.readString();
        this.category = in.readString();
        this.sub_category = in.readString();
        this.car_make = in.readString();
        this.car_model = in.readString();
        this.fuel_type = in.readString();
        this.car_submodel = in.readString();
        this.registration_date = in.readString();
        this.registration_no = in.readString();
        this.rto_id = in.readString();
        this.rto_name = in.readString();
        this.rto_state = in.readString();
        this.cubic_capacity = in.readString();
        this.gross_vehicle_weight = in.readString();
        this.seating_capacity = in.readString();
        this.manufacture_year = in.readString();
        this.engine_no = in.readString();
        this.chasis_no = in.readString();
        this.zone = in.readString();
        this.gvw_range = in.readString();
        this.carrying_capacity = in.readInt();
        this.is_external_cng = in.readByte() != 0;
        this.external_kit_value = in.readDouble();
        // Builds a new ArrayList from the Parcel, or null if a null list was written. So after the
        // trip this field may be null even though it starts as an empty list in a new object.
        this.cover_type = in.createStringArrayList();
        this.idv = in.readDouble();
        this.passenger_cover = in.readDouble();
        this.no_claim_bonus_rate = in.readString();
        this.imt_23 = in.readByte() != 0;
        this.imt_34 = in.readByte() != 0;
        this.is_owner_driver_applicable = in.readByte() != 0;
        this.financer_name = in.readString();
        this.financer_code = in.readString();
        this.financer_address = in.readString();
        this.is_car_on_loan = in.readByte() != 0;
        this.tppd = in.readByte() != 0;
        this.is_prev_addon = in.readByte() != 0;
        this.used_for = in.readString();
        this.body_type = in.readString();
        this.is_paid_driver_applicable = in.readByte() != 0;
        this.number_of_cleaners = in.readString();
        this.number_of_coolies = in.readString();
        this.is_prev_policy_cng = in.readByte() != 0;
        this.owner_driver_not_opt_reason = in.readString();
        this.fast_tag_number = in.readString();
        this.idv_electrical = in.readInt();
        this.idv_non_electrical = in.readInt();
        this.prev_policy_type = in.readString();
        this.prev_idv = in.readInt();
        this.prev_ncb = in.readInt();
        this.is_previous_claim = in.readByte() != 0;
        this.addon_confirmation = in.readByte() != 0;
    }

    /**
     * Android finds this static field by reflection to rebuild instances. It must stay public,
     * static, final and named CREATOR. createFromParcel delegates to the Parcel constructor, and
     * newArray allocates an array of the given size with null elements.
     */
    public static final Creator<VehicleDetails> CREATOR = new Creator<VehicleDetails>() {
        @Override
        public VehicleDetails createFromParcel(Parcel source) {
            return new VehicleDetails(source);
        }

        @Override
        public VehicleDetails[] newArray(int size) {
            return new VehicleDetails[size];
        }
    };
}
