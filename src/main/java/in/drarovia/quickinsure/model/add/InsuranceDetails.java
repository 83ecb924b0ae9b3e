/*
 * Holds one motor-insurance policy record as a mutable bean that is read from and written to JSON
 * by Gson and passed between Android components as a Parcelable. A few fields carry
 * @SerializedName, so their JSON keys differ from the Java names; every other field uses its own
 * name as its key. mapDataFromQuotationComprehensive copies vendor, previous-insurer and premium
 * figures from a chosen quotation into the same fields the JSON and parcel paths use. The Parcel
 * constructor and writeToParcel must handle every field in one identical order, because a Parcel
 * has no field names and values are matched only by position.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.quotation.QuotationData;
import in.drarovia.quickinsure.model.quotation.QuotationPremiumDetail;
import in.drarovia.quickinsure.model.quotation.VendorQuotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util3.StringUtilsKt;

/**
 * The no-arg constructor and the field initializers supply the defaults an instance starts with,
 * such as empty third-party strings, is_puc_declared true, and an empty list and map; Gson can
 * build the object through that constructor too, so the defaults apply wherever the JSON lacks the
 * key.
 */
public class InsuranceDetails implements Parcelable{
    private String insurance_type;
    private String vendor_name;
    /**
     * Stored as a double, while several premium amounts below are Strings; keep each field's type
     * when writing parcel code, since writeDouble and writeString values are not interchangeable.
     */
    private double idv;
    private String idv_type;
    private boolean is_external_cng = false;
    private String basic_premium;
    private String service_tax_amount;
    private String transaction_number;
    private String hypothecation;
    private double no_claim_bonus_rate;
    private String prev_policy_start_date;
    private String prev_policy_end_date;
    private String policy_start_date;
    private String policy_end_date;
    /**
     * Gson reads and writes this field under the JSON key previous_policy_number.
     */
    @SerializedName("previous_policy_number")
    private String prev_policy_number;
    private String previous_vendor_id;
    private boolean is_ncb_given;
    private boolean is_owner_driver;
    private boolean is_previous_claim;
    private boolean is_zero_dep;
    private String od_premium;
    private double addon_premium;
    private double liability_premium;
    private double pa_premium;
    /**
     * Gson maps this to gross_premium; mapDataFromQuotationComprehensive stores it as the text of
     * a number from String.valueOf.
     */
    @SerializedName("gross_premium")
    private String total_premium;
    /**
     * Gson key gst; a double, distinct from the String field service_tax_amount, and set from the
     * quotation's service tax amount.
     */
    @SerializedName("gst")
    private double service_tax;
    /**
     * Gson key net_premium; set from the premium detail's total premium in
     * mapDataFromQuotationComprehensive.
     */
    @SerializedName("net_premium")
    private double total;
    private String insurance_vendor_id;
    private String nominee_name;
    private String nominee_dob;
    private String nominee_relation;
    private String policy_status;
    private String payment_type;
    private String payment_mode;
    private String emi_source;
    private boolean is_online_policy;
    /**
     * Read and written through isIs_break_in_quote and setIs_break_in_quote; it is a separate flag
     * from is_breakin_policy, which the quotation mapping sets.
     */
    private boolean isIs_break_in_quote;
    private String policy_expiry;
    private String renewal_previous_vendor_id;
    private String puc_number;
    private String puc_expiry_date;
    private String fitness_cert_number;
    private String fitness_cert_expiry_date;
    private String inspection_mode;
    /**
     * These four third-party fields start as empty strings, so a fresh or Gson-built object
     * without those keys holds "" rather than null; the parcel round trip keeps whatever value
     * they hold.
     */
    private String tp_end_date = "";
    private String tp_insurer_name = "";
    private String tp_policy_no = "";
    private String tp_previous_vendor_id = "";
    private boolean is_Policy_Expired = false;
    private boolean epxpiry_lt_90;
    private boolean is_breakin_policy = false;
    /**
     * Starts as true, unlike the other flags, which default to false.
     */
    private boolean is_puc_declared = true;
    private boolean donate;
    private String policy_type = "";
    private double basic_liability_premium;
    private double tppd_premium;
    /**
     * The list must already exist before the Parcel constructor runs, because in.readStringList
     * fills this instance instead of creating a new one.
     */
    private List<String> renewalDetails = new ArrayList<>();
    private String previous_vendor_name;
    private String kyc_status;
    /**
     * Gson key tp_previous_vendor_name; the Java name differs only in spelling style.
     */
    @SerializedName("tp_previous_vendor_name")
    private String tpPreviousVendorName;
    /**
     * Created here so the Parcel constructor's readMap has a map to fill; getDeclarations
     * re-creates it if it has since become null.
     */
    private HashMap<String, Boolean> declarations= new HashMap<>();

    public InsuranceDetails() {
    }

    public String getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(String insurance_type) {
        this.insurance_type = insurance_type;
    }

    /**
     * The customer details stay editable unless the KYC status is "verified".
     */
    public boolean isCustomerEditable() {
        // A missing KYC status counts as not verified, so the customer stays editable.
        if (kyc_status == null) {
            return true;
        }
        // Compared case-insensitively: "verified" and "VERIFIED" both return false, while
        // "pending" or "" return true.
        return !"verified".equalsIgnoreCase(kyc_status);
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public double getIdv() {
        return idv;
    }

    public void setIdv(double idv) {
        this.idv = idv;
    }

    public String getIdv_type() {
        return idv_type;
    }

    public void setIdv_type(String idv_type) {
        this.idv_type = idv_type;
    }

    public boolean isIs_external_cng() {
        return is_external_cng;
    }

    public void setIs_external_cng(boolean is_external_cng) {
        this.is_external_cng = is_external_cng;
    }

    public String getBasic_premium() {
        return basic_premium;
    }

    public void setBasic_premium(String basic_premium) {
        this.basic_premium = basic_premium;
    }

    public String getService_tax_amount() {
        return service_tax_amount;
    }

    public void setService_tax_amount(String service_tax_amount) {
        this.service_tax_amount = service_tax_amount;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public String getHypothecation() {
        return hypothecation;
    }

    public void setHypothecation(String hypothecation) {
        this.hypothecation = hypothecation;
    }

    public double getNo_claim_bonus_rate() {
        return no_claim_bonus_rate;
    }

    public void setNo_claim_bonus_rate(double no_claim_bonus_rate) {
        this.no_claim_bonus_rate = no_claim_bonus_rate;
    }

    public String getPrev_policy_start_date() {
        return prev_policy_start_date;
    }

    public void setPrev_policy_start_date(String prev_policy_start_date) {
        this.prev_policy_start_date = prev_policy_start_date;
    }

    public String getPrev_policy_end_date() {
        return prev_policy_end_date;
    }

    public void setPrev_policy_end_date(String prev_policy_end_date) {
        this.prev_policy_end_date = prev_policy_end_date;
    }

    public String getPolicy_start_date() {
        return policy_start_date;
    }

    public void setPolicy_start_date(String policy_start_date) {
        this.policy_start_date = policy_start_date;
    }

    public String getPolicy_end_date() {
        return policy_end_date;
    }

    public void setPolicy_end_date(String policy_end_date) {
        this.policy_end_date = policy_end_date;
    }

    public String getPrev_policy_number() {
        return prev_policy_number;
    }

    public void setPrev_policy_number(String prev_policy_number) {
        this.prev_policy_number = prev_policy_number;
    }

    public String getPrevious_vendor_id() {
        return previous_vendor_id;
    }

    public void setPrevious_vendor_id(String previous_vendor_id) {
        this.previous_vendor_id = previous_vendor_id;
    }

    /**
     * Returns the same field as isIs_ncb_given; the same holds for the other paired is_ and isIs_
     * getters below.
     */
    public boolean is_ncb_given() {
        return is_ncb_given;
    }

    public void setIs_ncb_given(boolean is_ncb_given) {
        this.is_ncb_given = is_ncb_given;
    }

    public boolean is_owner_driver() {
        return is_owner_driver;
    }

    public void setIs_owner_driver(boolean is_owner_driver) {
        this.is_owner_driver = is_owner_driver;
    }

    public boolean is_previous_claim() {
        return is_previous_claim;
    }

    public void setIs_previous_claim(boolean is_previous_claim) {
        this.is_previous_claim = is_previous_claim;
    }

    public boolean is_zero_dep() {
        return is_zero_dep;
    }

    public void setIs_zero_dep(boolean is_zero_dep) {
        this.is_zero_dep = is_zero_dep;
    }

    public String getOd_premium() {
        return od_premium;
    }

    public void setOd_premium(String od_premium) {
        this.od_premium = od_premium;
    }

    public double getAddon_premium() {
        return addon_premium;
    }

    public void setAddon_premium(double addon_premium) {
        this.addon_premium = addon_premium;
    }

    public double getLiability_premium() {
        return liability_premium;
    }

    public void setLiability_premium(double liability_premium) {
        this.liability_premium = liability_premium;
    }

    public double getPa_premium() {
        return pa_premium;
    }

    public void setPa_premium(double pa_premium) {
        this.pa_premium = pa_premium;
    }

    public String getTotal_premium() {
        return total_premium;
    }

    public void setTotal_premium(String total_premium) {
        this.total_premium = total_premium;
    }

    public double getService_tax() {
        return service_tax;
    }

    public void setService_tax(double service_tax) {
        this.service_tax = service_tax;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean is_online_policy() {
        return is_online_policy;
    }

    /**
     * Writes the same field as setIs_online_policy, so either setter changes what both getters
     * return.
     */
    public void set_online_policy(boolean is_online_policy) {
        this.is_online_policy = is_online_policy;
    }

    public String getFitness_cert_expiry_date() {
        return fitness_cert_expiry_date;
    }

    public void setFitness_cert_expiry_date(String fitness_cert_expiry_date) {
        this.fitness_cert_expiry_date = fitness_cert_expiry_date;
    }

    public String getPreviousVendorName() {
        return previous_vendor_name;
    }

    public boolean isIs_online_policy() {
        return is_online_policy;
    }

    public void setIs_online_policy(boolean is_online_policy) {
        this.is_online_policy = is_online_policy;
    }

    public String getNominee_name() {
        return nominee_name;
    }

    public void setNominee_name(String nominee_name) {
        this.nominee_name = nominee_name;
    }


    /**
     * Despite the name, this returns the nominee_dob field, which Gson and the parcel code also
     * use.
     */
    public String getNominee_age() {
        return nominee_dob;
    }


    /**
     * Stores into nominee_dob; there is no separate age field.
     */
    public void setNominee_age(String nominee_age) {
        this.nominee_dob = nominee_age;
    }

    public String getNominee_relation() {
        return nominee_relation;
    }

    public void setNominee_relation(String nominee_relation) {
        this.nominee_relation = nominee_relation;
    }

    public void setPreviousVendorName(String previous_vendor_name) {
        this.previous_vendor_name = previous_vendor_name;
    }

    public String getInsurance_vendor_id() {
        return insurance_vendor_id;
    }

    public void setInsurance_vendor_id(String insurance_vendor_id) {
        this.insurance_vendor_id = insurance_vendor_id;
    }

    public String getPolicy_status() {
        return policy_status;
    }

    public void setPolicy_status(String policy_status) {
        this.policy_status = policy_status;
    }

    public String getRenewal_previous_vendor_id() {
        return renewal_previous_vendor_id;
    }

    public void setRenewal_previous_vendor_id(String renewal_previous_vendor_id) {
        this.renewal_previous_vendor_id = renewal_previous_vendor_id;
    }

    public boolean isIs_break_in_quote() {
        return isIs_break_in_quote;
    }

    public void setIs_break_in_quote(boolean is_break_in_quote) {
        this.isIs_break_in_quote = is_break_in_quote;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getPolicy_expiry() {
        return policy_expiry;
    }

    public void setPolicy_expiry(String policy_expiry) {
        this.policy_expiry = policy_expiry;
    }

    public String getPuc_number() {
        return puc_number;
    }

    public void setPuc_number(String puc_number) {
        this.puc_number = puc_number;
    }

    public String getPuc_expiry_date() {
        return puc_expiry_date;
    }

    public void setPuc_expiry_date(String puc_expiry_date) {
        this.puc_expiry_date = puc_expiry_date;
    }

    public String getFitness_cert_number() {
        return fitness_cert_number;
    }

    public void setFitness_cert_number(String fitness_cert_number) {
        this.fitness_cert_number = fitness_cert_number;
    }

    public String getInspection_mode() {
        return inspection_mode;
    }

    public void setInspection_mode(String inspection_mode) {
        this.inspection_mode = inspection_mode;
    }

    public boolean isIs_ncb_given() {
        return is_ncb_given;
    }

    public boolean isIs_owner_driver() {
        return is_owner_driver;
    }

    public boolean isIs_previous_claim() {
        return is_previous_claim;
    }

    public boolean isIs_zero_dep() {
        return is_zero_dep;
    }

    public String getEmiSource() {
        return emi_source;
    }

    public void setEmiSource(String emiSource) {
        this.emi_source = emiSource;
    }

    public String getTp_end_date() {
        return tp_end_date;
    }

    public void setTp_end_date(String tp_end_date) {
        this.tp_end_date = tp_end_date;
    }

    public String getTp_policy_no() {
        return tp_policy_no;
    }

    public void setTp_policy_no(String tp_policy_no) {
        this.tp_policy_no = tp_policy_no;
    }

    public String getTp_previous_vendor_id() {
        return tp_previous_vendor_id;
    }

    public void setTp_previous_vendor_id(String tp_previous_vendor_id) {
        this.tp_previous_vendor_id = tp_previous_vendor_id;
    }

    public boolean isIs_Policy_Expired() {
        return is_Policy_Expired;
    }

    public void setIs_Policy_Expired(boolean is_Policy_Expired) {
        this.is_Policy_Expired = is_Policy_Expired;
    }

    public boolean isEpxpiry_lt_90() {
        return epxpiry_lt_90;
    }

    public void setEpxpiry_lt_90(boolean epxpiry_lt_90) {
        this.epxpiry_lt_90 = epxpiry_lt_90;
    }

    public boolean isIs_breakin_policy() {
        return is_breakin_policy;
    }

    public void setIs_breakin_policy(boolean is_breakin_policy) {
        this.is_breakin_policy = is_breakin_policy;
    }

    public boolean isIs_puc_declared() {
        return is_puc_declared;
    }

    public void setIs_puc_declared(boolean is_puc_declared) {
        this.is_puc_declared = is_puc_declared;
    }

    public boolean isDonate() {
        return donate;
    }

    public void setDonate(boolean donate) {
        this.donate = donate;
    }

    public String getPolicy_type() {
        return policy_type;
    }

    public void setPolicy_type(String policy_type) {
        this.policy_type = policy_type;
    }

    public double getBasicLiabilityPremium() {
        return basic_liability_premium;
    }

    public void setBasicLiabilityPremium(double basic_liability_premium) {
        this.basic_liability_premium = basic_liability_premium;
    }

    public double getTppdPremium() {
        return tppd_premium;
    }

    public void setTppdPremium(double tppd_premium) {
        this.tppd_premium = tppd_premium;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in this object and in the
     * next writeToParcel.
     */
    public List<String> getRenewalDetails() {
        return renewalDetails;
    }

    public void setRenewalDetails(List<String> renewalDetails) {
        this.renewalDetails = renewalDetails;
    }

    public String getKycStatus() {
        return kyc_status;
    }

    public void setKycStatus(String kycStatus) {
        this.kyc_status = kycStatus;
    }

    public String getTpPreviousVendorName() {
        return tpPreviousVendorName;
    }

    public void setTpPreviousVendorName(String tpPreviousVendorName) {
        this.tpPreviousVendorName = tpPreviousVendorName;
    }

    public HashMap<String, Boolean> getDeclarations() {
        // The field can be null after setDeclarations(null) or after Gson reads an explicit null,
        // so it is replaced with an empty map and callers can put into the result directly.
        if (declarations == null) {
            declarations = new HashMap<>();
        }
        return declarations;
    }

    /**
     * Stores the caller's map itself, so later changes by the caller affect this object; a null
     * passed here is handled by getDeclarations.
     */
    public void setDeclarations(HashMap<String, Boolean> declarations) {
        this.declarations = declarations;
    }

    /**
     * Copies quotation values into this object in nested steps: previous insurer data needs only
     * quotationData, vendor data also needs vendorQuotation, and premiums also need its premium
     * detail. Any null at a level leaves the fields of that level and all deeper levels unchanged.
     */
    public void mapDataFromQuotationComprehensive(QuotationData quotationData, VendorQuotation vendorQuotation) {
        // With a null quotationData the method does nothing, even if vendorQuotation is present.
        if (quotationData != null) {
            // tp_previous_vendor_name and tp_previous_vendor_id
            setTpPreviousVendorName(StringUtilsKt.emptyIfBlank(quotationData.getPreviousTpVendorName()));
            // Both third-party previous-vendor values pass through StringUtilsKt.emptyIfBlank
            // before being stored.
            setTp_previous_vendor_id(StringUtilsKt.emptyIfBlank(quotationData.getPreviousTpVendorId()));

            // Copied as is, so a null from the quotation replaces any earlier value.
            setPrevious_vendor_id(quotationData.getPrevious_vendor_id());

            // tp_end_date
            if (quotationData.getInsurance_type() == 2) {
                // Copied only when the quotation's insurance type is 2; for any other type
                // tp_end_date keeps its current value, which is "" on a new object.
                setTp_end_date(quotationData.getTp_end_date());
            }

            // Without a vendor quotation, only the previous-vendor and third-party fields above
            // have been set.
            if (vendorQuotation != null) {
                // Read before the vendor fields are set; a null detail still lets vendor id, name
                // and break-in flag be copied.
                QuotationPremiumDetail premiumDetail = vendorQuotation.getPremiumDetail();
                // insurance_vendor_id and vendor_name
                setInsurance_vendor_id(vendorQuotation.getVendorId());
                setVendor_name(vendorQuotation.getVendorName());
                // The break-in result is stored in is_breakin_policy, not in the
                // isIs_break_in_quote field.
                setIs_breakin_policy(vendorQuotation.isBreakInQuote());

                if (premiumDetail != null) {
                    // The own-damage total is turned into text with String.valueOf because
                    // od_premium is a String, while the next premiums are stored as numbers.
                    setOd_premium(String.valueOf(premiumDetail.getTotalOdPremium()));
                    setAddon_premium(premiumDetail.getAddOnPremium());
                    setBasicLiabilityPremium(premiumDetail.getBasicLiabilityPremium());
                    setLiability_premium(premiumDetail.getTotalLiabilityPremium());
                    
                    // total_premium
                    if (!quotationData.is_offline()) {
                        // For online quotations the stored gross premium is the basic premium
                        // minus the add-on premium, so a basic of 5000 with add-ons of 800 stores
                        // the text of 4200.
                        String totalPremium = String.valueOf(premiumDetail.getBasicPremium() - premiumDetail.getAddOnPremium());
                        setTotal_premium(totalPremium);

                        // is_online_policy
                        boolean isOnlinePolicy = !vendorQuotation.isBreakInQuote() || "two_wheeler".equals(quotationData.getCar_type());
                        // True unless the quote is a break-in for a non-two-wheeler: no break-in
                        // gives true, a break-in with car type "two_wheeler" gives true, and a
                        // break-in for any other car type gives false.
                        setIs_online_policy(isOnlinePolicy);
                    }else {
                        // For offline quotations the basic premium is stored without subtracting
                        // add-ons, and the policy is never marked online.
                        String totalPremium = String.valueOf(premiumDetail.getBasicPremium());
                        setTotal_premium(totalPremium);
                        setIs_online_policy(false);
                    }
                    // Tax and net total are set after either branch, so both online and offline
                    // quotations fill them.
                    setService_tax(premiumDetail.getServiceTaxAmount());
                    setTotal(premiumDetail.getTotalPremium());
                }
            }
        }
    }

    // Parcelling part
    protected InsuranceDetails(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; adding, removing or
        // reordering a field in one method without the other shifts every later value into the
        // wrong field.
        insurance_type = in.readString();
        vendor_name = in.readString();
        idv = in.readDouble();
        idv_type = in.readString();
        // Flags travel as one byte each: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        is_external_cng = in.readByte() != 0;
        basic_premium = in.readString();
        service_tax_amount = in.readString();
        transaction_number = in.readString();
        hypothecation = in.readString();
        no_claim_bonus_rate = in.readDouble();
        prev_policy_start_date = in.readString();
        prev_policy_end_date = in.readString();
        policy_start_date = in.readString();
        policy_end_date = in.readString();
        prev_policy_number = in.readString();
        previous_vendor_id = in.readString();
        is_ncb_given = in.readByte() != 0;
        is_owner_driver = in.readByte() != 0;
        is_previous_claim = in.readByte() != 0;
        is_zero_dep = in.readByte() != 0;
        od_premium = in.readString();
        addon_premium = in.readDouble();
        liability_premium = in.readDouble();
        pa_premium = in.readDouble();
        total_premium = in.readString();
        service_tax = in.readDouble();
        total = in.readDouble();
        insurance_vendor_id = in.readString();
        nominee_name = in.readString();
        nominee_dob = in.readString();
        nominee_relation = in.readString();
        policy_status = in.readString();
        payment_type = in.readString();
        payment_mode = in.readString();
        emi_source = in.readString();
        is_online_policy = in.readByte() != 0;
        isIs_break_in_quote = in.readByte() != 0;
        policy_expiry = in.readString();
        renewal_previous_vendor_id = in.readString();
        puc_number = in.readString();
        puc_expiry_date = in.readString();
        fitness_cert_number = in.readString();
        fitness_cert_expiry_date = in.readString();
        inspection_mode = in.readString();
        tp_end_date = in.readString();
        tp_insurer_name = in.readString();
        tp_policy_no = in.readString();
        tp_previous_vendor_id = in.readString();
        is_Policy_Expired = in.readByte() != 0;
        epxpiry_lt_90 = in.readByte() != 0;
        is_breakin_policy = in.readByte() != 0;
        is_puc_declared = in.readByte() != 0;
        donate = in.readByte() != 0;
        policy_type = in.readString();
        basic_liability_premium = in.readDouble();
        tppd_premium = in.readDouble();
        // Fills the list already created by the field initializer, so the rebuilt object owns a
        // fresh list.
        in.readStringList(renewalDetails);
        previous_vendor_name = in.readString();
        kyc_status = in.readString();
        tpPreviousVendorName = in.readString();
        // Fills the map created by the field initializer, using the class loader of Boolean for
        // the values.
        in.readMap(declarations, Boolean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances and arrays
     * from a Parcel; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<InsuranceDetails> CREATOR = new Creator<InsuranceDetails>() {
        @Override
        public InsuranceDetails createFromParcel(Parcel in) {
            return new InsuranceDetails(in);
        }

        @Override
        public InsuranceDetails[] newArray(int size) {
            return new InsuranceDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back; it must stay
        // aligned field for field.
        dest.writeString(insurance_type);
        dest.writeString(vendor_name);
        dest.writeDouble(idv);
        dest.writeString(idv_type);
        // Each boolean becomes the byte 1 or 0, matching the != 0 check on the read side.
        dest.writeByte((byte) (is_external_cng ? 1 : 0));
        dest.writeString(basic_premium);
        dest.writeString(service_tax_amount);
        dest.writeString(transaction_number);
        dest.writeString(hypothecation);
        dest.writeDouble(no_claim_bonus_rate);
        dest.writeString(prev_policy_start_date);
        dest.writeString(prev_policy_end_date);
        dest.writeString(policy_start_date);
        dest.writeString(policy_end_date);
        dest.writeString(prev_policy_number);
        dest.writeString(previous_vendor_id);
        dest.writeByte((byte) (is_ncb_given ? 1 : 0));
        dest.writeByte((byte) (is_owner_driver ? 1 : 0));
        dest.writeByte((byte) (is_previous_claim ? 1 : 0));
        dest.writeByte((byte) (is_zero_dep ? 1 : 0));
        dest.writeString(od_premium);
        dest.writeDouble(addon_premium);
        dest.writeDouble(liability_premium);
        dest.writeDouble(pa_premium);
        dest.writeString(total_premium);
        dest.writeDouble(service_tax);
        dest.writeDouble(total);
        dest.writeString(insurance_vendor_id);
        dest.writeString(nominee_name);
        dest.writeString(nominee_dob);
        dest.writeString(nominee_relation);
        dest.writeString(policy_status);
        dest.writeString(payment_type);
        dest.writeString(payment_mode);
        dest.writeString(emi_source);
        dest.writeByte((byte) (is_online_policy ? 1 : 0));
        dest.writeByte((byte) (isIs_break_in_quote ? 1 : 0));
        dest.writeString(policy_expiry);
        dest.writeString(renewal_previous_vendor_id);
        dest.writeString(puc_number);
        dest.writeString(puc_expiry_date);
        dest.writeString(fitness_cert_number);
        dest.writeString(fitness_cert_expiry_date);
        dest.writeString(inspection_mode);
        dest.writeString(tp_end_date);
        dest.writeString(tp_insurer_name);
        dest.writeString(tp_policy_no);
        dest.writeString(tp_previous_vendor_id);
        dest.writeByte((byte) (is_Policy_Expired ? 1 : 0));
        dest.writeByte((byte) (epxpiry_lt_90 ? 1 : 0));
        dest.writeByte((byte) (is_breakin_policy ? 1 : 0));
        dest.writeByte((byte) (is_puc_declared ? 1 : 0));
        dest.writeByte((byte) (donate ? 1 : 0));
        dest.writeString(policy_type);
        dest.writeDouble(basic_liability_premium);
        dest.writeDouble(tppd_premium);
        // Written after the two double premiums and before the previous vendor name, matching
        // where readStringList runs in the constructor.
        dest.writeStringList(renewalDetails);
        dest.writeString(previous_vendor_name);
        dest.writeString(kyc_status);
        dest.writeString(tpPreviousVendorName);
        // The declarations map is written last, so it is the final value the constructor reads.
        dest.writeMap(declarations);
    }
}
