/*
 * Holds one insurer's private-car quotation, filled from JSON through Gson field annotations and
 * passed between Android components as a Parcelable. Most members are plain accessors, while a few
 * getters lazily create a collection or an identifier so callers get a non-null value. The
 * depreciation methods pick, from the server's depreciation entries, the one that fits a vendor,
 * this quote's state code and a set of chosen covers, and they trim or overwrite those entries in
 * place as they go. writeToParcel and the Parcel constructor must stay in the same field order,
 * including the sentinel encodings for order_by and vendor_inspection_tat and the trailing Bundle
 * of dependent covers.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.AdditionalInput;
import in.drarovia.quickinsure.model.add.VendorDeclaration;
import in.drarovia.quickinsure.v2.models.common.PaymentOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.util.Logger;

public class QuoteListPrivateCarResponse implements Parcelable {
    /**
     * Filled from the "msg" key. It has a getter but no setter, and writeToParcel does not write
     * it, so an instance rebuilt from a parcel always has null here.
     */
    @SerializedName("msg")
    private String errorMessage;

    /**
     * Starts as an empty string. getDepreciationHashWithSelectedCovers compares it
     * case-insensitively with each entry's state to prefer state-specific depreciation entries.
     */
    @Expose
    @SerializedName("state_code")
    private String state_code = "";

    private boolean is_fast_tag_mandatory = false;
    /**
     * Starts true, so an instance built by the no-argument constructor reports the nominee as
     * required unless JSON or a parcel supplies false. No setter is shown; isNomineeRequired is
     * its only accessor.
     */
    private boolean is_nominee_required = true;

    /**
     * Starts as an empty list rather than null. getIntersectedDepreciationList trims the cover
     * list of every entry in it in place, so any later reader sees the trimmed covers.
     */
    @Expose
    @SerializedName("depreciation_hash")
    private ArrayList<DepreciationHash> depreciationHash = new ArrayList<>();

    private int owner_transfer_waiver_period; // Owner transfer waiver period
    private boolean isWaiverCase;

    private double employee_cover_premium;
    private double trolley_tp_premium;
    private double trolley_od_premium;
    private String vendor;
    private String vendor_logo;
    private String short_name;
    @SerializedName("bank_details_required")
    private boolean bankDetailsRequired;
    private double reward_point;
    private double idv;
    private double od_rate;
    /**
     * Read from "no_claim_bonus_rate" and kept as an int. It is a separate field from the double
     * no_claim_bonus below, and each has its own getter and its own parcel slot.
     */
    @SerializedName("no_claim_bonus_rate")
    private int ncb;
    private double own_damage;
    private String commercial_discount;
    private String discount;
    private double no_claim_bonus;
    private double bi_fuel_od;
    private double od_after_discount;
    private double total_od_premium;
    private double basic_liability;
    private double liability_premium;
    private double bi_fuel_liability;
    private double total_liability_premium;
    private double idv_non_electrical;
    private double electrical_premium;
    private double external_kit_value;
    private double amount_payable;
    private double gst;
    private double total;
    private String quotation_id;
    private String vendor_ref_id;
    private ArrayList<AddonPlan> addon_plans;
    private String vname;
    private String ref_id;
    private String idv_type;
    /**
     * Defaults to 1 when JSON omits the term.
     */
    private int plan_term = 1;
    /**
     * Keyed by Integer. It crosses the parcel as one Serializable value, not through typed Parcel
     * calls.
     */
    private HashMap<Integer, Double> multi_year_idvs;
    private double pa_family;
    private double paid_driver_premium;
    private double pa_premium;
    private double imt_premium;
    private double imt_34_od_premium;
    private double imt_34_tp_premium;
    private double additional_premium;
    /**
     * Starts as an empty string instead of null when no terms text arrives.
     */
    private String tnc = "";
    private String quote_version;
    /**
     * Read from the "order" key and boxed so it can be null. In a parcel, null is written as
     * Double.MAX_VALUE, so a real order of Double.MAX_VALUE also comes back as null.
     */
    @SerializedName("order")
    private Double order_by;
    private ArrayList<String> inspection_options;
    private ArrayList<String> vehicle_body_types;
    private ArrayList<String> emi_options;
    private boolean is_offline;
    private boolean accept_payment;
    private boolean is_break_in_quote;
    private String quote_no;
    private String ref_no;
    private double owner_driver_premium;
    private double passenger_cover_premium;
    private double premium_non_electrical;
    private double cleaner_premium;
    private double coolies_premium;
    private double loading_rate;
    private double ex_showroom_price;
    private boolean is_pan_mandatory;
    /**
     * Written and read as a Serializable, like multi_year_idvs and selected_benefits.
     */
    private HashMap<String, String> addon_details;
    // Whether quotation is recalculated
    private boolean recalculate = false;
    private double total_without_addon;
    @Expose
    @SerializedName("car_type")
    private String carType;

    /**
     * Can return null. readDependentCovers only creates the map when the parcelled Bundle has at
     * least one key.
     */
    public HashMap<String, ArrayList<String>> getDependent_covers() {
        return dependent_covers;
    }

    public void setDependent_covers(HashMap<String, ArrayList<String>> dependent_covers) {
        this.dependent_covers = dependent_covers;
    }

    /**
     * Travels as a Bundle at the very end of the parcel. An empty map is written as an empty
     * Bundle and comes back as null.
     */
    private HashMap<String, ArrayList<String>> dependent_covers;
    @Expose
    @SerializedName("discount_hash")
    private ArrayList<DiscountHash> discountHash = new ArrayList<>();
    @Expose
    @SerializedName("od_rate_and_basic_act")
    private OdRateAndBasicActPrivateCar odRateAndBasicAct;
    /**
     * Boxed so it can be absent. In the parcel, null is written as -1 by writeInspectionTat and
     * turned back into null by readInspectionTat.
     */
    private Integer vendor_inspection_tat;
    private String payment_url = "";
    /**
     * Starts at -1. writeToParcel writes it with writeInt, which unboxes it, so it must not be
     * null when the object is parcelled.
     */
    private Integer viewType = -1;
    /**
     * Never set from JSON. getLocalUUID creates it on first use, and the parcel carries it so the
     * same instance keeps the same id after a round trip.
     */
    private String localUUID;
    private double addon_premium;
    private String failure_reason;
    private String additional_benefits_text;
    private String additional_benefits_active_text;
    /**
     * Starts empty. A setter may still store null, which getAdditionalBenefits then replaces with
     * a new empty list.
     */
    private ArrayList<AdditionalInput> additional_benefits = new ArrayList<>();
    private double self_inspection_reward;

    @SerializedName("is_company_name_needed") // Flag of companyName need as AdditionalInput
    private boolean company_name_needed;

    private boolean is_bh_enabled; // Whether the Bh enabled or not.
    private boolean gst_enabled;

    private boolean instant_payout_available;

    // Declaration data
    private ArrayList<VendorDeclaration> declarations = new ArrayList<>();

    // Selected benefits list
    private HashMap<String, String> selected_benefits;

    // Renewal Fields
    @SerializedName("renewal_call_id")
    private String renewalCallId;
    @SerializedName("renewal_notice_url")
    private String renewalNoticeUrl;
    @SerializedName("renewal_status")
    private String renewalStatus;
    /**
     * The field initializer creates this list before any constructor body runs. The Parcel
     * constructor relies on that, because readStringList fills an existing list.
     */
    private List<String> renewal_fields = new ArrayList<>();
    private String exception_details;
    /**
     * May be null. writeTypedList and createTypedArrayList carry null across the parcel as null.
     */
    @SerializedName("payment_options")
    private ArrayList<PaymentOption> paymentOptions;

    /**
     * Default constructor
     */
    public QuoteListPrivateCarResponse() {
        // no-op
    }

    public String getRenewalCallId() {
        return renewalCallId;
    }

    public void setRenewalCallId(String renewalCallId) {
        this.renewalCallId = renewalCallId;
    }

    public String getRenewalNoticeUrl() {
        return renewalNoticeUrl;
    }

    public void setRenewalNoticeUrl(String renewalNoticeUrl) {
        this.renewalNoticeUrl = renewalNoticeUrl;
    }

    public String getRenewalStatus() {
        return renewalStatus;
    }

    public void setRenewalStatus(String renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public List<String> getRenewalFields() {
        return renewal_fields;
    }

    /**
     * Replaces null with a new empty list, so getRenewalFields does not return null after this
     * setter is called.
     */
    public void setRenewalFields(List<String> renewal_fields) {
        if (renewal_fields == null) {
            this.renewal_fields = new ArrayList<>();
        } else {
            this.renewal_fields = renewal_fields;
        }
    }

    /**
     * Read-only here. The value comes only from JSON, the field default or a parcel.
     */
    public boolean isNomineeRequired() {
        return is_nominee_required;
    }

    public int getOwnerTransferWaiverPeriod() {
        return owner_transfer_waiver_period;
    }

    public void setOwnerTransferWaiverPeriod(int owner_transfer_waiver_period) {
        this.owner_transfer_waiver_period = owner_transfer_waiver_period;
    }

    public boolean isWaiverCase() {
        return isWaiverCase;
    }

    public void setWaiverCase(boolean waiverCase) {
        isWaiverCase = waiverCase;
    }

    public String getQuote_version() {
        return quote_version;
    }

    public void setQuote_version(String quote_version) {
        this.quote_version = quote_version;
    }

    public OdRateAndBasicActPrivateCar getOdRateAndBasicAct() {
        return odRateAndBasicAct;
    }

    public void setOdRateAndBasicAct(OdRateAndBasicActPrivateCar odRateAndBasicAct) {
        this.odRateAndBasicAct = odRateAndBasicAct;
    }

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public boolean isIs_fast_tag_mandatory() {
        return is_fast_tag_mandatory;
    }

    public void setIs_fast_tag_mandatory(boolean is_fast_tag_mandatory) {
        this.is_fast_tag_mandatory = is_fast_tag_mandatory;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getExceptionDetails() { return exception_details; }

    public void setExceptionDetails(String exceptionDetails) {
        this.exception_details = exceptionDetails;
    }

    public double getEmployeeCoverPremium() {
        return employee_cover_premium;
    }

    public void setEmployeeCoverPremium(double employeeCoverPremium) {
        employee_cover_premium = employeeCoverPremium;
    }

    public double getTrolleyTpPremium() {
        return trolley_tp_premium;
    }

    public void setTrolleyTpPremium(double trolleyTpPremium) {
        trolley_tp_premium = trolleyTpPremium;
    }

    public double getTrolleyOdPremium() {
        return trolley_od_premium;
    }

    public void setTrolleyOdPremium(double trolleyOdPremium) {
        trolley_od_premium = trolleyOdPremium;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor_logo() {
        return vendor_logo;
    }

    public void setVendor_logo(String vendor_logo) {
        this.vendor_logo = vendor_logo;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public boolean isBankDetailsRequired() {
        return bankDetailsRequired;
    }

    public void setBankDetailsRequired(boolean bankDetailsRequired) {
        this.bankDetailsRequired = bankDetailsRequired;
    }

    public double getReward_point() {
        return reward_point;
    }

    public void setReward_point(double reward_point) {
        this.reward_point = reward_point;
    }

    public double getIdv() {
        return idv;
    }

    public void setIdv(double idv) {
        this.idv = idv;
    }

    public double getOd_rate() {
        return od_rate;
    }

    public void setOd_rate(double od_rate) {
        this.od_rate = od_rate;
    }

    public int getNcb() {
        return ncb;
    }

    public void setNcb(int ncb) {
        this.ncb = ncb;
    }

    public double getOwn_damage() {
        return own_damage;
    }

    public void setOwn_damage(double own_damage) {
        this.own_damage = own_damage;
    }

    public String getCommercial_discount() {
        return commercial_discount;
    }

    public void setCommercial_discount(String commercial_discount) {
        this.commercial_discount = commercial_discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public double getNo_claim_bonus() {
        return no_claim_bonus;
    }

    public void setNo_claim_bonus(double no_claim_bonus) {
        this.no_claim_bonus = no_claim_bonus;
    }

    public double getBi_fuel_od() {
        return bi_fuel_od;
    }

    public void setBi_fuel_od(double bi_fuel_od) {
        this.bi_fuel_od = bi_fuel_od;
    }

    public double getOd_after_discount() {
        return od_after_discount;
    }

    public void setOd_after_discount(double od_after_discount) {
        this.od_after_discount = od_after_discount;
    }

    public double getTotal_od_premium() {
        return total_od_premium;
    }

    public void setTotal_od_premium(double total_od_premium) {
        this.total_od_premium = total_od_premium;
    }

    public double getBasic_liability() {
        return basic_liability;
    }

    public void setBasic_liability(double basic_liability) {
        this.basic_liability = basic_liability;
    }

    public double getLiability_premium() {
        return liability_premium;
    }

    public void setLiability_premium(double liability_premium) {
        this.liability_premium = liability_premium;
    }

    public double getBi_fuel_liability() {
        return bi_fuel_liability;
    }

    public void setBi_fuel_liability(double bi_fuel_liability) {
        this.bi_fuel_liability = bi_fuel_liability;
    }

    public double getTotal_liability_premium() {
        return total_liability_premium;
    }

    public void setTotal_liability_premium(double total_liability_premium) {
        this.total_liability_premium = total_liability_premium;
    }

    public double getIdv_non_electrical() {
        return idv_non_electrical;
    }

    public void setIdv_non_electrical(double idv_non_electrical) {
        this.idv_non_electrical = idv_non_electrical;
    }

    public double getElectrical_premium() {
        return electrical_premium;
    }

    public void setElectrical_premium(double electrical_premium) {
        this.electrical_premium = electrical_premium;
    }

    public double getExternal_kit_value() {
        return external_kit_value;
    }

    public void setExternal_kit_value(double external_kit_value) {
        this.external_kit_value = external_kit_value;
    }

    public double getAmount_payable() {
        return amount_payable;
    }

    public void setAmount_payable(double amount_payable) {
        this.amount_payable = amount_payable;
    }

    public double getGst() {
        return gst;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public String getVendor_ref_id() {
        return vendor_ref_id;
    }

    public void setVendor_ref_id(String vendor_ref_id) {
        this.vendor_ref_id = vendor_ref_id;
    }

    public ArrayList<AddonPlan> getAddon_plans() {
        return addon_plans;
    }

    public void setAddon_plans(ArrayList<AddonPlan> addon_plans) {
        this.addon_plans = addon_plans;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getIdv_type() {
        return idv_type;
    }

    public void setIdv_type(String idv_type) {
        this.idv_type = idv_type;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    public HashMap<Integer, Double> getMulti_year_idvs() {
        return multi_year_idvs;
    }

    public void setMulti_year_idvs(HashMap<Integer, Double> multi_year_idvs) {
        this.multi_year_idvs = multi_year_idvs;
    }

    public double getPa_family() {
        return pa_family;
    }

    public void setPa_family(double pa_family) {
        this.pa_family = pa_family;
    }

    public double getPaid_driver_premium() {
        return paid_driver_premium;
    }

    public void setPaid_driver_premium(double paid_driver_premium) {
        this.paid_driver_premium = paid_driver_premium;
    }

    public double getPa_premium() {
        return pa_premium;
    }

    public void setPa_premium(double pa_premium) {
        this.pa_premium = pa_premium;
    }

    public double getImt_premium() {
        return imt_premium;
    }

    public void setImt_premium(double imt_premium) {
        this.imt_premium = imt_premium;
    }

    public double getImt_34_od_premium() {
        return imt_34_od_premium;
    }

    public void setImt_34_od_premium(double imt_34_od_premium) {
        this.imt_34_od_premium = imt_34_od_premium;
    }

    public double getImt_34_tp_premium() {
        return imt_34_tp_premium;
    }

    public void setImt_34_tp_premium(double imt_34_tp_premium) {
        this.imt_34_tp_premium = imt_34_tp_premium;
    }

    public double getAdditional_premium() {
        return additional_premium;
    }

    public void setAdditional_premium(double additional_premium) {
        this.additional_premium = additional_premium;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    /**
     * Returns null when the server sent no order, or when a parcel carried the MAX_VALUE sentinel.
     */
    public Double getOrderBy() {
        return order_by;
    }

    public ArrayList<String> getInspection_options() {
        return inspection_options;
    }

    public void setInspection_options(ArrayList<String> inspection_options) {
        this.inspection_options = inspection_options;
    }

    public ArrayList<String> getVehicle_body_types() {
        return vehicle_body_types;
    }

    public void setVehicle_body_types(ArrayList<String> vehicle_body_types) {
        this.vehicle_body_types = vehicle_body_types;
    }

    public ArrayList<String> getEmi_options() {
        return emi_options;
    }

    public void setEmi_options(ArrayList<String> emi_options) {
        this.emi_options = emi_options;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public boolean isAccept_payment() {
        return accept_payment;
    }

    public void setAccept_payment(boolean accept_payment) {
        this.accept_payment = accept_payment;
    }

    public boolean isBreakInQuote() {
        return is_break_in_quote;
    }

    /**
     * Sets the same flag that isBreakInQuote reads, even though the parameter name differs.
     */
    public void setBreakInQuote(boolean break_in_policy) {
        this.is_break_in_quote = break_in_policy;
    }

    public String getQuote_no() {
        return quote_no;
    }

    public void setQuote_no(String quote_no) {
        this.quote_no = quote_no;
    }

    public String getRef_no() {
        return ref_no;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public double getOwner_driver_premium() {
        return owner_driver_premium;
    }

    public void setOwner_driver_premium(double owner_driver_premium) {
        this.owner_driver_premium = owner_driver_premium;
    }

    public double getPassenger_cover_premium() {
        return passenger_cover_premium;
    }

    public void setPassenger_cover_premium(double passenger_cover_premium) {
        this.passenger_cover_premium = passenger_cover_premium;
    }

    public double getPremium_non_electrical() {
        return premium_non_electrical;
    }

    public void setPremium_non_electrical(double premium_non_electrical) {
        this.premium_non_electrical = premium_non_electrical;
    }

    public double getCleaner_premium() {
        return cleaner_premium;
    }

    public void setCleaner_premium(double cleaner_premium) {
        this.cleaner_premium = cleaner_premium;
    }

    /**
     * The getter and setter names use the singular form, but both act on the coolies_premium
     * field.
     */
    public double getCoolie_premium() {
        return coolies_premium;
    }

    public void setCoolie_premium(double coolies_premium) {
        this.coolies_premium = coolies_premium;
    }

    public double getLoading_rate() {
        return loading_rate;
    }

    public void setLoading_rate(double loading_rate) {
        this.loading_rate = loading_rate;
    }

    public double getEx_showroom_price() {
        return ex_showroom_price;
    }

    public void setEx_showroom_price(double ex_showroom_price) {
        this.ex_showroom_price = ex_showroom_price;
    }

    public boolean isPanMandatory() {
        return is_pan_mandatory;
    }

    public void setPanMandatory(boolean pan_mandatory) {
        this.is_pan_mandatory = pan_mandatory;
    }

    public HashMap<String, String> getAddon_details() {
        return addon_details;
    }

    public void setAddon_details(HashMap<String, String> addon_details) {
        this.addon_details = addon_details;
    }

    public boolean isRecalculate() {
        return recalculate;
    }

    public void setRecalculate(boolean recalculate) {
        this.recalculate = recalculate;
    }

    public double getTotal_without_addon() {
        return total_without_addon;
    }

    public void setTotal_without_addon(double total_without_addon) {
        this.total_without_addon = total_without_addon;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    /**
     * Creates a random UUID string on the first call and returns that same string on every later
     * call. writeToParcel goes through this getter, so an id is fixed before parcelling and is
     * restored on the other side. Copies built separately from the same JSON still get different
     * ids.
     */
    public String getLocalUUID() {
        if (localUUID == null) {
            localUUID = UUID.randomUUID().toString();
        }
        return localUUID;
    }

    public ArrayList<DepreciationHash> getDepreciationHash() {
        return depreciationHash;
    }

    public void setDepreciationHash(ArrayList<DepreciationHash> depreciationHash) {
        this.depreciationHash = depreciationHash;
    }

    public ArrayList<DiscountHash> getDiscountHash() {
        return discountHash;
    }

    public void setDiscountHash(ArrayList<DiscountHash> discountHash) {
        this.discountHash = discountHash;
    }

    /**
     * Returns null when no inspection turnaround was read, or when the parcel held the -1
     * sentinel.
     */
    public Integer getVendorInspectionTat() {
        return vendor_inspection_tat;
    }

    public String getPaymentUrl() {
        return payment_url;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.payment_url = paymentUrl;
    }

    public double getAddonPremium() {
        return addon_premium;
    }

    public void setAddonPremium(double addon_premium) {
        this.addon_premium = addon_premium;
    }

    public String getFailureReason() {
        return failure_reason;
    }

    public void setFailureReason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    // flag a quotation as a failed quotation
    public boolean isFailedQuote() {
        // Uses exact equality. A total of 0.01 is not failed, but 0.0 is. Double.MIN_VALUE is the
        // smallest positive double, not the most negative one. Any non-empty failure_reason marks
        // the quote as failed even when total is, say, 1500.0, while null or "" leaves the
        // decision to the total checks.
        return total == 0
                || total == Double.MAX_VALUE
                || total == Double.MIN_VALUE

                // Whether the quote has failure reason marks it as failed quote.
                || !(TextUtils.isEmpty(failure_reason));
    }

    /**
     * Replaces a null list, which setAdditionalBenefits or JSON may have left, with an empty one
     * that is stored, so later calls return the same list.
     */
    public ArrayList<AdditionalInput> getAdditionalBenefits() {
        // Safety
        if (additional_benefits == null) {
            additional_benefits = new ArrayList<>();
        }

        return additional_benefits;
    }

    public void setAdditionalBenefits(ArrayList<AdditionalInput> additional_benefits) {
        this.additional_benefits = additional_benefits;
    }

    public double getSelfInspectionReward() {
        return self_inspection_reward;
    }

    public void setSelfInspectionReward(double reward) {
        self_inspection_reward = reward;
    }

    /**
     * @return flag of compnayName need as AdditionalInput
     */
    public boolean isCompanyNameNeeded() {
        return company_name_needed;
    }

    /**
     * @param companyNameNeeded Flag of compnayName need as AdditionalInput
     */
    public void setCompanyNameNeeded(boolean companyNameNeeded) {
        company_name_needed = companyNameNeeded;
    }

    /**
     * @return the bhEnabled
     */
    public boolean isBhEnabled() {
        return is_bh_enabled;
    }

    /**
     * @param bhEnabled the bhEnabled to set
     */
    public void setBhEnabled(boolean bhEnabled) {
        is_bh_enabled = bhEnabled;
    }

    /**
     * @return the gstEnabled
     */
    public boolean isGstEnabled() {
        return gst_enabled;
    }

    /**
     * @return the additional_benefits_active_text
     */
    public String getAdditionalBenefitsActiveText() {
        return additional_benefits_active_text;
    }

    /**
     * @param additional_benefits_active_text the additional_benefits_active_text to set
     */
    public void setAdditionalBenefitsActiveText(String additional_benefits_active_text) {
        this.additional_benefits_active_text = additional_benefits_active_text;
    }

    /**
     * @return the additional_benefits_text
     */
    public String getAdditionalBenefitsText() {
        return additional_benefits_text;
    }

    /**
     * @param additional_benefits_text the additional_benefits_text to set
     */
    public void setAdditionalBenefitsText(String additional_benefits_text) {
        this.additional_benefits_text = additional_benefits_text;
    }

    /**
     * Lazily replaces null with a stored empty list. writeToParcel calls this getter so
     * writeTypedList never gets a null declaration list from this path.
     */
    public ArrayList<VendorDeclaration> getDeclarations() {
        // Safety
        if (declarations == null) {
            declarations = new ArrayList<>();
        }

        return declarations;
    }

    public HashMap<String, String> getSelectedBenefits() {
        return selected_benefits;
    }

    public void setSelectedBenefits(HashMap<String, String> selectedBenefits) {
        this.selected_benefits = selectedBenefits;
    }

    /**
     * Returns the single depreciation entry that best fits a vendor, this quote's state and the
     * chosen covers, or null. The steps are: trim every entry's covers to the fixed cover list;
     * find the covers not chosen; keep this vendor's entries; prefer entries for state_code, then
     * entries with a blank state. The first vendor entry's plan type then decides between the
     * menu-card and bundle selection.
     */
    public DepreciationHash getDepreciationHashWithSelectedCovers(String vendorName, ArrayList<String> selectedCovers) {
        // getIntersectedDepreciationList changes the entries' cover lists in place and returns the
        // same list. The assignment therefore keeps the field pointing at the list it already
        // held, and the trimming persists on this object.
        depreciationHash = getIntersectedDepreciationList();
        // getCoverList returns a new list on every call, so removing from it here does not affect
        // other callers. For example, choosing ["Tyre"] leaves the other seven names as remaining
        // covers.
        ArrayList<String> remainingCovers = getCoverList();
        remainingCovers.removeAll(selectedCovers);

        ArrayList<DepreciationHash> finalList = new ArrayList<>();
        for (DepreciationHash hashObj : depreciationHash) {
            // Vendor names are compared without regard to case.
            if (hashObj.getVendor().equalsIgnoreCase(vendorName)) {
                finalList.add(hashObj);
            }
        }
        // With no entries for this vendor, control skips to the final return null.
        if (finalList.size() > 0) {

            ArrayList<DepreciationHash> tempList = new ArrayList<>();
            for (DepreciationHash hashObj : finalList) {
                // If state_code is null, equalsIgnoreCase returns false for every entry, so only
                // the blank-state fallback below can supply candidates.
                if (hashObj.getState().equalsIgnoreCase(state_code)) {
                    tempList.add(hashObj);
                }
            }

            // Fall back to entries without a state
            if (tempList.size() == 0) {
                for (DepreciationHash hashObj : finalList) {
                    // Entries with an empty state act as a default. They are used only when no
                    // entry names this quote's state, so a state-specific entry always wins over a
                    // blank one.
                    if (hashObj.getState().equalsIgnoreCase("")) {
                        tempList.add(hashObj);
                    }
                }
            }


            if (tempList.size() > 0) {
                // The plan type is taken from the first vendor entry in finalList, not from the
                // narrowed tempList. Only "menucard" in any letter case picks the menu-card path,
                // and every other value goes to the bundle path.
                if (finalList.get(0).getPlanType().equalsIgnoreCase("menucard")) {
                    return getDepreciationHashWithMenuCardType(selectedCovers, remainingCovers, tempList);
                } else {
                    return getDepreciationHashWithBundleType(selectedCovers, remainingCovers, tempList);
                }

            }
        }
        // Reached when the vendor has no entries, or when it has entries but none match the state
        // or have a blank state.
        return null;
    }

    /**
     * Returns this vendor's entries that still have at least one cover, in their stored order, or
     * an empty list if none match. It does not trim covers itself. If it runs after
     * getIntersectedDepreciationList, an entry whose covers were all trimmed away is left out.
     */
    public ArrayList<DepreciationHash> getDepreciationHashWithAllCovers(VendorQuotation quotation) {
        ArrayList<DepreciationHash> currentList = new ArrayList<>();
        // The loop variable has the same name as the field. Inside the loop it refers to one
        // entry, and the iterated list is the field.
        for (DepreciationHash depreciationHash : depreciationHash) {
            if (depreciationHash.getVendor().equalsIgnoreCase(quotation.getVendorName())
                    && depreciationHash.getCovers() != null && depreciationHash.getCovers().size() > 0) {
                currentList.add(depreciationHash);
            }
        }

        return currentList;
    }

    public boolean isInstantPayoutAvailable() {
        return instant_payout_available;
    }

    public void setInstantPayoutAvailable(boolean instant_payout_available) {
        this.instant_payout_available = instant_payout_available;
    }
    //////////////////////////// PARCELABLE IMPLEMENTATION ////////////////////////////

    protected QuoteListPrivateCarResponse(Parcel in) {
        // Each read below must match, in type and position, the write at the same place in
        // writeToParcel. Adding, removing or reordering a field on only one side shifts every
        // later read and breaks decoding.
        localUUID = in.readString();
        renewalCallId = in.readString();
        renewalNoticeUrl = in.readString();
        renewalStatus = in.readString();
        exception_details = in.readString();
        employee_cover_premium = in.readDouble();
        trolley_tp_premium = in.readDouble();
        trolley_od_premium = in.readDouble();
        vendor = in.readString();
        vendor_logo = in.readString();
        short_name = in.readString();
        bankDetailsRequired = in.readByte() != 0;
        reward_point = in.readDouble();
        idv = in.readDouble();
        od_rate = in.readDouble();
        ncb = in.readInt();
        own_damage = in.readDouble();
        commercial_discount = in.readString();
        discount = in.readString();
        no_claim_bonus = in.readDouble();
        bi_fuel_od = in.readDouble();
        od_after_discount = in.readDouble();
        total_od_premium = in.readDouble();
        basic_liability = in.readDouble();
        liability_premium = in.readDouble();
        bi_fuel_liability = in.readDouble();
        total_liability_premium = in.readDouble();
        idv_non_electrical = in.readDouble();
        electrical_premium = in.readDouble();
        external_kit_value = in.readDouble();
        amount_payable = in.readDouble();
        gst = in.readDouble();
        total = in.readDouble();
        quotation_id = in.readString();
        vendor_ref_id = in.readString();
        addon_plans = in.createTypedArrayList(AddonPlan.CREATOR);
        vname = in.readString();
        ref_id = in.readString();
        idv_type = in.readString();
        plan_term = in.readInt();
        // readSerializable returns Object, so this cast is unchecked. A null map written on the
        // other side comes back as null.
        multi_year_idvs = (HashMap<Integer, Double>) in.readSerializable();
        pa_family = in.readDouble();
        paid_driver_premium = in.readDouble();
        pa_premium = in.readDouble();
        imt_premium = in.readDouble();
        imt_34_od_premium = in.readDouble();
        imt_34_tp_premium = in.readDouble();
        additional_premium = in.readDouble();
        tnc = in.readString();
        quote_version = in.readString();

        // Undoes the null encoding from writeToParcel. Double.MAX_VALUE becomes null, and any
        // other value, including 0.0, is boxed as is.
        double orderBy = in.readDouble();
        if (orderBy == Double.MAX_VALUE) {
            order_by = null;

        } else {
            order_by = orderBy;
        }

        // createStringArrayList returns null when the writer wrote a null list, so these three
        // lists may be null after a round trip.
        inspection_options = in.createStringArrayList();
        vehicle_body_types = in.createStringArrayList();
        emi_options = in.createStringArrayList();
        is_offline = in.readByte() != 0;
        accept_payment = in.readByte() != 0;
        is_break_in_quote = in.readByte() != 0;
        quote_no = in.readString();
        ref_no = in.readString();
        owner_driver_premium = in.readDouble();
        passenger_cover_premium = in.readDouble();
        premium_non_electrical = in.readDouble();
        cleaner_premium = in.readDouble();
        coolies_premium = in.readDouble();
        loading_rate = in.readDouble();
        ex_showroom_price = in.readDouble();
        is_pan_mandatory = in.readByte() != 0;
        addon_details = (HashMap<String, String>) in.readSerializable();
        recalculate = in.readByte() != 0;
        total_without_addon = in.readDouble();
        carType = in.readString();
        // Fresh lists are created because readList appends into the list it is given. Each class
        // loader lets the Parcel build the element objects.
        depreciationHash = new ArrayList<>();
        in.readList(depreciationHash, DepreciationHash.class.getClassLoader());
        discountHash = new ArrayList<>();
        in.readList(discountHash, DiscountHash.class.getClassLoader());
        odRateAndBasicAct = in.readParcelable(OdRateAndBasicActPrivateCar.class.getClassLoader());
        state_code = in.readString();
        is_fast_tag_mandatory = in.readByte() != 0;
        is_nominee_required = in.readByte() != 0;
        owner_transfer_waiver_period = in.readInt();
        isWaiverCase = in.readByte() != 0;
        payment_url = in.readString();
        // Read as a plain int, so viewType is never null after unparcelling.
        viewType = in.readInt();
        addon_premium = in.readDouble();
        failure_reason = in.readString();
        additional_benefits_text = in.readString();
        additional_benefits_active_text = in.readString();
        self_inspection_reward = in.readDouble();
        company_name_needed = in.readByte() != 0;
        is_bh_enabled = in.readByte() != 0;
        gst_enabled = in.readByte() != 0;
        instant_payout_available = in.readByte() != 0;
        declarations = in.createTypedArrayList(VendorDeclaration.CREATOR);

        // If this Serializable cannot be read, the exception is swallowed, selected_benefits stays
        // null and decoding continues with the renewal fields.
        try {
            selected_benefits = (HashMap<String, String>) in.readSerializable();

        } catch (Exception ignore) {
            // This exception is immaterial to application.
        }

        // Fills the list the field initializer created, because readStringList needs an existing
        // list to write into.
        in.readStringList(renewal_fields);

        // Payment options
        paymentOptions = in.createTypedArrayList(PaymentOption.CREATOR);

        // Tat data
        readInspectionTat(in);
        // The turnaround int must be read before the dependent-covers Bundle, the same order
        // writeToParcel uses with writeInspectionTat and writeDependentCoversToParcel.
        readDependentCovers(in);
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel. Both methods simply delegate to the
     * Parcel constructor or allocate an array.
     */
    public static final Creator<QuoteListPrivateCarResponse> CREATOR = new Creator<QuoteListPrivateCarResponse>() {
        @Override
        public QuoteListPrivateCarResponse createFromParcel(Parcel in) {
            return new QuoteListPrivateCarResponse(in);
        }

        @Override
        public QuoteListPrivateCarResponse[] newArray(int size) {
            return new QuoteListPrivateCarResponse[size];
        }
    };

    /**
     * Narrows tempList in two passes and returns its first survivor, or null. Pass one, for each
     * chosen cover, keeps entries that contain it. Pass two, for each remaining cover, keeps
     * entries that lack it. For example, with A{Zero Depreciation} and B{Zero Depreciation, Tyre}
     * and Zero Depreciation chosen, both survive pass one, and the remaining cover Tyre leaves
     * only A.
     */
    private DepreciationHash getDepreciationHashWithBundleType(ArrayList<String> selectedCovers, ArrayList<String> remainingCovers, ArrayList<DepreciationHash> tempList) {
        Set<DepreciationHash> tempSet = new HashSet<>();
        for (int i = 0; i < selectedCovers.size(); i++) {
            for (int j = 0; j < tempList.size(); j++) {
                if (tempList.get(j).getCovers().contains(selectedCovers.get(i))) {
                    tempSet.add(tempList.get(j));
                }
            }

            // A cover that no candidate matches is skipped rather than emptying the list. The
            // earlier candidates stay as they were.
            if (tempSet.size() > 0) {
                // tempList belongs to the caller and is cleared and refilled in place. Passing
                // through a HashSet removes duplicates as DepreciationHash defines equality and
                // drops the previous order.
                tempList.clear();
                tempList.addAll(new ArrayList<>(tempSet));
            }
            tempSet.clear();
        }
        // Debug logging only. It reports the candidate count and each cover after the chosen-cover
        // pass.
        Logger.debug("TempList Size after selected cover filter : " + tempList.size());
        for (DepreciationHash hashObj : tempList) {
            for (String cover : hashObj.getCovers()) {
                Logger.debug("selected COVERs : " + hashObj.getVendor() + "  : " + cover);
            }
        }
        for (int k = 0; k < remainingCovers.size(); k++) {
            for (int l = 0; l < tempList.size(); l++) {
                // An entry survives this step when it does not carry the remaining cover, so
                // bundles that include covers the user did not choose are dropped whenever a
                // leaner bundle exists.
                if (!tempList.get(l).getCovers().contains(remainingCovers.get(k))) {
                    tempSet.add(tempList.get(l));
                }
            }

            // Same guard as the first pass: if every candidate carries this unchosen cover, the
            // list is left unchanged.
            if (tempSet.size() > 0) {
                tempList.clear();
                tempList.addAll(new ArrayList<>(tempSet));
            }
            tempSet.clear();
        }
        Logger.debug("TempList Size after remaining cover filter : " + tempList.size());
        for (DepreciationHash hashObj : tempList) {
            for (String cover : hashObj.getCovers()) {
                Logger.debug("remaining COVERs : " + hashObj.getVendor() + "  : " + cover);
            }
        }
        // After the HashSet round trips, which survivor comes first is not defined by list order.
        if (tempList.size() > 0) {
            return tempList.get(0);
        }

        return null;
    }

    /**
     * Trims each entry's cover list in place to the names from getCoverList and returns the field
     * list itself, not a copy. A second call changes nothing further.
     */
    public ArrayList<DepreciationHash> getIntersectedDepreciationList() {
        ArrayList<String> currentCoverList = getCoverList();
        for (int i = 0; i < depreciationHash.size(); i++) {
            depreciationHash.get(i).getCovers().retainAll(currentCoverList);
        }
        return depreciationHash;
    }

    /**
     * Builds a new mutable list of the recognised cover names on every call. Both "Consumable" and
     * "Consumables" are listed, so either spelling survives the intersection.
     */
    private ArrayList<String> getCoverList() {
        ArrayList<String> currentCoverList = new ArrayList<>();
        currentCoverList.add("Zero Depreciation");
        currentCoverList.add("Consumable");
        currentCoverList.add("Consumables");
        currentCoverList.add("Engine Protector");
        currentCoverList.add("Key Replacement");
        currentCoverList.add("Roadside Assistance");
        currentCoverList.add("Tyre");
        currentCoverList.add("Ncb Protection");
        return currentCoverList;
    }

    private DepreciationHash getDepreciationHashWithMenuCardType(ArrayList<String> selectedCovers, ArrayList<String> remainingCovers, ArrayList<DepreciationHash> tempList) {
        HashMap<String, String> vendorMap = new HashMap<>();
        vendorMap.put("ICICI Lombard General Insurance Company Limited", "icici_lombard");
        vendorMap.put("Reliance General Insurance Company Limited", "reliance_general");
        vendorMap.put("Liberty Videocon General Insurance Company Limited", "liberty_videocon");
        vendorMap.put("Bharti AXA General Insurance Company Limited", "bharti_axa");
        vendorMap.put("Tata AIG General Insurance Company Limited", "tata_aig");
        vendorMap.put("HDFC ERGO General Insurance Company Limited", "hdfc_ergo");
        vendorMap.put("Bajaj Allianz General Insurance Company Limited", "bajaj");
        vendorMap.put("IFFCO Tokio General Insurance Company Limited", "iffco");
        vendorMap.put("Future Generali India Insurance Company Limited", "future");
        vendorMap.put("Shriram General Insurance Company Limited", "");
        vendorMap.put("L&T General Insurance Company Limited", "");
        vendorMap.put("Universal Sompo General Insurance Company Limited", "");

        // Works on a copy of the chosen covers so the caller's list is not touched.
        ArrayList<String> tempCovers = new ArrayList<>(selectedCovers);
        Set<String> tempCoverSet = new HashSet<>();
        double tempPrice = 0;
        // The entry's price is added once for every chosen cover the entry contains. An entry
        // priced "100" that holds two chosen covers adds 200, and one holding none adds nothing.
        // Double.parseDouble throws NumberFormatException on a price that is not numeric.
        for (int i = 0; i < tempList.size(); i++) {
            for (int j = 0; j < tempList.get(i).getCovers().size(); j++) {
                if (tempCovers.contains(tempList.get(i).getCovers().get(j))) {
                    tempCoverSet.add(tempList.get(i).getCovers().get(j));
                    tempPrice += Double.parseDouble(tempList.get(i).getPrice());
                }
            }
        }

        // With a non-empty list, the first entry is overwritten with the union of matched covers
        // and the summed price and then returned. That entry is the same object held in
        // depreciationHash, so the change stays on this response.
        if (tempList.size() > 0) {
            tempList.get(0).setCover(new ArrayList<>(tempCoverSet));
            // String.valueOf on a double always gives decimal form, so a sum of 200 is stored as
            // "200.0".
            tempList.get(0).setPrice(String.valueOf(tempPrice));
            return tempList.get(0);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Going through getLocalUUID makes sure an id exists before writing, so the receiving side
        // gets the same id.
        dest.writeString(getLocalUUID());
        dest.writeString(renewalCallId);
        dest.writeString(renewalNoticeUrl);
        dest.writeString(renewalStatus);

        dest.writeString(exception_details);

        dest.writeDouble(employee_cover_premium);
        dest.writeDouble(trolley_tp_premium);
        dest.writeDouble(trolley_od_premium);
        dest.writeString(vendor);
        dest.writeString(vendor_logo);
        dest.writeString(short_name);
        dest.writeByte((byte) (bankDetailsRequired ? 1 : 0));
        dest.writeDouble(reward_point);
        dest.writeDouble(idv);
        dest.writeDouble(od_rate);
        dest.writeInt(ncb);
        dest.writeDouble(own_damage);
        dest.writeString(commercial_discount);
        dest.writeString(discount);
        dest.writeDouble(no_claim_bonus);
        dest.writeDouble(bi_fuel_od);
        dest.writeDouble(od_after_discount);
        dest.writeDouble(total_od_premium);
        dest.writeDouble(basic_liability);
        dest.writeDouble(liability_premium);
        dest.writeDouble(bi_fuel_liability);
        dest.writeDouble(total_liability_premium);
        dest.writeDouble(idv_non_electrical);
        dest.writeDouble(electrical_premium);
        dest.writeDouble(external_kit_value);
        dest.writeDouble(amount_payable);
        dest.writeDouble(gst);
        dest.writeDouble(total);
        dest.writeString(quotation_id);
        dest.writeString(vendor_ref_id);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns it back
        // into null on reading.
        dest.writeTypedList(addon_plans);
        dest.writeString(vname);
        dest.writeString(ref_id);
        dest.writeString(idv_type);
        dest.writeInt(plan_term);
        dest.writeSerializable(multi_year_idvs);
        dest.writeDouble(pa_family);
        dest.writeDouble(paid_driver_premium);
        dest.writeDouble(pa_premium);
        dest.writeDouble(imt_premium);
        dest.writeDouble(imt_34_od_premium);
        dest.writeDouble(imt_34_tp_premium);
        dest.writeDouble(additional_premium);
        dest.writeString(tnc);
        dest.writeString(quote_version);

        // A boxed null cannot go through writeDouble, so it is written as the Double.MAX_VALUE
        // sentinel that the Parcel constructor turns back into null.
        if (order_by == null) {
            //Explicit null is possible. Safe way.
            dest.writeDouble(Double.MAX_VALUE);

        } else {
            dest.writeDouble(order_by);
        }

        dest.writeStringList(inspection_options);
        dest.writeStringList(vehicle_body_types);
        dest.writeStringList(emi_options);
        dest.writeByte((byte) (is_offline ? 1 : 0));
        dest.writeByte((byte) (accept_payment ? 1 : 0));
        dest.writeByte((byte) (is_break_in_quote ? 1 : 0));
        dest.writeString(quote_no);
        dest.writeString(ref_no);
        dest.writeDouble(owner_driver_premium);
        dest.writeDouble(passenger_cover_premium);
        dest.writeDouble(premium_non_electrical);
        dest.writeDouble(cleaner_premium);
        dest.writeDouble(coolies_premium);
        dest.writeDouble(loading_rate);
        dest.writeDouble(ex_showroom_price);
        dest.writeByte((byte) (is_pan_mandatory ? 1 : 0));
        dest.writeSerializable(addon_details);
        dest.writeByte((byte) (recalculate ? 1 : 0));
        dest.writeDouble(total_without_addon);
        dest.writeString(carType);
        // writeList writes each element through writeValue, so DepreciationHash and DiscountHash
        // elements must be types the Parcel can write, such as Parcelable or Serializable.
        dest.writeList(depreciationHash);
        dest.writeList(discountHash);
        dest.writeParcelable(odRateAndBasicAct, flags);
        dest.writeString(state_code);
        dest.writeByte((byte) (is_fast_tag_mandatory ? 1 : 0));
        dest.writeByte((byte) (is_nominee_required ? 1 : 0));
        dest.writeInt(owner_transfer_waiver_period);
        dest.writeByte((byte) (isWaiverCase ? 1 : 0));
        dest.writeString(payment_url);
        // Unboxes viewType; a null value here throws NullPointerException.
        dest.writeInt(viewType);
        dest.writeDouble(addon_premium);
        dest.writeString(failure_reason);
        dest.writeString(additional_benefits_text);
        dest.writeString(additional_benefits_active_text);
        dest.writeDouble(self_inspection_reward);
        dest.writeByte((byte) (company_name_needed ? 1 : 0));
        dest.writeByte((byte) (is_bh_enabled ? 1 : 0));
        dest.writeByte((byte) (gst_enabled ? 1 : 0));
        dest.writeByte((byte) (instant_payout_available ? 1 : 0));
        // The getter replaces a null declaration list with an empty one before it is written.
        dest.writeTypedList(getDeclarations());

        dest.writeSerializable(selected_benefits);

        dest.writeStringList(renewal_fields);

        // Payment options
        dest.writeTypedList(paymentOptions);

        // External data handlers
        writeInspectionTat(dest);
        // These two helpers write last, in this order, to match readInspectionTat followed by
        // readDependentCovers.
        writeDependentCoversToParcel(dest);
    }

    /**
     * Reads the trailing Bundle. A null Bundle returns at once. An empty Bundle leaves
     * dependent_covers untouched, which is null on a newly unparcelled object. Otherwise a new map
     * is built with one string list per key.
     */
    private void readDependentCovers(Parcel in) {
        Bundle dependentCoverBundle = in.readBundle();

        if (dependentCoverBundle == null) {
            return;
        }

        Set<String> coverKeys = dependentCoverBundle.keySet();

        if (coverKeys == null || coverKeys.size() == 0) {
            // No data in Bundle

        } else {
            dependent_covers = new HashMap<>();

            for (String key : coverKeys) {
                // Setting each key-values
                dependent_covers.put(key, dependentCoverBundle.getStringArrayList(key));
            }
        }
    }

    /**
     * Turns the -1 sentinel back into null, so a real turnaround of -1 cannot be told apart from a
     * missing one.
     */
    private void readInspectionTat(Parcel in) {
        int tat = in.readInt();
        vendor_inspection_tat = (tat == -1) ? null : tat;
    }

    /**
     * Always writes exactly one Bundle, empty when the map is null or has no keys, so the reader
     * always finds one at this position. Each value is copied into a new ArrayList because
     * putStringArrayList takes an ArrayList.
     */
    private void writeDependentCoversToParcel(Parcel dest) {
        Bundle dependentCoversBundle = new Bundle();

        if (dependent_covers == null) {
            // Pushing empty bundle to parcel
            dest.writeBundle(dependentCoversBundle);
            return;
        }

        Set<String> coverKeys = dependent_covers.keySet();

        if (coverKeys.size() == 0) {
            // Pushing empty bundle to parcel
            dest.writeBundle(dependentCoversBundle);
            return;
        }

        for (String key : coverKeys) {
            // Putting keys into the bundle
            dependentCoversBundle.putStringArrayList(key, new ArrayList<>(dependent_covers.get(key)));
        }

        // Pushing bundle to parcel
        dest.writeBundle(dependentCoversBundle);
    }

    /**
     * Encodes a null turnaround as -1, which readInspectionTat decodes back to null.
     */
    private void writeInspectionTat(Parcel dest) {
        dest.writeInt(vendor_inspection_tat == null ? -1 : vendor_inspection_tat);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields are file descriptors.
        return 0;
    }

    /**
     * May return null when neither JSON nor the setter supplied payment options.
     */
    public ArrayList<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(ArrayList<PaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }
}
