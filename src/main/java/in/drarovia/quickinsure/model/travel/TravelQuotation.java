/*
 * Holds a new travel quotation as a Gson-mapped, Serializable bean: the ages_hash key binds to a
 * TravelAgeHash object and customer_attributes to a nested CustomerAttributes. Birth, start and
 * end dates are stored as yyyy-MM-dd, converted from dd-MMM-yyyy by the setters and back by the
 * getters, while Gson reads the fields directly. The setters for customer name and mobile write
 * each value twice, once at top level and once inside the nested attributes, so both JSON places
 * carry it.
 */
package in.drarovia.quickinsure.model.travel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.util3.DateUtilsKt;

public class TravelQuotation implements Serializable {
    private String travel_type, individual, customer_mobile, customer_name, medium, source;
    private String start_at, ends_at, travel_days, birth_date, senior, campaign;
    /**
     * An int here, so a missing JSON value or an unset field reads as 0, not null.
     */
    private int sum_insured;
    private ArrayList<String> destination, destination_codes;
    @SerializedName("ages_hash")
    private TravelAgeHash travelAgeHash;
    private ArrayList<String> traveller_ages;
    @SerializedName("customer_attributes")
    private CustomerAttributes customerAttributes;

    public String getBirth_date() {
        return DateUtilsKt.convertDateFormat(birth_date, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public String getCampaign() {
        return campaign;
    }

    public CustomerAttributes getCustomerAttributes() {
        return customerAttributes;
    }

    public String getCustomerMobile() {
        return customer_mobile;
    }

    public String getCustomerName() {
        return customer_name;
    }

    public ArrayList<String> getDestination() {
        return destination;
    }

    public ArrayList<String> getDestination_codes() {
        return destination_codes;
    }

    /**
     * Converts with plain convertDateFormat and no fallback pattern; getStart_at and getBirth_date
     * do the same.
     */
    public String getEnds_at() {
        return DateUtilsKt.convertDateFormat(ends_at, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public String getIndividual() {
        return individual;
    }

    public String getMedium() {
        return medium;
    }

    public String getSenior() {
        return senior;
    }

    public String getSource() {
        return source;
    }

    public String getStart_at() {
        return DateUtilsKt.convertDateFormat(start_at, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public int getSum_insured() {
        return sum_insured;
    }

    public TravelAgeHash getTravelAgeHash() {
        return travelAgeHash;
    }

    public String getTravel_days() {
        return travel_days;
    }

    public String getTravel_type() {
        return travel_type;
    }

    public ArrayList<String> getTraveller_ages() {
        return traveller_ages;
    }

    /**
     * Same dd-MMM-yyyy to yyyy-MM-dd conversion as the start and end date setters.
     */
    public void setBirth_date(String birth_date) {
        this.birth_date = DateUtilsKt.convertDateFormat(birth_date, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    /**
     * Replaces the nested object wholesale. A name or mobile set earlier through setCustomerName
     * or setCustomerMobile then stays only in the top-level field, so call this before those
     * setters if both places should hold the value.
     */
    public void setCustomerAttributes(CustomerAttributes customerAttributes) {
        this.customerAttributes = customerAttributes;
    }

    /**
     * Creates an empty CustomerAttributes on first use so the mobile can be copied into it,
     * keeping customer_attributes and customer_mobile in step.
     */
    public void setCustomerMobile(String customer_mobile) {
        if (customerAttributes == null) customerAttributes = new CustomerAttributes();
        customerAttributes.setMobile(customer_mobile);
        this.customer_mobile = customer_mobile;
    }

    /**
     * Same lazy creation as setCustomerMobile; once the nested object exists, both setters write
     * into it.
     */
    public void setCustomerName(String customer_name) {
        if (customerAttributes == null) customerAttributes = new CustomerAttributes();
        customerAttributes.setCustomer_name(customer_name);
        this.customer_name = customer_name;
    }

    public void setDestination(ArrayList<String> destination) {
        this.destination = destination;
    }

    public void setDestination_codes(ArrayList<String> destination_codes) {
        this.destination_codes = destination_codes;
    }

    /**
     * Takes dd-MMM-yyyy and stores yyyy-MM-dd, the form getEnds_at converts back from.
     */
    public void setEnds_at(String ends_at) {
        this.ends_at = DateUtilsKt.convertDateFormat(ends_at, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setSenior(String senior) {
        this.senior = senior;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStart_at(String start_at) {
        this.start_at = DateUtilsKt.convertDateFormat(start_at, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setSum_insured(int sum_insured) {
        this.sum_insured = sum_insured;
    }

    public void setTravelAgeHash(TravelAgeHash travelAgeHash) {
        this.travelAgeHash = travelAgeHash;
    }

    public void setTravel_days(String travel_days) {
        this.travel_days = travel_days;
    }

    public void setTravel_type(String travel_type) {
        this.travel_type = travel_type;
    }

    public void setTraveller_ages(ArrayList<String> traveller_ages) {
        this.traveller_ages = traveller_ages;
    }
}
