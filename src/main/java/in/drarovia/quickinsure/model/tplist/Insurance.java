/*
 * Models one insurance quote or policy as Gson binds it from JSON: premium figures, tax amounts,
 * vendor details, inspection state and attached assets. Each field is reached through a getter and
 * setter that pass values through unchanged, except getInspection_mode, which returns "" for null.
 * Implementing Serializable lets a whole instance, with its commission and asset objects, be
 * written by Java serialization.
 */
package in.drarovia.quickinsure.model.tplist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.AssetAttributes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also writes the objects a field refers to. CommissionDetail, AssetAttributes
 * and the list contents must therefore be serializable, or writing an instance throws
 * NotSerializableException.
 */
public class Insurance implements Serializable
{
    /**
     * Field names differ from the JSON keys: gross_premium fills basicPremium, gst fills
     * serviceTaxAmount, service_tax fills serviceTaxComprehensive, net_premium fills totalPremium
     * and total fills totalPremiumComprehensive. When changing these, go by the key, not the field
     * name.
     */
    @SerializedName("gross_premium")
    @Expose
    private double basicPremium;
    private CommissionDetail commission;
    private String id;
    @SerializedName("idv")
    @Expose
    private String idv;
    private String inspection_id;
    private String inspection_mode;
    private String inspection_type;
    private String inspection_status;
    @SerializedName("insurance_type")
    @Expose
    private String insurance_type;
    @SerializedName("is_online_policy")
    @Expose
    private boolean is_online_policy;
    /**
     * Primitive double, so an absent or null key leaves 0.0, and zero can't be told apart from a
     * missing amount. The same holds for every double premium and tax field here.
     */
    @SerializedName("liability_premium")
    @Expose
    private double liability_premium;
    @SerializedName("no_of_employee")
    @Expose
    private String no_of_employee;
    @SerializedName("od_premium")
    @Expose
    private double odPremium;
    @SerializedName("payment_details")
    @Expose
    private ArrayList<String> paymentDetails;
    @SerializedName("policy_number")
    @Expose
    private String policyNumber;
    @SerializedName("gst")
    @Expose
    private double serviceTaxAmount;
    @SerializedName("service_tax")
    @Expose
    private double serviceTaxComprehensive;
    @SerializedName("net_premium")
    @Expose
    private double totalPremium;
    @SerializedName("total")
    @Expose
    private double totalPremiumComprehensive;
    @SerializedName("tppd")
    @Expose
    private String tppd;
    @SerializedName("vendor_logo")
    @Expose
    private String vendorLogo;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * Bound from the key "payment_url" by field name, while its accessors are named getPaymentUrl
     * and setPaymentUrl.
     */
    private String payment_url;
    /**
     * Starts as "", so a missing key leaves an empty string. A JSON null still overwrites it with
     * null, because Gson sets non-primitive fields to null.
     */
    private String policy_type = "";
    /**
     * Boxed Double defaulting to null, unlike the primitive premiums, so "no reward points" stays
     * distinct from 0.0.
     */
    private Double reward_points = null;
    /**
     * Starts empty, so when JSON omits "assets" getAssets returns an empty list. An explicit null
     * in JSON, or setAssets(null), still leaves it null.
     */
    @SerializedName("assets")
    @Expose
    private ArrayList<AssetAttributes> assets = new ArrayList<>();

    private String payment_type;
    private boolean is_breakin_policy;
    @Expose
    private String previous_policy_number;
    @Expose
    private String tp_policy_number;

    /**
     * Returns the stored list itself, so adding or removing assets through it changes this object.
     */
    public ArrayList<AssetAttributes> getAssets()
    {
        return assets;
    }

    public double getBasicPremium() {
        return basicPremium;
    }

    public CommissionDetail getCommission()
    {
        return commission;
    }

    public String getId()
    {
        return id;
    }

    public String getIdv()
    {
        return idv;
    }

    public String getInspectionType()
    {
        return inspection_type;
    }

    public String getInspection_id()
    {
        return inspection_id;
    }

    /**
     * Turns null into "" so callers can compare the mode without a null check. The other
     * inspection getters return null as stored.
     */
    public String getInspection_mode()
    {
        return inspection_mode == null ? "" : inspection_mode;
    }

    public String getInspection_status() {
        return inspection_status;
    }

    public String getInsurance_type()
    {
        return insurance_type;
    }

    public double getLiability_premium() {
        return liability_premium;
    }

    public String getNo_of_employee()
    {
        return no_of_employee;
    }

    public double getOdPremium() {
        return odPremium;
    }

    public ArrayList<String> getPaymentDetails()
    {
        return paymentDetails;
    }

    public String getPaymentUrl() {return payment_url;}

    public String getPayment_type() {
        return payment_type;
    }

    public String getPolicyNumber()
    {
        return policyNumber;
    }

    public String getPolicy_type()
    {
        return policy_type;
    }

    public String getPreviousPolicyNumber()
    {
        return previous_policy_number;
    }

    /**
     * Can return null, and unboxing the result into a double without a check throws
     * NullPointerException.
     */
    public Double getRewardPoints()
    {
        return reward_points;
    }

    public double getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    public double getServiceTaxComprehensive() {
        return serviceTaxComprehensive;
    }

    public double getTotalPremium() {
        return totalPremium;
    }

    public double getTotalPremiumComprehensive() {return totalPremiumComprehensive;}

    public String getTpPolicyNumber()
    {
        return tp_policy_number;
    }

    public String getTppd() {
        return tppd;
    }

    public String getVendorLogo()
    {
        return vendorLogo;
    }

    public String getVendorName()
    {
        return vendorName;
    }

    public String getVersion()
    {
        return version;
    }

    public boolean isBreakinPolicy()
    {
        return is_breakin_policy;
    }

    public boolean is_online_policy()
    {
        return is_online_policy;
    }

    public void setAssets(ArrayList<AssetAttributes> assets)
    {
        this.assets = assets;
    }

    public void setBasicPremium(double basicPremium) {
        this.basicPremium = basicPremium;
    }

    public void setCommission(CommissionDetail commission)
    {
        this.commission = commission;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIdv(String idv)
    {
        this.idv = idv;
    }

    public void setInspection_id(String inspection_id)
    {
        this.inspection_id = inspection_id;
    }

    /**
     * Stores null as given; only getInspection_mode hides it.
     */
    public void setInspection_mode(String inspection_mode) { this.inspection_mode = inspection_mode; }

    public void setInspection_status(String inspection_status)
    {
        this.inspection_status = inspection_status;
    }

    public void setInsurance_type(String insurance_type)
    {
        this.insurance_type = insurance_type;
    }

    public void setIsBreakinPolicy(boolean is_breakin_policy)
    {
        this.is_breakin_policy = is_breakin_policy;
    }

    public void setIs_online_policy(boolean is_online_policy)
    {
        this.is_online_policy = is_online_policy;
    }

    public void setLiability_premium(double liability_premium) {
        this.liability_premium = liability_premium;
    }

    public void setNo_of_employee(String no_of_employee)
    {
        this.no_of_employee = no_of_employee;
    }

    public void setOdPremium(double odPremium) {
        this.odPremium = odPremium;
    }

    public void setPaymentDetails(ArrayList<String> paymentDetails)
    {
        this.paymentDetails = paymentDetails;
    }

    public void setPaymentUrl(String url) {payment_url = url;}

    public void setPayment_type(String payment_type)
    {
        this.payment_type = payment_type;
    }

    public void setPolicyNumber(String policyNumber)
    {
        this.policyNumber = policyNumber;
    }

    public void setPolicy_type(String policy_type)
    {
        this.policy_type = policy_type;
    }

    public void setPreviousPolicyNumber(String previous_policy_number)
    {
        this.previous_policy_number = previous_policy_number;
    }

    /**
     * Accepts null, which puts reward_points back in its unset state.
     */
    public void setRewardPoints(Double reward_points)
    {
        this.reward_points = reward_points;
    }

    public void setServiceTaxAmount(double serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    public void setServiceTaxComprehensive(double serviceTaxComprehensive) {
        this.serviceTaxComprehensive = serviceTaxComprehensive;
    }

    public void setTotalPremium(double totalPremium) {
        this.totalPremium = totalPremium;
    }

    public void setTotalPremiumComprehensive(double totalPremiumComprehensive) {this.totalPremiumComprehensive = totalPremiumComprehensive;}

    public void setTpPolicyNumber(String tp_policy_number)
    {
        this.tp_policy_number = tp_policy_number;
    }

    public void setTppd(String tppd) {
        this.tppd = tppd;
    }

    public void setVendorLogo(String vendorLogo)
    {
        this.vendorLogo = vendorLogo;
    }

    public void setVendorName(String vendorName)
    {
        this.vendorName = vendorName;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
