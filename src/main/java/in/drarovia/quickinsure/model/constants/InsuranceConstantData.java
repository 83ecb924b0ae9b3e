/*
 * Gson target for one large block of constant data: vendor lists, Rto entries, vehicle types, tp
 * categories, head options, tax values, range limits, version strings and counters. Each getter
 * returns the field itself, so a caller that edits a returned list edits this object's data, and
 * each setter stores the reference it is given. Lists with an initializer stay empty rather than
 * null when their key is absent. The uninitialized ones (release_notes, claim_cities,
 * redeem_offers, preInsureList, finance_vendors) stay null.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InsuranceConstantData {
    @SerializedName("refresh_token")
    private String refreshToken = "";
    private String quickinsure_central_support;
    private ArrayList<String> release_notes;

    /**
     * Primitive doubles and ints read 0 when their key is absent, so a stored 0 cannot be told
     * apart from a missing value.
     */
    @Expose
    @SerializedName("service_tax")
    private double serviceTax;

    @Expose
    @SerializedName("service_tax_offline")
    private double serviceTaxOffline;

    @Expose
    @SerializedName("vehicle_types")
    private ArrayList<VehicleType> vehicleTypes = new ArrayList<>();

    /**
     * Filled from the tp_categories key, even though the getter and setter use the name
     * tpSubCategories.
     */
    @Expose
    @SerializedName("tp_categories")
    private ArrayList<TpSubCategory> tpSubCategories = new ArrayList<>();

    @Expose
    @SerializedName("rtos")
    private ArrayList<Rto> rtos = new ArrayList<>();

    @Expose
    @SerializedName(value = "version")
    private String version;

    @Expose
    @SerializedName(value = "apk_version")
    private String apk_version;

    /**
     * Initialized, so getRtoVersion is non-null when the key is absent. version and apk_version
     * have no initializer and stay null in that case.
     */
    @Expose
    @SerializedName("rto_version")
    private String rtoVersion = "";

    /**
     * insuranceVendors and allVendors map from separate keys into separate lists. Setting one
     * never changes the other.
     */
    @Expose
    @SerializedName("insurance_vendors")
    private ArrayList<InsuranceVendor> insuranceVendors = new ArrayList<>();

    @Expose
    @SerializedName("all_vendors")
    private ArrayList<InsuranceVendor> allVendors = new ArrayList<>();

    /**
     * Starts empty, so a loop over getHeadOptions runs zero times instead of throwing when the key
     * is absent.
     */
    @Expose
    @SerializedName("head_options")
    private ArrayList<HeadOption> headOptions = new ArrayList<>();

    @Expose
    @SerializedName("gcv_constants")
    private GcvConstants gcvConstants;

    @Expose
    @SerializedName("pending_coupons_count")
    private int pending_coupons_count;

    @Expose
    @SerializedName("inspection_time_interval")
    private int inspection_time_interval;

    /**
     * Final and without a setter, so code here can change only this InspectionImages instance's
     * own state, never swap it. It is created at construction and is non-null from the start.
     */
    @Expose
    @SerializedName("inspection_images")
    private final InspectionImages inspectionImages = new InspectionImages();

    public ArrayList<InsuranceVendor> getAllVendors() {
        return allVendors;
    }

    public String getApk_version() {
        return apk_version;
    }

    @SerializedName("central_support_whatsapp")
    private String centralSupportWhatsapp;

    @Expose
    @SerializedName("redeem_offers")
    private ArrayList<RedeemOffer> redeem_offers;

    private ArrayList<String> claim_cities;


    /**
     * Stored as sent, with no ordering enforced between this value and lower_idv_range. Both read
     * 0 when their keys are absent.
     */
    @Expose
    @SerializedName("upper_idv_range")
    private double upper_idv_range;

    @Expose
    @SerializedName("lower_idv_range")
    private double lower_idv_range;

    /**
     * Maps from the preinsure_masters key, which differs from the field name. It has no
     * initializer, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("preinsure_masters")
    private ArrayList<PreInsurer> preInsureList;

    @Expose
    @SerializedName("finance_vendors")
    private ArrayList<String> finance_vendors;

    public String getCentralSupportWhatsapp() {
        return centralSupportWhatsapp;
    }

    public ArrayList<String> getClaim_cities() {
        return claim_cities;
    }

    public ArrayList<String> getFinance_vendors() {
        return finance_vendors;
    }

    public ArrayList<HeadOption> getHeadOptions() {
        return headOptions;
    }

    public InspectionImages getInspectionImages() {
        return inspectionImages;
    }

    public int getInspection_time_interval() {
        return inspection_time_interval;
    }

    public ArrayList<InsuranceVendor> getInsuranceVendors() {
        return insuranceVendors;
    }

    public double getLower_idv_range() {
        return lower_idv_range;
    }

    public int getPending_coupons_count() {
        return pending_coupons_count;
    }

    public ArrayList<PreInsurer> getPreInsureList() {
        return preInsureList;
    }

    public String getQuickinsure_central_support() {
        return quickinsure_central_support;
    }

    public ArrayList<RedeemOffer> getRedeem_offers() {
        return redeem_offers;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public ArrayList<String> getRelease_notes() {
        return release_notes;
    }

    public String getRtoVersion() {
        return rtoVersion;
    }

    public ArrayList<Rto> getRtos() {
        return rtos;
    }

    public double getServiceTax() {
        return serviceTax;
    }

    public double getServiceTaxOffline() {
        return serviceTaxOffline;
    }

    public ArrayList<TpSubCategory> getTpSubCategories() {
        return tpSubCategories;
    }

    public double getUpper_idv_range() {
        return upper_idv_range;
    }

    public ArrayList<VehicleType> getVehicleTypes() {
        return vehicleTypes;
    }

    public String getVersion() {
        return version;
    }

    public void setAllVendors(ArrayList<InsuranceVendor> allVendors) {
        this.allVendors = allVendors;
    }

    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    public void setCentralSupportWhatsapp(String centralSupportWhatsapp) {
        this.centralSupportWhatsapp = centralSupportWhatsapp;
    }

    public void setClaim_cities(ArrayList<String> claim_cities) {
        this.claim_cities = claim_cities;
    }

    public void setFinance_vendors(ArrayList<String> finance_vendors) {
        this.finance_vendors = finance_vendors;
    }

    public void setHeadOptions(ArrayList<HeadOption> headOptions) {
        this.headOptions = headOptions;
    }

    public void setInspection_time_interval(int inspection_time_interval) {
        this.inspection_time_interval = inspection_time_interval;
    }

    public void setInsuranceVendors(ArrayList<InsuranceVendor> insuranceVendors) {
        this.insuranceVendors = insuranceVendors;
    }

    public void setLower_idv_range(double lower_idv_range) {
        this.lower_idv_range = lower_idv_range;
    }

    public void setPending_coupons_count(int pending_coupons_count) {
        this.pending_coupons_count = pending_coupons_count;
    }

    public void setPreInsureList(ArrayList<PreInsurer> preInsureList) {
        this.preInsureList = preInsureList;
    }

    public void setQuickinsure_central_support(String quickinsure_central_support) {
        this.quickinsure_central_support = quickinsure_central_support;
    }

    public void setRedeem_offers(ArrayList<RedeemOffer> redeem_offers) {
        this.redeem_offers = redeem_offers;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRelease_notes(ArrayList<String> release_notes) {
        this.release_notes = release_notes;
    }

    public void setRtoVersion(String rtoVersion) {
        this.rtoVersion = rtoVersion;
    }

    public void setRtos(ArrayList<Rto> rtos) {
        this.rtos = rtos;
    }

    public void setServiceTax(double serviceTax) {
        this.serviceTax = serviceTax;
    }

    public void setServiceTaxOffline(double serviceTaxOffline) {
        this.serviceTaxOffline = serviceTaxOffline;
    }

    public void setTpSubCategories(ArrayList<TpSubCategory> tpSubCategories) {
        this.tpSubCategories = tpSubCategories;
    }

    public void setUpper_idv_range(double upper_idv_range) {
        this.upper_idv_range = upper_idv_range;
    }

    public void setVehicleTypes(ArrayList<VehicleType> vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public GcvConstants getGcvConstants() {
        return gcvConstants;
    }

    public void setGcvConstants(GcvConstants gcvConstants) {
        this.gcvConstants = gcvConstants;
    }
}
