/*
 * Holds one travel insurance plan offered in a quotation: vendor and plan identity, trip span,
 * premiums, payment options and reward points, plus an int viewType and a boolean deal flag. It
 * has no logic beyond plain accessors, which store and return values as given. Premium figures are
 * floats and reward_point a double, while amount, days and most identifiers are strings. The int
 * constructor builds an instance carrying only a viewType, and the no-arg constructor serves
 * reflective creation.
 */
package in.drarovia.quickinsure.model.travel;

import in.drarovia.quickinsure.v2.models.common.PaymentOption;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelQuotationPlanResponse implements Serializable {
    /**
     * Kept as strings exactly as received; nothing here parses or checks them, so amount, days and
     * quote_count can hold any text.
     */
    private String currency, vendor_name, vendor_ref_id, days, from, to, amount, exception_details, transaction_number, insurance, quote_count;
    private String vendor_logo, product_code, plan_code, plan, region, travel_region_master_id, quote_version, type, cover, deleted_at, plan_name;
    private String ref_id, quote_number;
    /**
     * Starts as an empty list under either constructor, so getAges returns non-null unless setAges
     * or the JSON stores null.
     */
    private ArrayList<String> ages = new ArrayList<>();
    /**
     * Primitive floats default to 0 when a response leaves them out, so a 0 premium cannot be told
     * apart from an absent one.
     */
    private float total_premium, basic_premium, service_tax;
    /**
     * Stays 0 for instances made by the no-arg constructor and never passed to setViewType.
     */
    private int viewType;
    /**
     * Defaults to true through the field initializer, which runs for both constructors;
     * setDealShowStatus is the only other writer in this class.
     */
    private boolean isDealShowStatus = true;
    /**
     * Unlike ages, this list has no initializer, so getPaymentOptions returns null until it is
     * set.
     */
    private ArrayList<PaymentOption> payment_options;
    /**
     * A double, unlike the float premiums; defaults to 0 when absent.
     */
    private double reward_point;

    /**
     * A no-arg constructor lets reflective builders such as Gson call it and so run the field
     * initializers. Without one, Gson allocates instances without running them, leaving ages null
     * and isDealShowStatus false.
     */
    public TravelQuotationPlanResponse() {

    }

    public ArrayList<String> getAges() {
        return ages;
    }

    public String getAmount() {
        return amount;
    }

    public float getBasic_premium() {
        return basic_premium;
    }

    public String getCover() {
        return cover;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDays() {
        return days;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getException_details() {
        return exception_details;
    }

    public String getFrom() {
        return from;
    }

    public String getInsurance() {
        return insurance;
    }

    /**
     * The getter and setter use camelCase names, while the field, and so the JSON key Gson binds
     * by default, stays payment_options.
     */
    public ArrayList<PaymentOption> getPaymentOptions() {
        return payment_options;
    }

    public String getPlan() {
        return plan;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getQuote_count() {
        return quote_count;
    }

    public String getQuote_number() {
        return quote_number;
    }

    public String getQuote_version() {
        return quote_version;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRegion() {
        return region;
    }

    public double getReward_point() {
        return reward_point;
    }

    public float getService_tax() {
        return service_tax;
    }

    public String getTo() {
        return to;
    }

    public float getTotal_premium() {
        return total_premium;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public String getTravel_region_master_id() {
        return travel_region_master_id;
    }

    public String getType() {
        return type;
    }

    public String getVendor_logo() {
        return vendor_logo;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public String getVendor_ref_id() {
        return vendor_ref_id;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isDealShowStatus() {
        return isDealShowStatus;
    }

    public void setAges(ArrayList<String> ages) {
        this.ages = ages;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBasic_premium(float basic_premium) {
        this.basic_premium = basic_premium;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDealShowStatus(boolean dealShowStatus) {
        isDealShowStatus = dealShowStatus;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setException_details(String exception_details) {
        this.exception_details = exception_details;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setPaymentOptions(ArrayList<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setQuote_count(String quote_count) {
        this.quote_count = quote_count;
    }

    public void setQuote_number(String quote_number) {
        this.quote_number = quote_number;
    }

    public void setQuote_version(String quote_version) {
        this.quote_version = quote_version;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReward_point(double reward_point) {
        this.reward_point = reward_point;
    }

    public void setService_tax(float service_tax) {
        this.service_tax = service_tax;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTotal_premium(float total_premium) {
        this.total_premium = total_premium;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public void setTravel_region_master_id(String travel_region_master_id) {
        this.travel_region_master_id = travel_region_master_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor_logo(String vendor_logo) {
        this.vendor_logo = vendor_logo;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public void setVendor_ref_id(String vendor_ref_id) {
        this.vendor_ref_id = vendor_ref_id;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Sets only viewType; ages still starts empty and isDealShowStatus true, while every other
     * field stays null or 0, so such an instance carries no plan data.
     */
    public TravelQuotationPlanResponse(int viewType) {
        this.viewType = viewType;
    }
}
