/*
 * Models one entry of a call list, with Gson filling the fields from JSON keys that match the
 * field names, except ckycStatus, which reads kyc_status. Nearly every member is a plain accessor;
 * the only logic is ordering. compareTo orders entries by getLatestDate, which parses
 * f_updated_at, or f_created_at when that is null, on first use and caches the calendar in a
 * transient field that Gson neither reads nor writes. Entries whose date is null sort before
 * entries that have one.
 */
package in.drarovia.quickinsure.model.index;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.pa.RenewalNotice;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import app.util3.DateUtilsKt;

public class CallListResponse implements Comparable<CallListResponse> {

  /**
   * All these values arrive as strings, including premium, sum_insured and the dates, so callers
   * must parse them themselves.
   */
  private String call_id, customer_name, insurance_type, insurance_expiry, is_approved, cover,
          insurance_id, f_insurance_id, campaign, deductible, pincode, occupation, premium,
          countries, car_type, travel_type, car_submodel, sum_insured, quotation_id,
          plan_name, status, f_call_id, rto_name, registration_no, car_make, car_model, f_created_at,
          f_updated_at, prev_policy_expiry;

  /**
   * A travel entry can list several destinations, in contrast to the single countries string.
   */
  private ArrayList<String> destination;

  private String payment_url, inspection_mode, inspection_status, issued_at, h_status, user_name, kyc_url, sum_insured_range, policy_download_url;

  /**
   * The JSON key differs from the field name, so the annotation is needed for Gson to fill this
   * field.
   */
  @SerializedName("kyc_status")
  private String ckycStatus;

  /**
   * A nested JSON object, deserialized into its own type.
   */
  private RenewalNotice renewal_notice;

  /**
   * Only the first three flags have explicit initializers; is_offline and show_complete_kyc still
   * default to false when the JSON omits them.
   */
  private boolean is_endorsed = false, is_inspection_started = false, show_inspection_icon = false, is_offline, show_complete_kyc;

  private boolean is_renewal_quotation = false;

  /**
   * A cache filled by getLatestDate; transient keeps Gson from serializing it or expecting it in
   * JSON.
   */
  transient private GregorianCalendar createdAt;
  private String product_type;

  public String getProductType() {
    return product_type;
  }

  public void setProductType(String product_type) {
    this.product_type = product_type;
  }

  public String getCall_id() {
    return call_id;
  }

  public String getCampaign() {
    return campaign;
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

  public String getCkycStatus() {
    return ckycStatus;
  }

  public String getCountries() {
    return countries;
  }

  public String getCover() {
    return cover;
  }

  public String getCustomer_name() {
    return customer_name;
  }

  public String getDeductible() {
    return deductible;
  }

  public ArrayList<String> getDestination() {
    return destination;
  }

  /**
   * Returns the raw string that getLatestDate prefers over f_created_at.
   */
  public String getFUpdatedAt() {
    return f_updated_at;
  }

  public String getF_call_id() {
    return f_call_id;
  }

  public String getF_created_at() {
    return f_created_at;
  }

  public String getF_insurance_id() {
    return f_insurance_id;
  }

  public String getH_status() {
    return h_status;
  }

  public String getInspection_mode() {
    return inspection_mode;
  }

  public String getInspection_status() {
    return inspection_status;
  }

  public String getInsurance_expiry() {
    return insurance_expiry;
  }

  public String getInsurance_id() {
    return insurance_id;
  }

  public String getInsurance_type() {
    return insurance_type;
  }

  public String getIs_approved() {
    return is_approved;
  }

  public String getIssued_at() {
    return issued_at;
  }

  public String getKycUrl() {
    return kyc_url;
  }

  @Override
  public int compareTo(CallListResponse o) {

    // A null date on this object is checked first. Two null dates compare as equal.
    if (getLatestDate() == null)
      return o.getLatestDate() == null ? 0 : -1;
    else if (o.getLatestDate() == null)
      return 1;

    // A positive difference means this entry is later, so it sorts after o.
    long milliSecDifference = getLatestDate().getTimeInMillis() - o.getLatestDate().getTimeInMillis();

    // The remainder keeps the sign of the difference and stays below Integer.MAX_VALUE in size, so
    // the cast cannot overflow. For example, 3,000,000,000 ms gives 852,516,353, which is still
    // positive. A difference of exactly 2,147,483,647 ms gives 0, so those two entries compare as
    // equal.
    return (int) (milliSecDifference % Integer.MAX_VALUE);
  }

  /**
   * Parses f_updated_at when it is non-null and otherwise f_created_at, using day, short month
   * name, year, 12-hour time and an AM/PM marker. The result is cached after the first successful
   * parse. If parsing yields null, createdAt stays null and the next call parses again.
   */
  public GregorianCalendar getLatestDate() {

    if (createdAt == null)
      createdAt = (GregorianCalendar) DateUtilsKt.parseDate(f_updated_at != null ? f_updated_at : f_created_at, "dd-MMM-yyyy hh:mm a");

    return createdAt;
  }

  public String getOccupation() {
    return occupation;
  }

  public String getPayment_url() {
    return payment_url;
  }

  public String getPincode() {
    return pincode;
  }

  public String getPlan_name() {
    return plan_name;
  }

  public String getPolicy_download_url() {
    return policy_download_url;
  }

  public String getPremium() {
    return premium;
  }

  public String getPrev_policy_expiry() {
    return prev_policy_expiry;
  }

  public String getQuotation_id() {
    return quotation_id;
  }

  public String getRegistration_no() {
    return registration_no;
  }

  public RenewalNotice getRenewal_notice() {
    return renewal_notice;
  }

  public String getRto_name() {
    return rto_name;
  }

  public String getStatus() {
    return status;
  }

  public String getSum_insured() {
    return sum_insured;
  }

  public String getSum_insured_range() {
    return sum_insured_range;
  }

  public String getTravel_type() {
    return travel_type;
  }

  public String getUser_name() {
    return user_name;
  }

  public boolean isEndorsed() {
    return is_endorsed;
  }

  public boolean isIs_inspection_started() {
    return is_inspection_started;
  }

  public boolean isIs_offline() {
    return is_offline;
  }

  public boolean isIs_renewal_quotation() {
    return is_renewal_quotation;
  }

  public boolean isShow_inspection_icon() {
    return show_inspection_icon;
  }

  /**
   * Returns the same field as isIs_offline.
   */
  public boolean is_offline() {
    return is_offline;
  }

  public void setCall_id(String call_id) {
    this.call_id = call_id;
  }

  public void setCampaign(String campaign) {
    this.campaign = campaign;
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

  public void setCkycStatus(String ckycStatus) {
    this.ckycStatus = ckycStatus;
  }

  public void setCountries(String countries) {
    this.countries = countries;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setCustomer_name(String customer_name) {
    this.customer_name = customer_name;
  }

  public void setDeductible(String deductible) {
    this.deductible = deductible;
  }

  public void setDestination(ArrayList<String> destination) {
    this.destination = destination;
  }

  public void setEndorsed(boolean is_endorsed) {
    this.is_endorsed = is_endorsed;
  }

  /**
   * Does not reset the cached createdAt, so after getLatestDate has run once, a new value here
   * does not change the sort order.
   */
  public void setFUpdatedAt(String f_updated_at) {
    this.f_updated_at = f_updated_at;
  }

  public void setF_call_id(String f_call_id) {
    this.f_call_id = f_call_id;
  }

  /**
   * Like setFUpdatedAt, this leaves the cached date unchanged. The value is used only when
   * f_updated_at is null.
   */
  public void setF_created_at(String f_created_at) {
    this.f_created_at = f_created_at;
  }

  public void setF_insurance_id(String f_insurance_id) {
    this.f_insurance_id = f_insurance_id;
  }

  public void setH_status(String h_status) {
    this.h_status = h_status;
  }

  public void setInspection_mode(String inspection_mode) {
    this.inspection_mode = inspection_mode;
  }

  public void setInspection_status(String inspection_status) {
    this.inspection_status = inspection_status;
  }

  public void setInsurance_expiry(String insurance_expiry) {
    this.insurance_expiry = insurance_expiry;
  }

  public void setInsurance_id(String insurance_id) {
    this.insurance_id = insurance_id;
  }

  public void setInsurance_type(String insurance_type) {
    this.insurance_type = insurance_type;
  }

  public void setIs_approved(String is_approved) {
    this.is_approved = is_approved;
  }

  public void setIs_inspection_started(boolean is_inspection_started) {
    this.is_inspection_started = is_inspection_started;
  }

  public void setIs_offline(boolean is_offline) {
    this.is_offline = is_offline;
  }

  public void setIs_renewal_quotation(boolean is_renewal_quotation) {
    this.is_renewal_quotation = is_renewal_quotation;
  }

  public void setIssued_at(String issued_at) {
    this.issued_at = issued_at;
  }

  /**
   * Writes kyc_url, the field that getKycUrl returns.
   */
  public void setKycUrl(String kycUrl) {
    this.kyc_url = kycUrl;
  }

  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }

  public void setPayment_url(String payment_url) {
    this.payment_url = payment_url;
  }

  public void setPincode(String pincode) {
    this.pincode = pincode;
  }

  public void setPlan_name(String plan_name) {
    this.plan_name = plan_name;
  }

  public void setPolicy_download_url(String policy_download_url) {
    this.policy_download_url = policy_download_url;
  }

  public void setPremium(String premium) {
    this.premium = premium;
  }

  public void setPrev_policy_expiry(String prev_policy_expiry) {
    this.prev_policy_expiry = prev_policy_expiry;
  }

  public void setQuotation_id(String quotation_id) {
    this.quotation_id = quotation_id;
  }

  public void setRegistration_no(String registration_no) {
    this.registration_no = registration_no;
  }

  public void setRenewal_notice(RenewalNotice renewal_notice) {
    this.renewal_notice = renewal_notice;
  }

  public void setRto_name(String rto_name) {
    this.rto_name = rto_name;
  }

  public void setShow_inspection_icon(boolean show_inspection_icon) {
    this.show_inspection_icon = show_inspection_icon;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSum_insured(String sum_insured) {
    this.sum_insured = sum_insured;
  }

  public void setSum_insured_range(String sum_insured_range) {
    this.sum_insured_range = sum_insured_range;
  }

  public void setTravel_type(String travel_type) {
    this.travel_type = travel_type;
  }

  public void setUser_name(String user_name) {
    this.user_name = user_name;
  }

  /**
   * This class has no setter for show_complete_kyc, so the value stays false unless Gson fills it
   * from the JSON.
   */
  public boolean shouldShowCompleteKyc() {
    return show_complete_kyc;
  }
}
