/*
 * Holds one insurer's priced quote as a flat set of premium amounts, rates, identifiers and flags.
 * It can be filled in three ways: by Gson from JSON, by copying from a VendorQuotation and its
 * nested premium detail, or by reading back an Android Parcel. The VendorQuotation constructor
 * copies the top-level identifiers first, joins the available covers into one comma-separated
 * string, and then takes the premium figures from the premium detail when one is present.
 * writeToParcel and the Parcel constructor share one fixed field order, so the object can pass
 * between Android components and be rebuilt through CREATOR. The getters return the stored maps
 * and list themselves, so callers share that state with this object.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class QuotationVendorDetails implements Parcelable {
    /**
     * Gson fills damage from the JSON key bi_fuel_od_premium, not from a key named damage. On the
     * VendorQuotation path it comes from the premium detail's getDamage instead.
     */
    @SerializedName("bi_fuel_od_premium")
    private double damage;
    /**
     * Stored under the JSON key addon_rates. Unlike the scalar fields, the parcel code carries
     * this String-to-String map with Java serialization.
     */
    @SerializedName("addon_rates")
    private HashMap<String, String> addon_details;
    /**
     * Has no SerializedName, so Gson matches it by the field name itself. The VendorQuotation
     * constructor copies it and also logs it as JSON.
     */
    private HashMap<String, String> selected_benefits;
    private double tppd_premium;

    private String exception_details;
    private double employee_cover_premium;
    private double trolley_tp_premium;
    private double trolley_od_premium;
    /**
     * Starts at 1, so an object from the no-arg constructor, or from the VendorQuotation
     * constructor given null, reports a term of 1 rather than 0. tp_plan_term below follows the
     * same rule.
     */
    private int plan_term = 1;
    private double liability_premium;
    private double premium_electrical;
    /**
     * Gson reads gross_premium into this field. The VendorQuotation path does not copy it
     * directly: it stores the detail's basic premium minus its add-on premium.
     */
    @SerializedName("gross_premium")
    private double total_premium;
    /**
     * Gson reads net_premium into this field. The VendorQuotation path fills it from the detail's
     * getTotalPremium, while amount_payable takes the detail's getTotal_premium, which is a
     * different getter.
     */
    @SerializedName("net_premium")
    private double total;
    private double per_lakh_cover;
    private double no_claim_bonus;
    private String no_claim_bonus_rate;
    private double imt_premium;
    private double imt_34_od_premium;
    private double imt_34_tp_premium;
    private double additional_premium;
    private double bi_fuel_premium;
    private double paid_driver_premium;
    private double addon_premium;
    private double od_rate;
    private double own_damage;
    private double own_damage_premium;
    private double discount;
    private double commercial_od_discount_rate;
    private String covers;
    private String _id;
    private String insurance_vendor_id;
    private double passenger_cover_premium;
    private double premium_non_electrical;
    private double schedule_premium;
    /**
     * Stored from the JSON key gst. The VendorQuotation path takes it from the detail's
     * getServiceTaxAmount.
     */
    @SerializedName("gst")
    private double service_tax;
    private double amount_payable;
    /**
     * Gson maps quote_number here and ref_number to ref_no just below, so JSON keys differ from
     * these field names.
     */
    @SerializedName("quote_number")
    private String quote_no;
    @SerializedName("ref_number")
    private String ref_no;
    private double idv;
    private String quote_version;
    private boolean is_quote_complete;
    private double cleaner_premium;
    private double coolies_premium;
    private double ex_showroom_price;
    private String idv_type;
    private boolean is_break_in_quote;
    private double loading_rate;
    private double reward_point;
    private double owner_driver_premium;
    private int tp_plan_term = 1;
    private double body_idv;
    /**
     * The JSON key is spelled chassis_idv while the field and its accessors use chasis. The
     * VendorQuotation constructor never assigns it, so on that path it stays 0.
     */
    @SerializedName("chassis_idv")
    private double chasis_idv;
    private boolean is_offline;
    private double basic_liability_premium;
    /**
     * Carried through the parcel as a typed list rebuilt with AddonPlan.CREATOR. The
     * VendorQuotation constructor does not set it, so on that path it stays null.
     */
    private ArrayList<AddonPlan> addon_plans;

    /**
     * Leaves every field at its initializer: both plan terms at 1, numbers and flags at 0 or
     * false, references null.
     */
    public QuotationVendorDetails() {

    }

    public double getAdditional_premium() {
        return additional_premium;
    }

    /**
     * Returns the stored list itself, so adding or removing plans through the result changes this
     * object.
     */
    public ArrayList<AddonPlan> getAddonPlans() {
        return addon_plans;
    }

    public HashMap<String, String> getAddon_details() {
        return addon_details;
    }

    public double getAddon_premium() {
        return addon_premium;
    }

    public double getAmount_payable() {
        return amount_payable;
    }

    public double getBasic_liability_premium() {
        return basic_liability_premium;
    }

    public double getBi_fuel_premium() {
        return bi_fuel_premium;
    }

    public double getBody_idv() {
        return body_idv;
    }

    public double getChasis_idv() {
        return chasis_idv;
    }

    public double getCleaner_premium() {
        return cleaner_premium;
    }

    public double getCommercial_od_discount_rate() {
        return commercial_od_discount_rate;
    }

    public double getCoolies_premium() {
        return coolies_premium;
    }

    public String getCovers() {
        return covers;
    }

    /**
     * Returns the value mapped from bi_fuel_od_premium in JSON, or from the detail's getDamage on
     * the VendorQuotation path.
     */
    public double getDamage() {
        return damage;
    }

    public double getDiscount() {
        return discount;
    }

    public double getEmployeeCoverPremium() {
        return employee_cover_premium;
    }

    public double getEx_showroom_price() {
        return ex_showroom_price;
    }

    public String getExceptionDetails() {
        return exception_details;
    }

    public double getIdv() {
        return idv;
    }

    public String getIdv_type() {
        return idv_type;
    }

    public double getImt_34_od_premium() {
        return imt_34_od_premium;
    }

    public double getImt_34_tp_premium() {
        return imt_34_tp_premium;
    }

    public double getImt_premium() {
        return imt_premium;
    }

    public String getInsurance_vendor_id() {
        return insurance_vendor_id;
    }

    public double getLiability_premium() {
        return liability_premium;
    }

    public double getLoading_rate() {
        return loading_rate;
    }

    public double getNo_claim_bonus() {
        return no_claim_bonus;
    }

    public String getNo_claim_bonus_rate() {
        return no_claim_bonus_rate;
    }

    public double getOd_rate() {
        return od_rate;
    }

    public double getOwn_damage() {
        return own_damage;
    }

    public double getOwn_damage_premium() {
        return own_damage_premium;
    }

    public double getOwner_driver_premium() {
        return owner_driver_premium;
    }

    public double getPaid_driver_premium() {
        return paid_driver_premium;
    }

    public double getPassenger_cover_premium() {
        return passenger_cover_premium;
    }

    public double getPer_lakh_cover() {
        return per_lakh_cover;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public double getPremium_electrical() {
        return premium_electrical;
    }

    public double getPremium_non_electrical() {
        return premium_non_electrical;
    }

    public String getQuote_no() {
        return quote_no;
    }

    public String getQuote_version() {
        return quote_version;
    }

    public String getRef_no() {
        return ref_no;
    }

    public double getReward_point() {
        return reward_point;
    }

    /**
     * On the VendorQuotation path this holds the quotation's getOd_after_discount value.
     */
    public double getSchedule_premium() {
        return schedule_premium;
    }

    /**
     * Returns the stored map itself; edits through it change what writeToParcel later serializes.
     */
    public HashMap<String, String> getSelectedBenefits() {
        return selected_benefits;
    }

    public double getService_tax() {
        return service_tax;
    }

    public double getTotal() {
        return total;
    }

    public double getTotal_premium() {
        return total_premium;
    }

    public int getTp_plan_term() {
        return tp_plan_term;
    }

    public double getTppdPremium() {
        return tppd_premium;
    }

    public double getTrolleyOdPremium() {
        return trolley_od_premium;
    }

    public double getTrolleyTpPremium() {
        return trolley_tp_premium;
    }

    public String get_id() {
        return _id;
    }

    public boolean isBreakInQuote() {

        return is_break_in_quote;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    /**
     * True for any object built from a non-null VendorQuotation, because that constructor forces
     * it. Otherwise it is false unless Gson, a setter or a parcel supplies true.
     */
    public boolean isIs_quote_complete() {
        return is_quote_complete;
    }

    public void setAdditional_premium(double additional_premium) {
        this.additional_premium = additional_premium;
    }

    public void setAddonPlans(ArrayList<AddonPlan> addon_plans) {
        this.addon_plans = addon_plans;
    }

    public void setAddon_details(HashMap<String, String> addon_details) {
        this.addon_details = addon_details;
    }

    public void setAddon_premium(double addon_premium) {
        this.addon_premium = addon_premium;
    }

    public void setAmount_payable(double amount_payable) {
        this.amount_payable = amount_payable;
    }

    public void setBasic_liability_premium(double basic_liability_premium) {
        this.basic_liability_premium = basic_liability_premium;
    }

    public void setBi_fuel_premium(double bi_fuel_premium) {
        this.bi_fuel_premium = bi_fuel_premium;
    }

    public void setBody_idv(double body_idv) {
        this.body_idv = body_idv;
    }

    public void setBreakInQuote(boolean is_break_in_quote) {
        this.is_break_in_quote = is_break_in_quote;
    }

    public void setChasis_idv(double chasis_idv) {
        this.chasis_idv = chasis_idv;
    }

    public void setCleaner_premium(double cleaner_premium) {
        this.cleaner_premium = cleaner_premium;
    }

    public void setCommercial_od_discount_rate(double commercial_od_discount_rate) {
        this.commercial_od_discount_rate = commercial_od_discount_rate;
    }

    public void setCoolies_premium(double coolies_premium) {
        this.coolies_premium = coolies_premium;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEmployeeCoverPremium(double employee_cover_premium) {
        this.employee_cover_premium = employee_cover_premium;
    }

    public void setEx_showroom_price(double ex_showroom_price) {
        this.ex_showroom_price = ex_showroom_price;
    }

    public void setExceptionDetails(String exception_details) {
        this.exception_details = exception_details;
    }

    public void setIdv(double idv) {
        this.idv = idv;
    }

    public void setIdv_type(String idv_type) {
        this.idv_type = idv_type;
    }

    public void setImt_34_od_premium(double imt_34_od_premium) {
        this.imt_34_od_premium = imt_34_od_premium;
    }

    public void setImt_34_tp_premium(double imt_34_tp_premium) {
        this.imt_34_tp_premium = imt_34_tp_premium;
    }

    public void setImt_premium(double imt_premium) {
        this.imt_premium = imt_premium;
    }

    public void setInsurance_vendor_id(String insurance_vendor_id) {
        this.insurance_vendor_id = insurance_vendor_id;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setIs_quote_complete(boolean is_quote_complete) {
        this.is_quote_complete = is_quote_complete;
    }

    public void setLiability_premium(double liability_premium) {
        this.liability_premium = liability_premium;
    }

    public void setLoading_rate(double loading_rate) {
        this.loading_rate = loading_rate;
    }

    public void setNo_claim_bonus(double no_claim_bonus) {
        this.no_claim_bonus = no_claim_bonus;
    }

    public void setNo_claim_bonus_rate(String no_claim_bonus_rate) {
        this.no_claim_bonus_rate = no_claim_bonus_rate;
    }

    public void setOd_rate(double od_rate) {
        this.od_rate = od_rate;
    }

    public void setOwn_damage(double own_damage) {
        this.own_damage = own_damage;
    }

    public void setOwn_damage_premium(double own_damage_premium) {
        this.own_damage_premium = own_damage_premium;
    }

    public void setOwner_driver_premium(double owner_driver_premium) {
        this.owner_driver_premium = owner_driver_premium;
    }

    public void setPaid_driver_premium(double paid_driver_premium) {
        this.paid_driver_premium = paid_driver_premium;
    }

    public void setPassenger_cover_premium(double passenger_cover_premium) {
        this.passenger_cover_premium = passenger_cover_premium;
    }

    public void setPer_lakh_cover(double per_lakh_cover) {
        this.per_lakh_cover = per_lakh_cover;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    public void setPremium_electrical(double premium_electrical) {
        this.premium_electrical = premium_electrical;
    }

    public void setPremium_non_electrical(double premium_non_electrical) {
        this.premium_non_electrical = premium_non_electrical;
    }

    public void setQuote_no(String quote_no) {
        this.quote_no = quote_no;
    }

    public void setQuote_version(String quote_version) {
        this.quote_version = quote_version;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public void setReward_point(double reward_point) {
        this.reward_point = reward_point;
    }

    public void setSchedule_premium(double schedule_premium) {
        this.schedule_premium = schedule_premium;
    }

    public void setSelectedBenefits(HashMap<String, String> selected_benefits) {
        this.selected_benefits = selected_benefits;
    }

    public void setService_tax(double service_tax) {
        this.service_tax = service_tax;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotal_premium(double total_premium) {
        this.total_premium = total_premium;
    }

    public void setTp_plan_term(int tp_plan_term) {
        this.tp_plan_term = tp_plan_term;
    }

    public void setTppdPremium(double tppd_premium) {
        this.tppd_premium = tppd_premium;
    }

    public void setTrolleyOdPremium(double trolley_od_premium) {
        this.trolley_od_premium = trolley_od_premium;
    }

    public void setTrolleyTpPremium(double trolley_tp_premium) {
        this.trolley_tp_premium = trolley_tp_premium;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    /**
     * Android uses this to rebuild instances from a Parcel by calling the protected Parcel
     * constructor, which must read fields in the same order writeToParcel wrote them.
     */
    public static final Creator<QuotationVendorDetails> CREATOR = new Creator<QuotationVendorDetails>() {
        @Override
        public QuotationVendorDetails createFromParcel(Parcel in) {
            return new QuotationVendorDetails(in);
        }

        @Override
        public QuotationVendorDetails[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the caller fills it.
            return new QuotationVendorDetails[size];
        }
    };

    /**
     * Zero declares that the flattened form holds no file descriptors, which fits because every
     * field is a primitive, String, typed list or serializable map.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(exception_details);
        parcel.writeDouble(employee_cover_premium);
        parcel.writeDouble(trolley_tp_premium);
        parcel.writeDouble(trolley_od_premium);
        parcel.writeInt(plan_term);
        parcel.writeDouble(liability_premium);
        parcel.writeDouble(premium_electrical);
        parcel.writeDouble(total_premium);
        parcel.writeDouble(total);
        parcel.writeDouble(per_lakh_cover);
        parcel.writeDouble(no_claim_bonus);
        parcel.writeString(no_claim_bonus_rate);
        parcel.writeDouble(imt_premium);
        parcel.writeDouble(imt_34_od_premium);
        parcel.writeDouble(imt_34_tp_premium);
        parcel.writeDouble(additional_premium);
        parcel.writeDouble(damage);
        parcel.writeDouble(bi_fuel_premium);
        parcel.writeDouble(paid_driver_premium);
        parcel.writeDouble(addon_premium);
        parcel.writeDouble(od_rate);
        parcel.writeDouble(own_damage);
        parcel.writeDouble(own_damage_premium);
        parcel.writeDouble(discount);
        parcel.writeDouble(commercial_od_discount_rate);
        parcel.writeString(covers);
        parcel.writeString(_id);
        parcel.writeString(insurance_vendor_id);
        parcel.writeDouble(passenger_cover_premium);
        parcel.writeDouble(premium_non_electrical);
        parcel.writeDouble(schedule_premium);
        parcel.writeDouble(service_tax);
        parcel.writeDouble(amount_payable);
        parcel.writeString(quote_no);
        parcel.writeString(ref_no);
        parcel.writeDouble(idv);
        parcel.writeString(quote_version);
        // Booleans travel as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        // The same encoding is used for is_break_in_quote and is_offline.
        parcel.writeByte((byte) (is_quote_complete ? 1 : 0));
        parcel.writeDouble(cleaner_premium);
        parcel.writeDouble(coolies_premium);
        parcel.writeDouble(ex_showroom_price);
        parcel.writeString(idv_type);
        parcel.writeByte((byte) (is_break_in_quote ? 1 : 0));
        parcel.writeDouble(loading_rate);
        parcel.writeDouble(reward_point);
        parcel.writeDouble(owner_driver_premium);
        parcel.writeInt(tp_plan_term);
        parcel.writeDouble(body_idv);
        parcel.writeDouble(chasis_idv);
        parcel.writeByte((byte) (is_offline ? 1 : 0));
        parcel.writeDouble(basic_liability_premium);
        parcel.writeDouble(tppd_premium);
        // The list and the two maps are written last, and the reader also reads them last inside
        // its own try block.
        parcel.writeTypedList(addon_plans);
        // HashMap is Serializable, so each map goes through Java serialization. A null map is also
        // accepted by writeSerializable.
        parcel.writeSerializable(addon_details);
        parcel.writeSerializable(selected_benefits);
    }

    /**
     * Copies a VendorQuotation into this flat form. Fields it never assigns, namely
     * premium_electrical, tppd_premium, chasis_idv and addon_plans, keep their defaults of 0 or
     * null.
     */
    public QuotationVendorDetails(VendorQuotation quotation) {

        // With a null quotation nothing is copied; the object keeps the same defaults as the
        // no-arg constructor, including plan terms of 1 and is_quote_complete false.
        if (quotation == null)
            return;

        set_id(quotation.getRef_id());
        setAddon_details(quotation.getAddon_details());
        setQuote_no(quotation.getQuote_no());
        setRef_no(quotation.getRef_no());
        setQuote_version(quotation.getQuote_version());
        // Set to true unconditionally, whatever the source quotation holds.
        setIs_quote_complete(true);
        setSelectedBenefits(quotation.getSelectedBenefits());
        // Serializes the benefits map to JSON only to write it to the debug log under the BENEFITS
        // tag; the stored value is unaffected.
        Log.d("BENEFITS",new Gson().toJson(quotation.getSelectedBenefits()));
        setIs_offline(quotation.isIs_offline());
        setIdv_type(quotation.getIdv_type());
        setBreakInQuote(quotation.isBreakInQuote());
        setReward_point(quotation.getReward_point());
        // schedule_premium is taken from the quotation's own-damage-after-discount figure, not
        // from the premium detail.
        setSchedule_premium(quotation.getOd_after_discount());
        setBody_idv(quotation.getBody_idv());
        setInsurance_vendor_id(quotation.getVendorId());
        setTp_plan_term(quotation.getTp_plan_term());
        setPlan_term(quotation.getPlan_term());
        // Assigns the fields directly instead of through setters; the effect is the same because
        // the setters only store the value.
        exception_details = quotation.getExceptionDetails();
        employee_cover_premium = quotation.getEmployeeCoverPremium();
        trolley_tp_premium = quotation.getTrolleyTpPremium();
        trolley_od_premium = quotation.getTrolleyOdPremium();

        // Join the available covers into a comma-separated string
        ArrayList<String> mCovers = quotation.getAvailableCovers();
        // Joins the covers with commas and no spaces, placing a comma before every item but the
        // first. For example, ["a", "b", "c"] becomes "a,b,c" and a one-item list gives just that
        // item. A null element would be appended as the text null.
        if (mCovers != null && mCovers.size() > 0) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < mCovers.size(); i++) {

                if (i == 0) {
                    str.append(mCovers.get(i));
                } else {
                    str.append(",");
                    str.append(mCovers.get(i));
                }
            }

            setCovers(str.toString());

        } else {
            // A null or empty cover list yields an empty string, so covers is never left null on
            // this path.
            setCovers("");
        }

        QuotationPremiumDetail premiumDetail = quotation.getPremiumDetail();
        // Without a premium detail, every premium figure below stays 0, discount and idv stay 0,
        // and no_claim_bonus_rate stays null.
        if (premiumDetail != null) {
            try {
                // The detail supplies the discount as a String. A null or non-numeric value makes
                // parseDouble throw; the stack trace is printed and discount stays 0. For example,
                // "12.5" gives 12.5.
                setDiscount(Double.parseDouble(premiumDetail.getDiscount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the discount parse sits inside the try, so the remaining copies still run when
            // that parse fails.
            setCommercial_od_discount_rate(premiumDetail.getCommercialDiscount());
            setNo_claim_bonus(premiumDetail.getNcbDiscount());
            setNo_claim_bonus_rate(premiumDetail.getNcbValue());
            setPaid_driver_premium(premiumDetail.getPaid_driver_premium());
            setDamage(premiumDetail.getDamage());
            setBi_fuel_premium(premiumDetail.getBiFuelCharge());
            setOwn_damage(premiumDetail.getOdPremium());
            setOwn_damage_premium(premiumDetail.getTotalOdPremium());

            setAddon_premium(premiumDetail.getAddOnPremium());
            setLiability_premium(premiumDetail.getLiabilityPremium());
            setBasic_liability_premium(premiumDetail.getBasicLiabilityPremium());
            // Stored as basic premium minus add-on premium rather than copied. For example, a
            // basic premium of 5000 with add-ons of 800 stores 4200, while addon_premium above
            // holds the 800.
            setTotal_premium(premiumDetail.getBasicPremium() - premiumDetail.getAddOnPremium());
            setTotal(premiumDetail.getTotalPremium());

            setOd_rate(premiumDetail.getOdRate());
            setImt_premium(premiumDetail.getImtPremium());

            setImt_34_od_premium(premiumDetail.getImt_34_od_premium());
            setImt_34_tp_premium(premiumDetail.getImt_34_tp_premium());
            setAdditional_premium(premiumDetail.getAdditionalPremium());
            setOwner_driver_premium(premiumDetail.getOwner_driver_premium());
            setPassenger_cover_premium(premiumDetail.getPassenger_cover_premium());
            setPremium_non_electrical(premiumDetail.getPremium_non_electrical());
            setService_tax(premiumDetail.getServiceTaxAmount());
            // amount_payable comes from getTotal_premium, whereas total above comes from
            // getTotalPremium.
            setAmount_payable(premiumDetail.getTotal_premium());
            try {
                // Like the discount, idv arrives as a String. A failed parse is swallowed without
                // logging, leaving idv at 0.
                setIdv(Double.parseDouble(premiumDetail.getIdv()));
            } catch (Exception ignored) {
            }

            setCleaner_premium(premiumDetail.getCleaner_premium());
            setCoolies_premium(premiumDetail.getCoolie_premium());
            setEx_showroom_price(premiumDetail.getEx_showroom_price());
            setLoading_rate(premiumDetail.getLoading_rate());
            setPer_lakh_cover(premiumDetail.getPerLakhCover());
        }
    }
    /**
     * The unchecked suppression covers the casts of readSerializable results to HashMap<String,
     * String>, which the compiler cannot verify.
     */
    @SuppressWarnings("unchecked")
    protected QuotationVendorDetails(Parcel in) {

        // A null parcel leaves all defaults in place, the same as the no-arg constructor.
        if (in == null)
            return;
        // Each read mirrors one write in writeToParcel, in the same order and with the same type;
        // for example, damage is read right after additional_premium.
        exception_details = in.readString();
        employee_cover_premium = in.readDouble();
        trolley_tp_premium = in.readDouble();
        trolley_od_premium = in.readDouble();
        plan_term = in.readInt();
        liability_premium = in.readDouble();
        premium_electrical = in.readDouble();
        total_premium = in.readDouble();
        total = in.readDouble();
        per_lakh_cover = in.readDouble();
        no_claim_bonus = in.readDouble();
        no_claim_bonus_rate = in.readString();
        imt_premium = in.readDouble();
        imt_34_od_premium = in.readDouble();
        imt_34_tp_premium = in.readDouble();
        additional_premium = in.readDouble();
        damage = in.readDouble();
        bi_fuel_premium = in.readDouble();
        paid_driver_premium = in.readDouble();
        addon_premium = in.readDouble();
        od_rate = in.readDouble();
        own_damage = in.readDouble();
        own_damage_premium = in.readDouble();
        discount = in.readDouble();
        commercial_od_discount_rate = in.readDouble();
        covers = in.readString();
        _id = in.readString();
        insurance_vendor_id = in.readString();
        passenger_cover_premium = in.readDouble();
        premium_non_electrical = in.readDouble();
        schedule_premium = in.readDouble();
        service_tax = in.readDouble();
        amount_payable = in.readDouble();
        quote_no = in.readString();
        ref_no = in.readString();
        idv = in.readDouble();
        quote_version = in.readString();
        // Any non-zero byte becomes true, matching the 1 or 0 written for each flag.
        is_quote_complete = in.readByte() != 0;
        cleaner_premium = in.readDouble();
        coolies_premium = in.readDouble();
        ex_showroom_price = in.readDouble();
        idv_type = in.readString();
        is_break_in_quote = in.readByte() != 0;
        loading_rate = in.readDouble();
        reward_point = in.readDouble();
        owner_driver_premium = in.readDouble();
        tp_plan_term = in.readInt();
        body_idv = in.readDouble();
        chasis_idv = in.readDouble();
        is_offline = in.readByte() != 0;
        basic_liability_premium = in.readDouble();
        tppd_premium = in.readDouble();
        addon_plans = in.createTypedArrayList(AddonPlan.CREATOR);
        // If reading or casting addon_details throws, the exception is swallowed and
        // selected_benefits is never read, so both maps stay null. If only the second read fails,
        // addon_details keeps its value. Because these are the last reads, no other field is
        // affected.
        try {
            addon_details = (HashMap<String, String>) in.readSerializable();
            selected_benefits = (HashMap<String, String>) in.readSerializable();

        } catch (Exception ignored) {
        }
    }
}
