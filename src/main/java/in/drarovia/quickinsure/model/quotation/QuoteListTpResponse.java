/*
 * Holds one quote from a quote list: per-cover premiums with their rates and units, tax and
 * totals, vendor and reference identifiers, renewal data and a set of boolean flags. Gson builds
 * it through the no-arg constructor, whose defaults remain for any key the JSON omits, and
 * @SerializedName maps JSON keys whose names differ from the fields. Parcelable support lets the
 * object move between Android components, and writeToParcel and the Parcel constructor share one
 * fixed field order. Getters return the stored values as they are, except getDeclarations and
 * getOrderBy, which substitute an empty list and the total when their fields are null.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.VendorDeclaration;

import java.util.ArrayList;
import java.util.List;

public class QuoteListTpResponse implements Parcelable {

    /**
     * Android's Parcelable machinery looks up this static CREATOR to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor, which must consume values in
     * exactly the order writeToParcel produced them.
     */
    public static final Parcelable.Creator<QuoteListTpResponse> CREATOR = new Parcelable.Creator<QuoteListTpResponse>() {
        @Override
        public QuoteListTpResponse createFromParcel(Parcel source) {
            return new QuoteListTpResponse(source);
        }

        @Override
        public QuoteListTpResponse[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null, for the
            // framework to fill.
            return new QuoteListTpResponse[size];
        }
    };
    private double additional_premium;
    /**
     * The JSON key basic_liability fills basic_premium, not the basic_liability_premium field
     * further down, which is read from its own key; the two are separate values.
     */
    @SerializedName("basic_liability")
    private double basic_premium;
    private double coolies_premium;
    /**
     * Cleaner, employee, owner-driver, paid-driver, passenger-cover and tppd each arrive as a
     * premium, a rate and an integer unit, stored as received; nothing in this class derives one
     * from the others.
     */
    private double cleaner_premium;
    private double cleaner_rate;
    private int cleaner_unit;
    /**
     * Read from employee_cover_premium, while the employee rate and unit beside it keep their own
     * field names as keys.
     */
    @SerializedName("employee_cover_premium")
    private double employeeCoverPremium;
    private double employee_rate;
    private int employee_unit;
    private boolean is_offline;
    private double od_premium;
    private double owner_driver_premium;
    private double owner_driver_rate;
    private int owner_driver_unit;
    private double paid_driver_premium;
    private double paid_driver_rate;
    private int paid_driver_unit;
    private double passenger_cover_premium;
    private double passenger_cover_rate;
    private int passenger_cover_unit;
    /**
     * Filled from the JSON key gst although the field and its accessors are named service_tax.
     */
    @SerializedName("gst")
    private double service_tax;
    private double total;
    /**
     * amount_payable lands here and is kept apart from total; getOrderBy falls back to total, not
     * to this field.
     */
    @SerializedName("amount_payable")
    private double total_premium;
    private double tppd_premium;
    private double tppd_rate;
    private int tppd_unit;
    private String vendor_ref_id;
    private String company_vendor_ref_id;
    private String vname;
    private String ref_id;
    private boolean owner_driver_selected;
    private String ref_no;
    private String quote_no;
    /**
     * Starts as an empty string, so an absent tnc key leaves a non-null value; setTnc(null) or a
     * parcel that carried null can still make it null.
     */
    private String tnc = "";
    private String quote_version;
    /**
     * Null until JSON or setVehicle_body_types supplies a list; the parcel round trip keeps a null
     * as null through writeStringList and createStringArrayList.
     */
    private ArrayList<String> vehicle_body_types;
    private String insurance_vendor_id;
    /**
     * A boxed Boolean, unlike the other flags, so it can hold null; getDealShowStatus returns it
     * as is, and a caller that unboxes it after setDealShowStatus(null) gets a
     * NullPointerException.
     */
    private Boolean isDealShowStatus;
    private boolean is_fast_tag_mandatory;
    /**
     * Set to true in every constructor, so a response that omits this key leaves it true.
     */
    boolean is_nominee_required;
    /**
     * Created empty in every constructor; the parcel constructor depends on the list already
     * existing because readStringList fills a given list instead of returning one.
     */
    List<String> renewal_fields;

    private int viewType;

    /**
     * The vendor key fills vendor_name; vname and short_name are separate strings read from their
     * own keys.
     */
    @SerializedName("vendor")
    private String vendor_name;

    private String vendor_logo;
    private String short_name;


    @SerializedName("bank_details_required")
    private boolean bankDetailsRequired;
    private double reward_point;

    /**
     * Several fields from here on have package access instead of private, so classes in this
     * package can read or write them without going through the accessors.
     */
    String payment_url;
    private boolean is_break_in_quote;
    boolean is_renewal_quotation;
    boolean gst_mandatory;
    boolean prev_vendor_mandatory;
    String failure_reason;
    boolean is_pan_mandatory;
    boolean is_bh_enabled;
    boolean gst_enabled;
    /**
     * Read from the basic_liability_premium key and returned by getBasicLiabilityPremium; it is
     * unrelated to basic_premium despite the similar names.
     */
    double basic_liability_premium;
    /**
     * Exposed through getBi_fuel_premium and setBi_fuel_premium, while the field and its JSON key
     * keep the liability name.
     */
    double bi_fuel_liability;
    /**
     * Read from is_company_name_needed; exposed through isCompanyNameNeeded and
     * setCompanyNameNeeded.
     */
    @SerializedName("is_company_name_needed")
    boolean company_name_needed;
    boolean instant_payout_available;

    /**
     * The OD premium texts are plain strings kept alongside the numeric od_premium; neither is
     * derived from it in this class.
     */
    @SerializedName("od_premium_text")
    private String odPremiumText;
    @SerializedName("od_premium_text_expanded")
    private String odPremiumTextExpanded;

    /**
     * The renewal notice URL, status and call id are strings read from their own keys and, like
     * the other strings, carried through the parcel even when null.
     */
    @SerializedName("renewal_notice_url")
    String renewalNoticeUrl;

    @SerializedName("renewal_status")
    String renewalStatus;

    @SerializedName("renewal_call_id")
    String renewalCallId;

    /**
     * Null when the key is absent; getDeclarations hides that by returning a fresh empty list,
     * while the parcel keeps the null through writeTypedList and createTypedArrayList.
     */
    @SerializedName("declarations")
    private ArrayList<VendorDeclaration> declarations;
    /**
     * Boxed so that an absent order key stays null; getOrderBy then uses total, and writeToParcel
     * encodes the null with a sentinel value.
     */
    @SerializedName("order")
    private Double orderBy;

    /**
     * Gson calls this no-arg constructor before assigning JSON values, so these defaults survive
     * for every key the response omits; other fields start at Java defaults of 0, false or null,
     * apart from tnc.
     */
    public QuoteListTpResponse() {
        viewType = 1;
        isDealShowStatus = true;
        is_fast_tag_mandatory = false;
        is_nominee_required = true;
        renewal_fields = new ArrayList<>();
    }

    public double getAdditional_premium() {
        return additional_premium;
    }

    public double getBasicLiabilityPremium() {
        return basic_liability_premium;
    }

    public double getBasic_premium() {
        return basic_premium;
    }

    public double getBi_fuel_premium() {
        return bi_fuel_liability;
    }

    /**
     * Paired with setBreakInsQuote, whose name differs from this getter's.
     */
    public boolean getBreakInQuote() {
        return is_break_in_quote;
    }

    public double getCleaner_premium() {
        return cleaner_premium;
    }

    public double getCleaner_rate() {
        return cleaner_rate;
    }

    public int getCleaner_unit() {
        return cleaner_unit;
    }

    public String getCompany_vendor_ref_id() {
        return company_vendor_ref_id;
    }

    public void setCompany_vendor_ref_id(String company_vendor_ref_id) {
        this.company_vendor_ref_id = company_vendor_ref_id;
    }

    public double getCoolies_premium() {
        return coolies_premium;
    }

    public Boolean getDealShowStatus() {
        return isDealShowStatus;
    }

    /**
     * Returns a new, unstored empty list when declarations is null, so adding to that result does
     * not change this object; a non-null list is returned itself and changes to it are shared.
     */
    public ArrayList<VendorDeclaration> getDeclarations() {
        return declarations == null ? new ArrayList<>() : declarations;
    }

    public double getEmployeeCoverPremium() {
        return employeeCoverPremium;
    }

    public double getEmployee_rate() {
        return employee_rate;
    }

    public int getEmployee_unit() {
        return employee_unit;
    }

    public String getFailureReason() {
        return failure_reason;
    }

    public String getInsurance_vendor_id() {
        return insurance_vendor_id;
    }


    public String getOdPremiumText() {
        return odPremiumText;
    }

    public String getOdPremiumTextExpanded() {
        return odPremiumTextExpanded;
    }

    public double getOd_premium() {
        return od_premium;
    }

    // Falls back to the total when no explicit order is given
    public double getOrderBy() {
        // With orderBy null and total 1499.5 this returns 1499.5; with orderBy 3.0 it returns 3.0
        // whatever the total, and orderBy is unboxed only on that non-null branch.
        return orderBy == null ? total : orderBy;
    }


    public double getOwner_driver_premium() {
        return owner_driver_premium;
    }

    public double getOwner_driver_rate() {
        return owner_driver_rate;
    }

    public int getOwner_driver_unit() {
        return owner_driver_unit;
    }

    public double getPaid_driver_premium() {
        return paid_driver_premium;
    }

    public double getPaid_driver_rate() {
        return paid_driver_rate;
    }

    public int getPaid_driver_unit() {
        return paid_driver_unit;
    }

    public double getPassenger_cover_premium() {
        return passenger_cover_premium;
    }

    public double getPassenger_cover_rate() {
        return passenger_cover_rate;
    }

    public int getPassenger_cover_unit() {
        return passenger_cover_unit;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public String getQuote_no() {
        return quote_no;
    }

    public String getQuote_version() {
        return quote_version;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRef_no() {
        return ref_no;
    }

    public String getRenewalCallId() {
        return renewalCallId;
    }

    /**
     * Returns the stored list itself, which starts empty but can be replaced with null through
     * setRenewalFields.
     */
    public List<String> getRenewalFields() {
        return renewal_fields;
    }

    public String getRenewalNoticeUrl() {
        return renewalNoticeUrl;
    }

    public String getRenewalStatus() {
        return renewalStatus;
    }

    public double getReward_point() {
        return reward_point;
    }

    public double getService_tax() {
        return service_tax;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getTnc() {
        return tnc;
    }

    public double getTotal() {
        return total;
    }

    public double getTotal_premium() {
        return total_premium;
    }

    public double getTppd_premium() {
        return tppd_premium;
    }

    public double getTppd_rate() {
        return tppd_rate;
    }

    public int getTppd_unit() {
        return tppd_unit;
    }

    public ArrayList<String> getVehicle_body_types() {
        return vehicle_body_types;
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

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getVname() {
        return vname;
    }

    public boolean isBankDetailsRequired() {
        return bankDetailsRequired;
    }

    public void setBankDetailsRequired(boolean bankDetailsRequired) {
        this.bankDetailsRequired = bankDetailsRequired;
    }

    public boolean isBhEnabled() {
        return is_bh_enabled;
    }

    public boolean isCompanyNameNeeded() {
        return company_name_needed;
    }

    public boolean isGstEnabled() {
        return gst_enabled;
    }

    public boolean isGstMandatory() {
        return gst_mandatory;
    }

    public boolean isInstantPayoutAvailable() {
        return instant_payout_available;
    }

    public boolean isIs_fast_tag_mandatory() {
        return is_fast_tag_mandatory;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    public boolean isOwner_driver_selected() {
        return owner_driver_selected;
    }

    public boolean isPanMandatory() {
        return is_pan_mandatory;
    }

    public boolean isPrevVendorMandatory() {
        return prev_vendor_mandatory;
    }

    public boolean isRenewalQuotation() {
        return is_renewal_quotation;
    }

    /**
     * The getter keeps the field's name; the matching setter is set_nominee_required.
     */
    public boolean is_nominee_required() {
        return is_nominee_required;
    }

    public void setAdditional_premium(double additional_premium) {
        this.additional_premium = additional_premium;
    }

    public void setBasicLiabilityPremium(double basic_liability_premium) {
        this.basic_liability_premium = basic_liability_premium;
    }

    public void setBasic_premium(double basic_premium) {
        this.basic_premium = basic_premium;
    }

    public void setBhEnabled(boolean is_bh_enabled) {
        this.is_bh_enabled = is_bh_enabled;
    }

    public void setBi_fuel_premium(double bi_fuel_liability) {
        this.bi_fuel_liability = bi_fuel_liability;
    }

    /**
     * Writes is_break_in_quote, the field that getBreakInQuote reads.
     */
    public void setBreakInsQuote(boolean is_break_in_quote) {
        this.is_break_in_quote = is_break_in_quote;
    }

    public void setCleaner_premium(double cleaner_premium) {
        this.cleaner_premium = cleaner_premium;
    }

    public void setCleaner_rate(double cleaner_rate) {
        this.cleaner_rate = cleaner_rate;
    }

    public void setCleaner_unit(int cleaner_unit) {
        this.cleaner_unit = cleaner_unit;
    }

    public void setCompanyNameNeeded(boolean company_name_needed) {
        this.company_name_needed = company_name_needed;
    }

    public void setCoolies_premium(double coolies_premium) {
        this.coolies_premium = coolies_premium;
    }

    /**
     * Accepts null; a null here is written to the parcel as false and comes back as false.
     */
    public void setDealShowStatus(Boolean dealShowStatus) {
        isDealShowStatus = dealShowStatus;
    }

    public void setEmployeeCoverPremium(double employeeCoverPremium) {
        this.employeeCoverPremium = employeeCoverPremium;
    }

    public void setEmployee_rate(double employee_rate) {
        this.employee_rate = employee_rate;
    }

    public void setEmployee_unit(int employee_unit) {
        this.employee_unit = employee_unit;
    }

    public void setFailureReason(String failureReason) {
        this.failure_reason = failureReason;
    }

    public void setGstMandatory(boolean gst_mandatory) {
        this.gst_mandatory = gst_mandatory;
    }

    public void setInstantPayoutAvailable(boolean instant_payout_available) {
        this.instant_payout_available = instant_payout_available;
    }

    public void setInsurance_vendor_id(String insurance_vendor_id) {
        this.insurance_vendor_id = insurance_vendor_id;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setOdPremiumText(String odPremiumText) {
        this.odPremiumText = odPremiumText;
    }

    public void setOdPremiumTextExpanded(String odPremiumTextExpanded) {
        this.odPremiumTextExpanded = odPremiumTextExpanded;
    }

    public void setOd_premium(double od_premium) {
        this.od_premium = od_premium;
    }

    public void setOwner_driver_premium(double owner_driver_premium) {
        this.owner_driver_premium = owner_driver_premium;
    }

    public void setOwner_driver_rate(double owner_driver_rate) {
        this.owner_driver_rate = owner_driver_rate;
    }

    public void setOwner_driver_selected(boolean owner_driver_selected) {
        this.owner_driver_selected = owner_driver_selected;
    }

    public void setOwner_driver_unit(int owner_driver_unit) {
        this.owner_driver_unit = owner_driver_unit;
    }

    public void setPaid_driver_premium(double paid_driver_premium) {
        this.paid_driver_premium = paid_driver_premium;
    }

    public void setPaid_driver_rate(double paid_driver_rate) {
        this.paid_driver_rate = paid_driver_rate;
    }

    public void setPaid_driver_unit(int paid_driver_unit) {
        this.paid_driver_unit = paid_driver_unit;
    }

    public void setPassenger_cover_premium(double passenger_cover_premium) {
        this.passenger_cover_premium = passenger_cover_premium;
    }

    public void setPassenger_cover_rate(double passenger_cover_rate) {
        this.passenger_cover_rate = passenger_cover_rate;
    }

    public void setPassenger_cover_unit(int passenger_cover_unit) {
        this.passenger_cover_unit = passenger_cover_unit;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public void setPrevVendorMandatory(boolean prevVendorMandatory) {
        this.prev_vendor_mandatory = prevVendorMandatory;
    }

    public void setQuote_no(String quote_no) {
        this.quote_no = quote_no;
    }

    public void setQuote_version(String quote_version) {
        this.quote_version = quote_version;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public void setRenewalCallId(String renewalCallId) {
        this.renewalCallId = renewalCallId;
    }

    /**
     * Replaces the list reference instead of copying into it; passing null makes getRenewalFields
     * return null until another list is set.
     */
    public void setRenewalFields(List<String> renewal_fields) {
        this.renewal_fields = renewal_fields;
    }

    public void setRenewalNoticeUrl(String renewalNoticeUrl) {
        this.renewalNoticeUrl = renewalNoticeUrl;
    }

    public void setRenewalQuotation(boolean is_renewal_quotation) {
        this.is_renewal_quotation = is_renewal_quotation;
    }

    public void setRenewalStatus(String renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public void setReward_point(double reward_point) {
        this.reward_point = reward_point;
    }

    public void setService_tax(double service_tax) {
        this.service_tax = service_tax;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotal_premium(double total_premium) {
        this.total_premium = total_premium;
    }

    public void setTppd_premium(double tppd_premium) {
        this.tppd_premium = tppd_premium;
    }

    public void setTppd_rate(double tppd_rate) {
        this.tppd_rate = tppd_rate;
    }

    public void setTppd_unit(int tppd_unit) {
        this.tppd_unit = tppd_unit;
    }

    public void setVehicle_body_types(ArrayList<String> vehicle_body_types) {
        this.vehicle_body_types = vehicle_body_types;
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

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void set_nominee_required(boolean is_nominee_required) {
        this.is_nominee_required = is_nominee_required;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in a fixed sequence that the Parcel constructor reads back one for
        // one; inserting, removing or reordering a write without the matching read shifts every
        // later field and rebuilds a corrupted object.
        dest.writeInt(this.viewType);
        dest.writeString(this.vendor_name);
        dest.writeString(this.vendor_logo);
        dest.writeString(this.short_name);
        // Booleans travel as one byte, 1 for true and 0 for false; since only these two values are
        // written, readers testing either != 0 or == 1 get the same result.
        dest.writeByte(this.bankDetailsRequired ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.reward_point);
        dest.writeDouble(this.additional_premium);
        dest.writeDouble(this.basic_premium);
        dest.writeDouble(this.coolies_premium);
        dest.writeDouble(this.cleaner_premium);
        dest.writeDouble(this.cleaner_rate);
        dest.writeInt(this.cleaner_unit);
        dest.writeDouble(this.employeeCoverPremium);
        dest.writeDouble(this.employee_rate);
        dest.writeInt(this.employee_unit);
        dest.writeByte(this.is_offline ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.od_premium);
        dest.writeDouble(this.owner_driver_premium);
        dest.writeDouble(this.owner_driver_rate);
        dest.writeInt(this.owner_driver_unit);
        dest.writeDouble(this.paid_driver_premium);
        dest.writeDouble(this.paid_driver_rate);
        dest.writeInt(this.paid_driver_unit);
        dest.writeDouble(this.passenger_cover_premium);
        dest.writeDouble(this.passenger_cover_rate);
        dest.writeInt(this.passenger_cover_unit);
        dest.writeDouble(this.service_tax);
        dest.writeDouble(this.total);
        dest.writeDouble(this.total_premium);
        dest.writeDouble(this.tppd_premium);
        dest.writeDouble(this.tppd_rate);
        dest.writeInt(this.tppd_unit);
        dest.writeString(this.vendor_ref_id);
        dest.writeString(this.company_vendor_ref_id);
        dest.writeString(this.vname);
        dest.writeString(this.ref_id);
        dest.writeByte(this.owner_driver_selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.ref_no);
        dest.writeString(this.quote_no);
        dest.writeString(this.tnc);
        dest.writeString(this.quote_version);
        // writeStringList records a null list, so createStringArrayList on the reading side can
        // return null again.
        dest.writeStringList(this.vehicle_body_types);
        dest.writeString(this.insurance_vendor_id);
        // isDealShowStatus is a Boolean; a null value is written as false. Defaults set in the
        // constructors keep it true until setDealShowStatus or JSON assigns it.
        dest.writeByte(Boolean.TRUE.equals(this.isDealShowStatus) ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_fast_tag_mandatory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_nominee_required ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.basic_liability_premium);
        dest.writeDouble(this.bi_fuel_liability);
        dest.writeString(this.payment_url);
        dest.writeByte(this.is_break_in_quote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_renewal_quotation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gst_mandatory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.prev_vendor_mandatory ? (byte) 1 : (byte) 0);
        dest.writeString(this.failure_reason);
        dest.writeByte((byte) (this.is_pan_mandatory ? 1 : 0));
        dest.writeByte((byte) (this.is_bh_enabled ? 1 : 0));
        dest.writeByte((byte) (this.gst_enabled ? 1 : 0));
        dest.writeByte((byte) (this.company_name_needed ? 1 : 0));
        dest.writeByte((byte) (this.instant_payout_available ? 1 : 0));
        dest.writeString(this.odPremiumText);
        dest.writeString(this.odPremiumTextExpanded);
        dest.writeString(this.renewalNoticeUrl);
        dest.writeString(this.renewalStatus);
        dest.writeString(this.renewalCallId);
        // declarations may be null; writeTypedList marks that and createTypedArrayList returns
        // null on the reading side, which getDeclarations still turns into an empty list.
        dest.writeTypedList(this.declarations);
        // Written after declarations; the reader fills its own pre-created list from this data.
        dest.writeStringList(this.renewal_fields);
        // Double.MAX_VALUE stands for a missing order value
        if (this.orderBy == null) {
            // An orderBy of exactly Double.MAX_VALUE is written the same way and reads back as
            // null, after which getOrderBy returns total.
            dest.writeDouble(Double.MAX_VALUE);
        } else {
            dest.writeDouble(this.orderBy);
        }
    }

    /**
     * Applies the same defaults as the no-arg constructor and then replaces viewType with the
     * argument; new QuoteListTpResponse(2) ends with viewType 2 and every premium at 0.
     */
    public QuoteListTpResponse(int viewType) {
        this.viewType = 1;
        isDealShowStatus = true;
        is_fast_tag_mandatory = false;
        is_nominee_required = true;
        renewal_fields = new ArrayList<>();
        this.viewType = viewType;
    }

    /**
     * The defaults are assigned first, but the reads below overwrite each of them except the
     * renewal_fields list, which must exist before readStringList fills it.
     */
    protected QuoteListTpResponse(Parcel in) {
        this.viewType = 1;
        isDealShowStatus = true;
        is_fast_tag_mandatory = false;
        is_nominee_required = true;
        renewal_fields = new ArrayList<>();
        // The reads mirror writeToParcel field for field, starting with viewType.
        this.viewType = in.readInt();
        this.vendor_name = in.readString();
        this.vendor_logo = in.readString();
        this.short_name = in.readString();
        this.bankDetailsRequired = in.readByte() != 0;
        this.reward_point = in.readDouble();
        this.additional_premium = in.readDouble();
        this.basic_premium = in.readDouble();
        this.coolies_premium = in.readDouble();
        this.cleaner_premium = in.readDouble();
        this.cleaner_rate = in.readDouble();
        this.cleaner_unit = in.readInt();
        this.employeeCoverPremium = in.readDouble();
        this.employee_rate = in.readDouble();
        this.employee_unit = in.readInt();
        this.is_offline = in.readByte() != 0;
        this.od_premium = in.readDouble();
        this.owner_driver_premium = in.readDouble();
        this.owner_driver_rate = in.readDouble();
        this.owner_driver_unit = in.readInt();
        this.paid_driver_premium = in.readDouble();
        this.paid_driver_rate = in.readDouble();
        this.paid_driver_unit = in.readInt();
        this.passenger_cover_premium = in.readDouble();
        this.passenger_cover_rate = in.readDouble();
        this.passenger_cover_unit = in.readInt();
        this.service_tax = in.readDouble();
        this.total = in.readDouble();
        this.total_premium = in.readDouble();
        this.tppd_premium = in.readDouble();
        this.tppd_rate = in.readDouble();
        this.tppd_unit = in.readInt();
        this.vendor_ref_id = in.readString();
        this.company_vendor_ref_id = in.readString();
        this.vname = in.readString();
        this.ref_id = in.readString();
        this.owner_driver_selected = in.readByte() != 0;
        this.ref_no = in.readString();
        this.quote_no = in.readString();
        this.tnc = in.readString();
        this.quote_version = in.readString();
        this.vehicle_body_types = in.createStringArrayList();
        this.insurance_vendor_id = in.readString();
        // Always a non-null Boolean after unparcelling, since a null was written as 0 and becomes
        // false here.
        this.isDealShowStatus = in.readByte() != 0;
        this.is_fast_tag_mandatory = in.readByte() != 0;
        this.is_nominee_required = in.readByte() != 0;
        this.basic_liability_premium = in.readDouble();
        this.bi_fuel_liability = in.readDouble();
        this.payment_url = in.readString();
        // From here on, flags are compared with == 1; because the writer emits only 0 or 1, the
        // outcome matches the != 0 tests above.
        this.is_break_in_quote = in.readByte() == 1;
        this.is_renewal_quotation = in.readByte() == 1;
        this.gst_mandatory = in.readByte() == 1;
        this.prev_vendor_mandatory = in.readByte() == 1;
        this.failure_reason = in.readString();
        this.is_pan_mandatory = in.readByte() == 1;
        this.is_bh_enabled = in.readByte() == 1;
        this.gst_enabled = in.readByte() == 1;
        this.company_name_needed = in.readByte() == 1;
        this.instant_payout_available = in.readByte() == 1;
        this.odPremiumText = in.readString();
        this.odPremiumTextExpanded = in.readString();
        this.renewalNoticeUrl = in.readString();
        this.renewalStatus = in.readString();
        this.renewalCallId = in.readString();
        // Relies on VendorDeclaration's CREATOR to read back exactly what writeTypedList wrote for
        // each element.
        this.declarations = in.createTypedArrayList(VendorDeclaration.CREATOR);
        // Fills the list created above instead of assigning a new one.
        in.readStringList(renewal_fields);

        // Read last, matching the final write, and the sentinel turns back into null; an object
        // with no order key writes Double.MAX_VALUE, reads null here, and getOrderBy then returns
        // total.
        double orderDbl = in.readDouble();
        this.orderBy = orderDbl == Double.MAX_VALUE ? null : orderDbl;

    }

}
