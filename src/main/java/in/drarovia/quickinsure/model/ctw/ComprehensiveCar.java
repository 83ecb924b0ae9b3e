/*
 * Holds one car's details for a comprehensive policy. The object is filled in one of three ways:
 * through its setters, by copying from a VehicleDetails in updateDetailsFromQuotationCar, or by
 * Gson, where three fields are mapped to differently named JSON keys. It is Parcelable, so it can
 * be passed between Android components. writeToParcel and the Parcel constructor must read and
 * write the same fields in the same order and with the same types. manufacture_year is boxed so
 * that it can be absent, and it travels through a parcel as -1 when null.
 */
package in.drarovia.quickinsure.model.ctw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.VehicleDetails;

public class ComprehensiveCar implements Parcelable{

    /**
     * Boxed so that null can mean no year; in a parcel null becomes -1, and any value of 0 or
     * below reads back as null.
     */
    private Integer manufacture_year;
    private String car_make;
    private String car_model;
    private String car_submodel;
    private int cubic_capacity;
    private int seating_capacity;
    /**
     * Gson reads and writes this field under the JSON key "registration_number"; the next two
     * annotated fields work the same way for engine and chassis numbers.
     */
    @SerializedName("registration_number")
    private String registration_no;
    private String registration_date;
    @SerializedName("engine_number")
    private String engine_no;
    @SerializedName("chassis_number")
    private String chasis_no;
    private String car_type;
    private String category;
    private String sub_category;
    private String fuel_type;
    private int gross_vehicle_weight;
    private String rto_id;
    private boolean is_used_vehicle;
    private String financer_name;
    private String financer_code;
    private String financer_address;
    private String used_for;
    private boolean is_car_on_loan;
    /**
     * Starts as "" rather than null, so a freshly constructed object returns "" from getBody_type;
     * a parcel that carried null still restores null.
     */
    private String body_type="";
    private String fast_tag_number;


    /**
     * Because a no-argument constructor exists, Gson builds objects through it, so the "" default
     * for body_type is in place before JSON values are applied.
     */
    public ComprehensiveCar(){}


    public String getCar_make() {
        return car_make;
    }

    public String getCategory() {
        return category;
    }

    public String getBody_type() {
        return body_type;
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

    public String getChasis_no() {
        return chasis_no;
    }

    public int getCubic_capacity() {
        return cubic_capacity;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public String getFinancer_address() {
        return financer_address;
    }

    public String getFinancer_code() {
        return financer_code;
    }

    public String getFinancer_name() {
        return financer_name;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public int getGross_vehicle_weight() {
        return gross_vehicle_weight;
    }

    public Integer getManufacture_year() {
        return manufacture_year;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public String getRto_id() {
        return rto_id;
    }

    public int getSeating_capacity() {
        return seating_capacity;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getUsed_for() {
        return used_for;
    }

    public boolean is_used_vehicle() {
        return is_used_vehicle;
    }

    public boolean isIs_car_on_loan() {
        return is_car_on_loan;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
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

    public void setChasis_no(String chasis_no) {
        this.chasis_no = chasis_no;
    }

    public void setCubic_capacity(int cubic_capacity) {
        this.cubic_capacity = cubic_capacity;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public void setFinancer_address(String financer_address) {
        this.financer_address = financer_address;
    }

    public void setFinancer_code(String financer_code) {
        this.financer_code = financer_code;
    }

    public void setFinancer_name(String financer_name) {
        this.financer_name = financer_name;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public void setGross_vehicle_weight(int gross_vehicle_weight) {
        this.gross_vehicle_weight = gross_vehicle_weight;
    }

    public void setManufacture_year(Integer manufacture_year) {
        this.manufacture_year = manufacture_year;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public void setRto_id(String rto_id) {
        this.rto_id = rto_id;
    }

    public void setSeating_capacity(int seating_capacity) {
        this.seating_capacity = seating_capacity;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setUsed_for(String used_for) {
        this.used_for = used_for;
    }

    public void setIs_car_on_loan(boolean is_car_on_loan) {
        this.is_car_on_loan = is_car_on_loan;
    }

    public void setIs_used_vehicle(boolean is_used_vehicle) {
        this.is_used_vehicle = is_used_vehicle;
    }

    public String getFast_tag_number() {
        return fast_tag_number;
    }

    public void setFast_tag_number(String fast_tag_number) {
        this.fast_tag_number = fast_tag_number;
    }

    /**
     * Copies the vehicle fields a quotation's VehicleDetails carries; a null argument leaves this
     * object untouched. The four numeric values arrive as strings and are parsed one by one, each
     * in its own try block. A blank, null or non-numeric value therefore leaves only that field at
     * its previous value, while the rest still copy. Registration and engine numbers, the financer
     * and loan fields, used_for, body_type and fast_tag_number are never touched here.
     */
    public void updateDetailsFromQuotationCar(VehicleDetails vehicle) {
        if (vehicle == null) return;
        try {
            // For example, "2018" sets 2018, while "" or null makes Integer.parseInt throw and is
            // swallowed, so a new object keeps a null year.
            this.manufacture_year = Integer.parseInt(vehicle.getManufacture_year());
        } catch (Exception e) {
        }

        try {
            this.seating_capacity = Integer.parseInt(vehicle.getSeating_capacity());
        } catch (Exception e) {
        }

        try {
            this.gross_vehicle_weight = Integer.parseInt(vehicle.getGross_vehicle_weight());
        } catch (Exception ex) {
        }
        try {
            this.cubic_capacity = Integer.parseInt(vehicle.getCubic_capacity());
        } catch (Exception ex) {
        }

        // Unlike the numbers, these are plain assignments, so a null in the source overwrites any
        // value already held here.
        this.rto_id = vehicle.getRto_id();
        this.registration_date = vehicle.getRegistration_date();
        this.car_submodel = vehicle.getCar_submodel();
        this.fuel_type  = vehicle.getFuel_type();
        this.car_model = vehicle.getCar_model();
        this.car_make = vehicle.getCar_make();
        this.sub_category = vehicle.getSub_category();
        this.category = vehicle.getCategory();
        this.car_type = vehicle.getCar_type();
        this.is_used_vehicle = vehicle.is_used_vehicle();
    }

    /**
     * Android finds this static field by name when it rebuilds a ComprehensiveCar from a Parcel;
     * it delegates to the protected Parcel constructor.
     */
    public static final Creator<ComprehensiveCar> CREATOR = new Creator<ComprehensiveCar>() {
        @Override
        public ComprehensiveCar createFromParcel(Parcel in) {
            return new ComprehensiveCar(in);
        }

        @Override
        public ComprehensiveCar[] newArray(int size) {
            return new ComprehensiveCar[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt needs a primitive, and unboxing null would throw, so null is sent as -1. The
        // reader maps every value of 0 or below back to null, so a year of 0 does not survive the
        // round trip.
        dest.writeInt(this.manufacture_year == null ? -1 : this.manufacture_year);
        dest.writeString(this.car_make);
        dest.writeString(this.car_model);
        dest.writeString(this.car_submodel);
        dest.writeInt(this.cubic_capacity);
        dest.writeInt(this.seating_capacity);
        dest.writeString(this.registration_no);
        dest.writeString(this.registration_date);
        dest.writeString(this.engine_no);
        dest.writeString(this.chasis_no);
        dest.writeString(this.car_type);
        dest.writeString(this.category);
        dest.writeString(this.sub_category);
        dest.writeString(this.fuel_type);
        dest.writeInt(this.gross_vehicle_weight);
        dest.writeString(this.rto_id);
        // Booleans go as a single byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.is_used_vehicle ? 1 : 0));
        dest.writeString(this.financer_name);
        dest.writeString(this.financer_code);
        dest.writeString(this.financer_address);
        dest.writeString(this.used_for);
        dest.writeByte((byte) (this.is_car_on_loan ? 1 : 0));
        dest.writeString(this.body_type);
        dest.writeString(this.fast_tag_number);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * only one of the two methods shifts every later value into the wrong field.
     */
    protected ComprehensiveCar(Parcel in) {
        // The int is autoboxed first, so the check below can replace the -1 written for a missing
        // year with null.
        this.manufacture_year = in.readInt();
        if (this.manufacture_year <= 0)
            this.manufacture_year = null;
        this.car_make = in.readString();
        this.car_model = in.readString();
        this.car_submodel = in.readString();
        this.cubic_capacity = in.readInt();
        this.seating_capacity = in.readInt();
        this.registration_no = in.readString();
        this.registration_date = in.readString();
        this.engine_no = in.readString();
        this.chasis_no = in.readString();
        this.car_type = in.readString();
        this.category = in.readString();
        this.sub_category = in.readString();
        this.fuel_type = in.readString();
        this.gross_vehicle_weight = in.readInt();
        this.rto_id = in.readString();
        this.is_used_vehicle = in.readByte() != 0;
        this.financer_name = in.readString();
        this.financer_code = in.readString();
        this.financer_address = in.readString();
        this.used_for = in.readString();
        this.is_car_on_loan = in.readByte() != 0;
        this.body_type = in.readString();
        this.fast_tag_number = in.readString();
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
