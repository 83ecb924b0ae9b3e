package in.drarovia.quickinsure.model.vehicleinfo;

import fa.a_2;
import fa.c_2;

import java.util.ArrayList;

/**
 * Vehicle lookup result. exShowroom and carrying_capacity are strings, while gvw, seatingCapacity
 * and cubicCapacity are boxed Integers. Any boxed field can be null. Unboxing a null Integer or
 * Boolean into an int or boolean throws NullPointerException.
 */
public class VehicleDetailsResponse {

    @a_2
    @c_2("submodel")
    private String submodel;
    @a_2
    @c_2("ex_showroom")
    private String exShowroom;
    @a_2
    @c_2("seating_capacity")
    private Integer seatingCapacity;
    /**
     * vendorCodes is a Boolean that may be null. Test it with Boolean.TRUE.equals rather than by
     * unboxing.
     */
    @a_2
    @c_2("vendor_codes")
    private Boolean vendorCodes;
    @a_2
    @c_2("suggest_make")
    private String suggestMake;
    @a_2
    @c_2("suggest_model")
    private String suggestModel;
    @a_2
    @c_2("state")
    private String state;
    @a_2
    @c_2("gvw")
    private Integer gvw;
    @a_2
    @c_2("vehicle_subtype")
    private String vehicleSubtype;
    @a_2
    @c_2("cubic_capacity")
    private Integer cubicCapacity;
    /**
     * Starts as an empty list, so getAgewiseIdv returns a non-null list until null is passed to
     * setAgewiseIdv.
     */
    @a_2
    @c_2("agewise_idv")
    private ArrayList<AgewiseIdv> agewiseIdv = new ArrayList<AgewiseIdv>();
    @a_2
    @c_2("make")
    private String make;
    @a_2
    @c_2("segment_type")
    private String segmentType;
    @a_2
    @c_2("vehicle_type")
    private String vehicleType;
    @a_2
    @c_2("model")
    private String model;
    @a_2
    @c_2("fuel_type")
    private String fuelType;
    @a_2
    @c_2("carrying_capacity")
    private String carrying_capacity;
    @a_2
    @c_2("sub_category")
    private String subCategory;
    @a_2
    @c_2("suggest_submodel")
    private String suggestSubmodel;

    /**
     * Returns the held list itself, so any change the caller makes to it alters this response.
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
