/*
 * Holds a stored travel insurance quotation, with its status, quote count, tax and timestamps, as
 * a Gson-mapped, Serializable bean whose fields keep the JSON names. Birth, start and end dates
 * live in the fields as yyyy-MM-dd. Their setters convert incoming dd-MMM-yyyy text through
 * DateUtilsKt, and the matching getters convert back for display. Gson reads and writes the fields
 * directly, so JSON sees the stored yyyy-MM-dd form, while code going through the accessors sees
 * dd-MMM-yyyy. Numbers such as sum_insured and travel_days are kept as strings.
 */
package in.drarovia.quickinsure.model.travel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.util3.DateUtilsKt;

public class TravelEditQuotation implements Serializable {
    /**
     * Only birth_date, start_at and ends_at are converted on access; the rest in this list are
     * returned and stored exactly as given.
     */
    private String status, insurance_id, travel_days, medium, source, sum_insured, birth_date, individual, quote_count, ends_at, customer_mobile, start_at, senior;
    private String customer_name, travel_type, campaign, service_tax, updated_at, created_at;
    private ArrayList<String> destination, destination_codes, traveller_ages;
    /**
     * Unannotated, so it binds to a JSON key named travelAgeHash, separate from the ages_hash map
     * below.
     */
    private TravelAgeHash travelAgeHash;
    /**
     * The ages_hash object is bound as a plain string-to-string map; the initializer makes a fresh
     * instance start with an empty map.
     */
    @SerializedName("ages_hash")
    private HashMap<String, String> travelAgeHashMap = new HashMap<>();

    /**
     * Converts the stored value from yyyy-MM-dd to dd-MMM-yyyy on every call, so reading never
     * changes the field itself.
     */
    public String getBirth_date() {
        return DateUtilsKt.convertDateFormat(birth_date, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCustomerMobile() {
        return customer_mobile;
    }

    public String getCustomerName() {
        return customer_name;
    }

    private CustomerAttributes customer_attributes;

    public CustomerAttributes getCustomer_attributes() {
        return customer_attributes;
    }

    public ArrayList<String> getDestination() {
        return destination;
    }

    public ArrayList<String> getDestination_codes() {
        return destination_codes;
    }

    /**
     * Uses convertDateWithFallback with dd-MMM-yyyy passed as an additional pattern, unlike
     * getBirth_date, which uses plain convertDateFormat; getStart_at does the same.
     */
    public String getEnds_at() {
        return DateUtilsKt.convertDateWithFallback(ends_at, "yyyy-MM-dd", "dd-MMM-yyyy", "dd-MMM-yyyy");
    }

    public String getIndividual() {
        return individual;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public String getMedium() {
        return medium;
    }

    public String getQuote_count() {
        return quote_count;
    }

    public String getSenior() {
        return senior;
    }

    public String getService_tax() {
        return service_tax;
    }

    public String getSource() {
        return source;
    }

    public String getStart_at() {
        return DateUtilsKt.convertDateWithFallback(start_at, "yyyy-MM-dd", "dd-MMM-yyyy", "dd-MMM-yyyy");
    }

    public String getStatus() {
        return status;
    }

    public String getSum_insured() {
        return sum_insured;
    }

    public TravelAgeHash getTravelAgeHash() {
        return travelAgeHash;
    }

    /**
     * A null map, stored by setTravelAgeHashMap or by a JSON null, is replaced by a new empty map
     * that is kept in the field, so callers never get null and entries they add stay in this
     * object.
     */
    public HashMap<String, String> getTravelAgeHashMap() {
        if (travelAgeHashMap == null) {
            travelAgeHashMap = new HashMap<>();
            return travelAgeHashMap;
        }
        return travelAgeHashMap;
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

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Expects dd-MMM-yyyy and stores yyyy-MM-dd, the form getBirth_date reads; setStart_at and
     * setEnds_at follow the same pairing.
     */
    public void setBirth_date(String birth_date) {
        this.birth_date = DateUtilsKt.convertDateFormat(birth_date, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustomerMobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomerName(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_attributes(CustomerAttributes customer_attributes) {
        this.customer_attributes = customer_attributes;
    }

    public void setDestination(ArrayList<String> destination) {
        this.destination = destination;
    }

    public void setDestination_codes(ArrayList<String> destination_codes) {
        this.destination_codes = destination_codes;
    }

    public void setEnds_at(String ends_at) {
        this.ends_at = DateUtilsKt.convertDateFormat(ends_at, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setQuote_count(String quote_count) {
        this.quote_count = quote_count;
    }

    public void setSenior(String senior) {
        this.senior = senior;
    }

    public void setService_tax(String service_tax) {
        this.service_tax = service_tax;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStart_at(String start_at) {
        this.start_at = DateUtilsKt.convertDateFormat(start_at, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSum_insured(String sum_insured) {
        this.sum_insured = sum_insured;
    }

    public void setTravelAgeHash(TravelAgeHash travelAgeHash) {
        this.travelAgeHash = travelAgeHash;
    }

    /**
     * May store null; getTravelAgeHashMap then swaps in an empty map on its next call.
     */
    public void setTravelAgeHashMap(HashMap<String, String> travelAgeHashMap) {
        this.travelAgeHashMap = travelAgeHashMap;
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

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
