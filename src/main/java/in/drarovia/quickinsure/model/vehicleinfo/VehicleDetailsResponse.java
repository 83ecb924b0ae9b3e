/*
 * Gson model of a vehicle-details response: @SerializedName maps each field from a snake_case JSON
 * key, and @Expose keeps the field included when Gson is built to skip unannotated fields. Numbers
 * such as seating capacity, GVW and cubic capacity are boxed Integers, so keys missing from the
 * JSON leave them null rather than zero. The agewise_idv array becomes AgewiseIdv entries, each
 * pairing an age with an IDV string. The getters and setters only read and replace fields, with no
 * checks.
 */
package in.drarovia.quickinsure.model.vehicleinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VehicleDetailsResponse {

    @Expose
    @SerializedName("submodel")
    private String submodel;
    /**
     * Held as a String, so the ex-showroom figure must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("ex_showroom")
    private String exShowroom;
    @Expose
    @SerializedName("seating_capacity")
    private Integer seatingCapacity;
    /**
     * Read as a JSON boolean under vendor_codes; no VendorCode list is stored in this class.
     */
    @Expose
    @SerializedName("vendor_codes")
    private Boolean vendorCodes;
    @Expose
    @SerializedName("suggest_make")
    private String suggestMake;
    @Expose
    @SerializedName("suggest_model")
    private String suggestModel;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * Boxed, so an absent gvw stays null; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("gvw")
    private Integer gvw;
    @Expose
    @SerializedName("vehicle_subtype")
    private String vehicleSubtype;
    @Expose
    @SerializedName("cubic_capacity")
    private Integer cubicCapacity;
    /**
     * Starts as an empty list, which Gson keeps when the key is absent, because the class has an
     * implicit no-argument constructor that runs this initializer; a JSON array replaces it.
     */
    @Expose
    @SerializedName("agewise_idv")
    private ArrayList<AgewiseIdv> agewiseIdv = new ArrayList<AgewiseIdv>();
    @Expose
    @SerializedName("make")
    private String make;
    @Expose
    @SerializedName("segment_type")
    private String segmentType;
    @Expose
    @SerializedName("vehicle_type")
    private String vehicleType;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("fuel_type")
    private String fuelType;
    /**
     * The Java name keeps the snake_case form, and its accessors follow it as getCarrying_capacity
     * and setCarrying_capacity; it is a String, not an Integer like the other capacities.
     */
    @Expose
    @SerializedName("carrying_capacity")
    private String carrying_capacity;
    @Expose
    @SerializedName("sub_category")
    private String subCategory;
    @Expose
    @SerializedName("suggest_submodel")
    private String suggestSubmodel;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * response.
     */
    public ArrayList<AgewiseIdv> getAgewiseIdv() {
        return agewiseIdv;
    }

    public String getCarrying_capacity() {
        return carrying_capacity;
    }

    public Integer getCubicCapacity() {
        return cubicCapacity;
    }

    public String getExShowroom() {
        return exShowroom;
    }

    public String getFuelType() {
        return fuelType;
    }

    public Integer getGvw() {
        return gvw;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public Integer getSeatingCapacity() {
        return seatingCapacity;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public String getState() {
        return state;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubmodel() {
        return submodel;
    }

    public String getSuggestMake() {
        return suggestMake;
    }

    public String getSuggestModel() {
        return suggestModel;
    }

    public String getSuggestSubmodel() {
        return suggestSubmodel;
    }

    public String getVehicleSubtype() {
        return vehicleSubtype;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public Boolean getVendorCodes() {
        return vendorCodes;
    }

    /**
     * Replaces the list reference outright; passing null makes getAgewiseIdv return null.
     */
    public void setAgewiseIdv(ArrayList<AgewiseIdv> agewiseIdv) {
        this.agewiseIdv = agewiseIdv;
    }

    public void setCarrying_capacity(String carrying_capacity) {
        this.carrying_capacity = carrying_capacity;
    }

    public void setCubicCapacity(Integer cubicCapacity) {
        this.cubicCapacity = cubicCapacity;
    }

    public void setExShowroom(String exShowroom) {
        this.exShowroom = exShowroom;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setGvw(Integer gvw) {
        this.gvw = gvw;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSeatingCapacity(Integer seatingCapacity) {
        this.seatingCapacity = seatingCapacity;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubmodel(String submodel) {
        this.submodel = submodel;
    }

    public void setSuggestMake(String suggestMake) {
        this.suggestMake = suggestMake;
    }

    public void setSuggestModel(String suggestModel) {
        this.suggestModel = suggestModel;
    }

    public void setSuggestSubmodel(String suggestSubmodel) {
        this.suggestSubmodel = suggestSubmodel;
    }

    public void setVehicleSubtype(String vehicleSubtype) {
        this.vehicleSubtype = vehicleSubtype;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVendorCodes(Boolean vendorCodes) {
        this.vendorCodes = vendorCodes;
    }

}
