/*
 * Holds one insurer's quote as the app passes it around: Gson fills it from JSON, and Android
 * moves it between components as a Parcelable. writeToParcel and readFromParcel walk the same
 * fields in one fixed order. Helper pairs at the end of that order handle the inspection
 * turnaround, dependent covers, add-ons, the health add-on map and the comparison fields, and the
 * copy constructor reuses the whole pair to make a deep copy. setAddonsAndDependentCovers parses
 * add-on plan cover strings into tags, which getTagsSet keeps in a lazily built set. getOrderBy
 * and setFailureReason derive a sort key from viewType, orderBy and total.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.AnnualIncomeData;
import in.drarovia.quickinsure.model.HealthConstants;
import in.drarovia.quickinsure.model.add.AdditionalInput;
import in.drarovia.quickinsure.model.add.VendorDeclaration;
import in.drarovia.quickinsure.model.health.MemberQuoteAttribute;
import in.drarovia.quickinsure.v2.models.common.PaymentOption;
import in.drarovia.quickinsure.v2.models.common.TextValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.Logger;

/**
 * Equality goes by ref_id only. Any change to the field list must be made in both writeToParcel
 * and readFromParcel at the same position, because the parcel carries no field names.
 */
public class VendorQuotation implements Parcelable {

    /**
     * Android calls this creator to rebuild an instance from a Parcel. readFromParcel also passes
     * it to createTypedArrayList, so nested vendorQuotations are rebuilt through the same
     * constructor, level by level.
     */
    public static final Parcelable.Creator<VendorQuotation> CREATOR = new Parcelable.Creator<VendorQuotation>() {
        @Override
        public VendorQuotation createFromParcel(Parcel in) {
            return new VendorQuotation(in);
        }

        @Override
        public VendorQuotation[] newArray(int size) {
            return new VendorQuotation[size];
        }
    };

    /**
     * Starts true rather than false. The parcel carries it, so a copy keeps whatever value the
     * source had.
     */
    boolean is_vendor_specific_bmi_restriction_present = true;
    ArrayList<MemberQuoteAttribute> member_quotes;
    @SerializedName("renewal_call_id")
    private String renewalCallId;
    @SerializedName("renewal_notice_url")
    private String renewalNoticeUrl;
    @SerializedName("renewal_status")
    private String renewalStatus;
    private String product_code;
    private String exception_details;
    private String quotationId;
    private String transaction_number;
    private String quote_number;
    private String quote_no;
    private String ref_no;
    private double sum_insured;
    private double employee_cover_premium;
    private double trolley_tp_premium;
    private double trolley_od_premium;
    private double reward_point;
    private String additionalBenefitsText;
    private String additionalBenefitsSelectedText;
    private String tnc;
    /**
     * setFailureReason overwrites this with Integer.MIN_VALUE whenever it receives a non-empty
     * reason.
     */
    private int priority;
    private String product_variant;
    private double selfInspectionReward;
    private String city = "";
    private String ref_id;
    private String quote_version;
    private String idv_type;
    private double idv_non_electrical;
    private String policy_wording_url;
    /**
     * Kept as a String even though its accessors take and return Double. getOrderBy parses it, and
     * setOrderBy formats it with String.valueOf.
     */
    private String orderBy;
    private String failure_reason;
    /**
     * Unlike the two transient flags below, this UI flag is written to the parcel, so copies keep
     * it.
     */
    private boolean isAddonOpen = false;
    private String cashlessClaimUrl;
    /**
     * Created non-null here, and setRenewalFields keeps it non-null. readFromParcel fills this
     * existing list with readStringList instead of creating a new one.
     */
    private List<String> renewal_fields = new ArrayList<>();
    private boolean company_name_needed;
    private boolean is_bh_enabled;
    private boolean is_gst_enabled;
    private boolean instantPayoutAvailable;

    /**
     * transient keeps it out of Gson by default, and it is not written to the parcel. Copies and
     * restored instances therefore start with false for both loading and shaking.
     */
    private transient boolean is_quotation_loading;
    private transient boolean is_shaking;
    private boolean selected;
    private boolean selectable;
    private boolean is_pan_mandatory;
    private boolean dealShowStatus = true;
    private double deductible;
    private double od_after_discount;
    /**
     * Defaults to 1, and the header constructor sets it. getOrderBy gives fixed sort keys for 4, 5
     * and 6. It must be non-null when parcelled, because writeToParcel unboxes it for writeInt.
     */
    private Integer viewType = 1;
    private double body_idv;
    private double chasis_idv;
    private String prospectus_url;

    /**
     * Parcelled with writeSerializable and read back with an unchecked cast to the same map type.
     */
    private HashMap<String, String> addon_details;
    /**
     * Maps a cover name to its sub-cover names. setAddonsAndDependentCovers stores this map and
     * trims its lists in place. The parcel carries it as a Bundle of string lists.
     */
    private HashMap<String, ArrayList<String>> dependent_covers;
    private String product_id;
    private String shortName;
    private String vendorName;
    private String vendor_logo;
    private String vendorId;

    private String addOnAmount;
    private String ageWisePrice;
    private String perPassengerRate;
    private double externalCngKitRate;
    private double companyCngKitRate;
    private ArrayList<String> availableCovers;
    /**
     * Boxed and defaulting to 0.0. writeToParcel and getOrderBy both unbox it, so it must be
     * non-null when either runs.
     */
    private Double total = 0.0;
    /**
     * plan_term and tp_plan_term both start at 1 rather than 0, and both are parcelled as ints.
     */
    private int plan_term = 1;
    private int tp_plan_term = 1;
    private boolean bankDetailsRequired;
    private boolean isAvailable = true;
    /**
     * Starts empty, but readFromParcel replaces it with whatever createTypedArrayList returns,
     * which is null if null was written.
     */
    private ArrayList<PaymentOption> payment_options = new ArrayList<>();
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * Lookup set for the tags. It is not parcelled, so an instance read from a Parcel starts
     * without a set, and getTagsSet rebuilds it from tags.
     */
    private transient HashSet<String> tagsSet;
    private QuotationPremiumDetail premiumDetail;
    /**
     * Keyed by Integer and parcelled with writeSerializable, which preserves the boxed key and
     * value types.
     */
    private HashMap<Integer, Double> multi_year_idvs;
    private String condition3 = "";
    private String plan_name;
    private String plan_code;
    /**
     * getPlanName prefers this field and falls back to plan_name when it is null.
     */
    private String planName;
    private String discount;
    private AddonPlan addonPlan;
    /**
     * Only setAddonsAndDependentCovers assigns this field, through a private setter, so its tags
     * are derived whenever the plans arrive that way.
     */
    private ArrayList<AddonPlan> addOnPlans;
    /**
     * Nested quotes of the same type, parcelled recursively through writeTypedList and CREATOR.
     */
    private ArrayList<VendorQuotation> vendorQuotations;

    private ArrayList<String> inspection_options;
    private ArrayList<String> vehicle_body_types;
    /**
     * Appears twice in the parcel stream, once with the list fields and once after addonPlan, so
     * both writes and both reads must stay paired.
     */
    private ArrayList<String> emi_options = new ArrayList<>();
    private ArrayList<VendorDeclaration> declarations = new ArrayList<>();
    private boolean EIA_details_needed;
    private boolean is_pep_applicable;
    /**
     * Selected benefit or health add-on values by key. getSelectedBenefits and getHealthAddons
     * return this same map, and the two setters replace it. writeHealthAddons carries it as a
     * Bundle.
     */
    private HashMap<String, String> additional_keys;
    private HashMap<String, String> members_sum_insured;
    private ArrayList<String> available_zones;
    private boolean is_break_in_quote = false;
    private boolean isPayment_mode_required = false;
    private String payment_url;
    private String zone_chart_url = "";
    private String selected_zone = "";
    private String voluntary_copayment = "";
    private String rider_suminsured;
    private ArrayList<String> voluntary_copayment_values;
    private boolean recalculate = false;
    /**
     * healthConstants and annual_income_list start as new instances. readFromParcel assigns
     * whatever readParcelable returns, so a null that was written replaces these defaults with
     * null.
     */
    private HealthConstants healthConstants = new HealthConstants();
    private AnnualIncomeData annual_income_list = new AnnualIncomeData();
    private boolean is_opd_benefit;
    private boolean is_maternity_benefit;
    private boolean is_restore_benefit;
    private boolean is_fast_tag_mandatory = false;
    private boolean room_rent_capping = false;
    boolean is_ped_details_needed = false;
    boolean is_nominee_required = true;
    private boolean is_offline = false;
    /**
     * Nullable turnaround value. It is parcelled as an int, with -1 standing for null.
     */
    private Integer vendor_inspection_tat;

    /**
     * getAdditionalBenefits and getAddonsAvailable both return this list, and both create it
     * lazily when it is null.
     */
    private ArrayList<AdditionalInput> addons_available = new ArrayList<>();
    private int owner_transfer_waiver_period = 0;
    /**
     * Despite the accessor name isWaiverCase, this is a String that defaults to empty and is
     * parcelled as a string.
     */
    private String isWaiverCase = "";
    private boolean occupationNeededForMember;

    /**
     * Deep copy made by writing v into a temporary Parcel and reading it back. A null v leaves
     * every field at its default. If the round trip throws, the exception is logged and the
     * copy keeps whatever was read before the failure. Transient UI flags and tagsSet are not part
     * of the parcel, so the copy starts with them at their defaults.
     */
    public VendorQuotation(VendorQuotation v) {
        if (v == null)
            return;
        try {
            // Parcel.obtain takes a Parcel from Android's pool, and recycle hands it back once
            // reading has finished.
            Parcel p = Parcel.obtain();
            v.writeToParcel(p, 0);
            // Writing leaves the position at the end of the data. Rewinding to 0 lets
            // readFromParcel start from the first field.
            p.setDataPosition(0);
            readFromParcel(p);
            p.recycle();
        } catch (Exception e) {
            Logger.e("VendorQuotation: Error copying quotation", e);
        }
    }

    /**
     * Sets only viewType; every other field keeps its initializer or Java default.
     */
    public VendorQuotation(Integer header) {
        viewType = header;
    }

    public VendorQuotation() {
    }

    /**
     * Field initializers run before this body. The lists and the PromotionalInfo that
     * readFromParcel fills in place therefore already exist when it runs.
     */
    protected VendorQuotation(Parcel in) {
        readFromParcel(in);

    }

    /**
     * Reads every field in exactly the order writeToParcel writes them. Inserting, dropping or
     * swapping a step on one side only shifts every later value into the wrong field. A null
     * Parcel leaves all fields untouched.
     */
    protected void readFromParcel(Parcel in) {
        if (in == null)
            return;
        renewalCallId = in.readString();
        renewalNoticeUrl = in.readString();
        renewalStatus = in.readString();
        exception_details = in.readString();
        employee_cover_premium = in.readDouble();
        trolley_tp_premium = in.readDouble();
        trolley_od_premium = in.readDouble();
        priority = in.readInt();
        additionalBenefitsText = in.readString();
        additionalBenefitsSelectedText = in.readString();
        idv_non_electrical = in.readDouble();
        cashlessClaimUrl = in.readString();
        // Each boolean travels as one byte; any non-zero byte reads as true.
        isAddonOpen = in.readByte() != 0;
        dealShowStatus = in.readByte() != 0;
        viewType = in.readInt();
        city = in.readString();
        quotationId = in.readString();
        vendorId = in.readString();
        vendorName = in.readString();
        vendor_logo = in.readString();
        reward_point = in.readDouble();
        discount = in.readString();
        addOnAmount = in.readString();
        ageWisePrice = in.readString();
        perPassengerRate = in.readString();
        externalCngKitRate = in.readDouble();
        companyCngKitRate = in.readDouble();
        // createStringArrayList returns null for a list written as null, so null lists stay null
        // after a round trip.
        availableCovers = in.createStringArrayList();
        plan_term = in.readInt();
        shortName = in.readString();
        bankDetailsRequired = in.readByte() != 0;
        isAvailable = in.readByte() != 0;
        // Unchecked cast: the writer stores this map with writeSerializable, so the object read
        // back has the same HashMap type.
        multi_year_idvs = (HashMap<Integer, Double>) in.readSerializable();
        premiumDetail = in.readParcelable(QuotationPremiumDetail.class.getClassLoader());
        condition3 = in.readString();
        plan_name = in.readString();
        plan_code = in.readString();
        quote_number = in.readString();
        transaction_number = in.readString();
        ref_id = in.readString();
        // Each nested quote is rebuilt through CREATOR, which runs this same method for it.
        vendorQuotations = in.createTypedArrayList(VendorQuotation.CREATOR);
        tnc = in.readString();
        product_code = in.readString();
        selected = in.readByte() != 0;
        selectable = in.readByte() != 0;
        inspection_options = in.createStringArrayList();
        vehicle_body_types = in.createStringArrayList();
        // This first read of emi_options is replaced by the second read after addonPlan. Both must
        // stay, because the writer emits the list twice.
        emi_options = in.createStringArrayList();
        sum_insured = in.readDouble();
        product_id = in.readString();
        member_quotes = in.createTypedArrayList(MemberQuoteAttribute.CREATOR);
        addOnPlans = in.createTypedArrayList(AddonPlan.CREATOR);
        product_variant = in.readString();
        prospectus_url = in.readString();
        is_opd_benefit = in.readByte() != 0;
        is_maternity_benefit = in.readByte() != 0;
        is_restore_benefit = in.readByte() != 0;
        is_offline = in.readByte() != 0;
        is_break_in_quote = in.readByte() != 0;
        isPayment_mode_required = in.readByte() != 0;
        members_sum_insured = (HashMap<String, String>) in.readSerializable();
        available_zones = in.createStringArrayList();
        zone_chart_url = in.readString();
        selected_zone = in.readString();
        voluntary_copayment = in.readString();
        voluntary_copayment_values = in.createStringArrayList();
        policy_wording_url = in.readString();
        quote_no = in.readString();
        ref_no = in.readString();
        quote_version = in.readString();
        orderBy = in.readString();
        idv_type = in.readString();
        od_after_discount = in.readDouble();
        deductible = in.readDouble();
        addon_details = (HashMap<String, String>) in.readSerializable();
        is_pan_mandatory = in.readByte() != 0;
        planName = in.readString();
        tp_plan_term = in.readInt();
        chasis_idv = in.readDouble();
        body_idv = in.readDouble();
        recalculate = in.readByte() != 0;
        // readParcelable returns null when null was written, which overrides the field's default
        // instance.
        healthConstants = in.readParcelable(HealthConstants.class.getClassLoader());
        annual_income_list = in.readParcelable(AnnualIncomeData.class.getClassLoader());
        is_fast_tag_mandatory = in.readByte() != 0;
        is_ped_details_needed = in.readByte() != 0;
        is_nominee_required = in.readByte() != 0;
        is_vendor_specific_bmi_restriction_present = in.readByte() != 0;
        payment_options = in.createTypedArrayList(PaymentOption.CREATOR);
        addonPlan = in.readParcelable(AddonPlan.class.getClassLoader());
        emi_options = in.createStringArrayList();
        room_rent_capping = in.readByte() != 0;
        owner_transfer_waiver_period = in.readInt();
        isWaiverCase = in.readString();
        rider_suminsured = in.readString();
        // Reading with == 1 matches reading with != 0 here, because the writer only ever emits 0
        // or 1.
        occupationNeededForMember = in.readByte() == 1;
        total = in.readDouble();
        payment_url = in.readString();
        EIA_details_needed = in.readByte() == 1;
        is_pep_applicable = in.readByte() == 1;
        failure_reason = in.readString();
        selfInspectionReward = in.readDouble();
        // readStringList writes into the existing list, so renewal_fields must be non-null at this
        // point. The field initializer and setRenewalFields guarantee that.
        in.readStringList(renewal_fields);
        tags = in.createStringArrayList();
        company_name_needed = in.readByte() == 1;
        is_bh_enabled = in.readByte() == 1;
        is_gst_enabled = in.readByte() == 1;
        instantPayoutAvailable = in.readByte() == 1;
        // The writer always sends getDeclarations(), which is never null, so this normally reads
        // back as a list, possibly empty.
        declarations = in.createTypedArrayList(VendorDeclaration.CREATOR);
        // The helper sections follow the flat fields in a fixed order: inspection turnaround,
        // dependent covers, add-ons, the health add-on bundle and the comparison fields. This is
        // the same order as the tail of writeToParcel.
        readInspectionTat(in);
        readDependentCovers(in);
        // readTypedList fills addons_available in place through the lazy getter. If it fails, the
        // exception is printed and reading moves on to the health add-on bundle.
        try {
            in.readTypedList(getAddonsAvailable(), AdditionalInput.CREATOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        readHealthAddons(in);
        readComparisonFields(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(renewalCallId);
        dest.writeString(renewalNoticeUrl);
        dest.writeString(renewalStatus);
        dest.writeString(exception_details);
        dest.writeDouble(employee_cover_premium);
        dest.writeDouble(trolley_tp_premium);
        dest.writeDouble(trolley_od_premium);
        dest.writeInt(priority);
        dest.writeString(additionalBenefitsText);
        dest.writeString(additionalBenefitsSelectedText);
        dest.writeDouble(idv_non_electrical);
        dest.writeString(cashlessClaimUrl);
        dest.writeByte((byte) (isAddonOpen ? 1 : 0));
        dest.writeByte((byte) (dealShowStatus ? 1 : 0));
        // Unboxes viewType, so a null viewType throws here.
        dest.writeInt(viewType);
        dest.writeString(city);
        dest.writeString(quotationId);
        dest.writeString(vendorId);
        dest.writeString(vendorName);
        dest.writeString(vendor_logo);
        dest.writeDouble(reward_point);
        dest.writeString(discount);
        dest.writeString(addOnAmount);
        dest.writeString(ageWisePrice);
        dest.writeString(perPassengerRate);
        dest.writeDouble(externalCngKitRate);
        dest.writeDouble(companyCngKitRate);
        dest.writeStringList(availableCovers);
        dest.writeInt(plan_term);
        dest.writeString(shortName);
        dest.writeByte((byte) (bankDetailsRequired ? 1 : 0));
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        // Serializable maps are written whole, and a null map is written as null.
        dest.writeSerializable(multi_year_idvs);
        dest.writeParcelable(premiumDetail, flag);
        dest.writeString(condition3);
        dest.writeString(plan_name);
        dest.writeString(plan_code);
        dest.writeString(quote_number);
        dest.writeString(transaction_number);
        dest.writeString(ref_id);
        // Each nested quote writes itself through this same method, in list order.
        dest.writeTypedList(vendorQuotations);
        dest.writeString(tnc);
        dest.writeString(product_code);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectable ? 1 : 0));
        dest.writeStringList(inspection_options);
        dest.writeStringList(vehicle_body_types);
        // First of the two emi_options writes; the second one follows addonPlan.
        dest.writeStringList(emi_options);
        dest.writeDouble(sum_insured);
        dest.writeString(product_id);
        dest.writeTypedList(member_quotes);
        dest.writeTypedList(addOnPlans);
        dest.writeString(product_variant);
        dest.writeString(prospectus_url);
        dest.writeByte((byte) (is_opd_benefit ? 1 : 0));
        dest.writeByte((byte) (is_maternity_benefit ? 1 : 0));
        dest.writeByte((byte) (is_restore_benefit ? 1 : 0));
        dest.writeByte((byte) (is_offline ? 1 : 0));
        dest.writeByte((byte) (is_break_in_quote ? 1 : 0));
        dest.writeByte((byte) (isPayment_mode_required ? 1 : 0));
        dest.writeSerializable(members_sum_insured);
        dest.writeStringList(available_zones);
        dest.writeString(zone_chart_url);
        dest.writeString(selected_zone);
        dest.writeString(voluntary_copayment);
        dest.writeStringList(voluntary_copayment_values);
        dest.writeString(policy_wording_url);
        dest.writeString(quote_no);
        dest.writeString(ref_no);
        dest.writeString(quote_version);
        dest.writeString(orderBy);
        dest.writeString(idv_type);
        dest.writeDouble(od_after_discount);
        dest.writeDouble(deductible);
        dest.writeSerializable(addon_details);
        dest.writeByte((byte) (is_pan_mandatory ? 1 : 0));
        dest.writeString(planName);
        dest.writeInt(tp_plan_term);
        dest.writeDouble(chasis_idv);
        dest.writeDouble(body_idv);
        dest.writeByte((byte) (recalculate ? 1 : 0));
        dest.writeParcelable(healthConstants, flag);
        dest.writeParcelable(annual_income_list, flag);
        dest.writeByte((byte) (is_fast_tag_mandatory ? 1 : 0));
        dest.writeByte((byte) (is_ped_details_needed ? 1 : 0));
        dest.writeByte((byte) (is_nominee_required ? 1 : 0));
        dest.writeByte((byte) (is_vendor_specific_bmi_restriction_present ? 1 : 0));
        dest.writeTypedList(payment_options);
        dest.writeParcelable(addonPlan, flag);
        // Second copy of emi_options. readFromParcel reads it back after addonPlan, and the result
        // overwrites the first read.
        dest.writeStringList(emi_options);
        dest.writeByte((byte) (room_rent_capping ? 1 : 0));
        dest.writeInt(owner_transfer_waiver_period);
        dest.writeString(isWaiverCase);
        dest.writeString(rider_suminsured);
        // Writes 1 or 0, the same as the ternary form used for the other booleans. The reader
        // compares with 1.
        if (occupationNeededForMember)
            dest.writeByte((byte) 1);
        else
            dest.writeByte((byte) 0);
        // Unboxes total, so total must be non-null at this point.
        dest.writeDouble(total);
        dest.writeString(payment_url);
        dest.writeByte((byte) (EIA_details_needed ? 1 : 0));
        dest.writeByte((byte) (is_pep_applicable ? 1 : 0));
        dest.writeString(failure_reason);
        dest.writeDouble(selfInspectionReward);
        dest.writeStringList(renewal_fields);
        dest.writeStringList(tags);
        dest.writeByte((byte) (company_name_needed ? 1 : 0));
        dest.writeByte((byte) (is_bh_enabled ? 1 : 0));
        dest.writeByte((byte) (is_gst_enabled ? 1 : 0));
        dest.writeByte((byte) (instantPayoutAvailable ? 1 : 0));
        // getDeclarations turns a null field into an empty list, so the writer never sends a null
        // list here.
        dest.writeTypedList(getDeclarations());
        writeInspectionTat(dest);
        writeDependentCoversToParcel(dest);
        // Uses the lazy getter for the same reason: an empty list is written instead of null.
        dest.writeTypedList(getAddonsAvailable());
        writeHealthAddons(dest);
        writeComparisonFields(dest);
    }

    /**
     * A null turnaround becomes -1. For example, 3 is written as 3 and null is written as -1. A
     * real value of -1 also comes back as null.
     */
    private void writeInspectionTat(Parcel out) {
        out.writeInt(vendor_inspection_tat == null ? -1 : vendor_inspection_tat.intValue());
    }

    private void readInspectionTat(Parcel in) {
        int val = in.readInt();
        vendor_inspection_tat = (val == -1 ? null : val);
    }

    /**
     * Always writes exactly one Bundle, even when additional_keys is null or empty, so the reader
     * always has one bundle to consume at this position.
     */
    private void writeHealthAddons(Parcel out) {
        if (out == null)
            return;

        Bundle b = new Bundle();
        if (additional_keys != null) {
            Set<String> keys = additional_keys.keySet();
            if (!keys.isEmpty()) {
                for (String key : keys) {
                    b.putString(key, additional_keys.get(key));
                }
            }
        }
        // Each key becomes a putString entry; null values are carried through as null strings.
        out.writeBundle(b);
    }

    /**
     * Merges the bundle's keys into the existing map rather than replacing it. An empty bundle
     * leaves additional_keys as it was, so an empty map that was written reads back as null on a
     * fresh instance. Failures are printed and reading continues.
     */
    private void readHealthAddons(Parcel in) {
        if (in == null)
            return;
        try {
            // No class loader is supplied, which is enough because the bundle holds only strings.
            Bundle b = in.readBundle();
            if (b == null)
                return;
            Set<String> keys = b.keySet();
            if (!keys.isEmpty()) {
                if (additional_keys == null)
                    additional_keys = new HashMap<>();
                for (String key : keys) {
                    additional_keys.put(key, b.getString(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // we are storing a map of <String, array> as a bundle to send over the parcel.
    // All applicable for dependent_cover field only.
    private void writeDependentCoversToParcel(Parcel out) {
        // Always writes exactly one Bundle. A null or empty map becomes an empty bundle, keeping
        // the stream aligned for readDependentCovers.
        Bundle b = new Bundle();
        if (dependent_covers == null) {
            out.writeBundle(b);
            return;
        }
        Set<String> keys = dependent_covers.keySet();
        if (keys.size() == 0) {
            out.writeBundle(b);
            return;
        }
        for (String key : keys)
        //noinspection ConstantConditions
        {
            // Each list is copied into a new ArrayList for putStringArrayList, so every value in
            // the map must be non-null.
            b.putStringArrayList(key, new ArrayList<>(dependent_covers.get(key)));
        }
        out.writeBundle(b);
    }

    /**
     * An empty or missing bundle leaves dependent_covers unchanged, which is null on a fresh
     * instance. Otherwise the field is replaced by a new map holding the bundle's lists.
     */
    private void readDependentCovers(Parcel in) {
        Bundle b = in.readBundle();
        if (b == null)
            return;

        Set<String> keys = b.keySet();
        if (keys == null || keys.size() == 0)
            return;
        //noinspection ConstantConditions
        dependent_covers = new HashMap<>();
        for (String key : keys)
            dependent_covers.put(key, b.getStringArrayList(key));
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getRenewalCallId() {
        return renewalCallId;
    }

    public void setRenewalCallId(String renewalCallId) {
        this.renewalCallId = renewalCallId;
    }

    public String getRenewalStatus() {
        return renewalStatus;
    }

    public void setRenewalStatus(String renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public String getRenewalNoticeUrl() {
        return renewalNoticeUrl;
    }

    public void setRenewalNoticeUrl(String renewalNoticeUrl) {
        this.renewalNoticeUrl = renewalNoticeUrl;
    }

    public String getExceptionDetails() {
        return exception_details;
    }

    public void setExceptionDetails(String exception_details) {
        this.exception_details = exception_details;
    }

    /**
     * Two quotes are equal when their ref_id strings match; all other fields are ignored. The
     * receiver's ref_id must be non-null, or this call throws. A null ref_id on the other quote
     * just gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VendorQuotation) {
            return (getRef_id().equals(((VendorQuotation) obj).getRef_id()));
        }
        return false;
    }

    public ArrayList<MemberQuoteAttribute> getMember_quotes() {
        return member_quotes;
    }

    public void setMember_quotes(ArrayList<MemberQuoteAttribute> member_quotes) {
        this.member_quotes = member_quotes;
    }

    public ArrayList<AddonPlan> getAddOnPlans() {
        return addOnPlans;
    }

    /**
     * Private; only setAddonsAndDependentCovers assigns the plans, and it derives their tags at
     * the same time.
     */
    private void setAddOnPlans(ArrayList<AddonPlan> addonPlans) {
        addOnPlans = addonPlans;
    }

    public double getReward_point() {
        return reward_point;
    }

    public void setReward_point(double reward_point) {
        this.reward_point = reward_point;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAddOnAmount() {
        return addOnAmount;
    }

    public void setAddOnAmount(String addOnAmount) {
        this.addOnAmount = addOnAmount;
    }

    public String getAgeWisePrice() {
        return ageWisePrice;
    }

    public void setAgeWisePrice(String ageWisePrice) {
        this.ageWisePrice = ageWisePrice;
    }

    public String getPerPassengerRate() {
        return perPassengerRate;
    }

    public void setPerPassengerRate(String perPassengerRate) {
        this.perPassengerRate = perPassengerRate;
    }

    public double getExternalCngKitRate() {
        return externalCngKitRate;
    }

    public void setExternalCngKitRate(double externalCngKitRate) {
        this.externalCngKitRate = externalCngKitRate;
    }

    public double getCompanyCngKitRate() {
        return companyCngKitRate;
    }

    public void setCompanyCngKitRate(double companyCngKitRate) {
        this.companyCngKitRate = companyCngKitRate;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendor_logo() {
        return vendor_logo;
    }

    public void setVendor_logo(String vendor_logo) {
        this.vendor_logo = vendor_logo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCashlessClaimUrl() {
        return cashlessClaimUrl;
    }

    public void setCashlessClaimUrl(String cashlessClaimUrl) {
        this.cashlessClaimUrl = cashlessClaimUrl;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    public ArrayList<String> getAvailableCovers() {
        return availableCovers;
    }

    public void setAvailableCovers(ArrayList<String> availableCovers) {
        this.availableCovers = availableCovers;
    }

    public ArrayList<PaymentOption> getPaymentOptions() {
        return payment_options;
    }

    public void setPaymentOptions(ArrayList<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }

    public boolean isBankDetailsRequired() {
        return bankDetailsRequired;
    }

    public void setBankDetailsRequired(boolean bankDetailsRequired) {
        this.bankDetailsRequired = bankDetailsRequired;
    }


    public double getEmployeeCoverPremium() {
        return employee_cover_premium;
    }

    public void setEmployeeCoverPremium(double employee_cover_premium) {
        this.employee_cover_premium = employee_cover_premium;
    }

    public double getTrolleyTpPremium() {
        return trolley_tp_premium;
    }

    public void setTrolleyTpPremium(double trolley_tp_premium) {
        this.trolley_tp_premium = trolley_tp_premium;
    }

    public double getTrolleyOdPremium() {
        return trolley_od_premium;
    }

    public void setTrolleyOdPremium(double trolley_od_premium) {
        this.trolley_od_premium = trolley_od_premium;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCondition3() {
        return condition3;
    }

    public void setCondition3(String condition3) {
        this.condition3 = condition3;
    }

    /**
     * Creates the list on first access when it is null, so callers always get a list they can add
     * to.
     */
    public ArrayList<String> getTags() {
        if (tags == null)
            tags = new ArrayList<>();
        return tags;
    }

    /**
     * Rebuilds tagsSet from the new list. tagList must be non-null, because the HashSet copy
     * constructor rejects null. Any covers that setAddonsAndDependentCovers had added to the old
     * set are dropped.
     */
    public void setTags(ArrayList<String> tagList) {
        tagsSet = new HashSet<>(tagList);
        tags = tagList;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public String getQuote_number() {
        return quote_number;
    }

    public void setQuote_number(String quote_number) {
        this.quote_number = quote_number;
    }

    public QuotationPremiumDetail getPremiumDetail() {
        return premiumDetail;
    }

    public void setPremiumDetail(QuotationPremiumDetail premiumDetail) {
        this.premiumDetail = premiumDetail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public HashMap<Integer, Double> getMulti_year_idvs() {
        return multi_year_idvs;
    }

    public void setMulti_year_idvs(HashMap<Integer, Double> multi_year_idvs) {
        this.multi_year_idvs = multi_year_idvs;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public boolean isDealShowStatus() {
        return dealShowStatus;
    }

    public void setDealShowStatus(boolean dealShowStatus) {
        this.dealShowStatus = dealShowStatus;
    }

    public double getSum_insured() {
        return sum_insured;
    }

    public void setSum_insured(double sum_insured) {
        this.sum_insured = sum_insured;
    }


    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_variant() {
        return product_variant;
    }

    public void setProduct_variant(String product_variant) {
        this.product_variant = product_variant;
    }

    public String getProspectus_url() {
        return prospectus_url;
    }

    public void setProspectus_url(String prospectus_url) {
        this.prospectus_url = prospectus_url;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returns the same list as getAddonsAvailable, created lazily.
     */
    public ArrayList<AdditionalInput> getAdditionalBenefits() {
        if (addons_available == null)
            addons_available = new ArrayList<>();
        return addons_available;
    }

    public void setAdditionalBenefits(ArrayList<AdditionalInput> addons_available) {
        this.addons_available = addons_available;
    }

    public ArrayList<String> getInspection_options() {
        return inspection_options;
    }

    public void setInspection_options(ArrayList<String> inspection_options) {
        this.inspection_options = inspection_options;
    }

    public ArrayList<VendorQuotation> getVendorQuotations() {
        return vendorQuotations;
    }

    public void setVendorQuotations(ArrayList<VendorQuotation> vendorQuotations) {
        this.vendorQuotations = vendorQuotations;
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

    /**
     * Same effect as setEmi_options: both setters assign the same field.
     */
    public void setEmiOptions(ArrayList<String> emi_options) {
        this.emi_options = emi_options;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getQuote_version() {
        return quote_version;
    }

    public void setQuote_version(String quote_version) {
        this.quote_version = quote_version;
    }

    public String getFailureReason() {
        return failure_reason;
    }

    /**
     * A non-empty reason sets total to Double.MAX_VALUE and priority to Integer.MIN_VALUE.
     * getOrderBy falls back to total when orderBy is null, so a failed quote then gets the largest
     * possible sort key. A null or empty reason leaves total and priority as they were.
     */
    public void setFailureReason(String failureReason) {
        failure_reason = failureReason;
        if (!TextUtils.isEmpty(failureReason)) {
            total = Double.MAX_VALUE;
            priority = Integer.MIN_VALUE;
        }
    }

    public boolean isQuotationLoading() {
        return is_quotation_loading;
    }

    public void setQuotationLoading(boolean is_quotation_loading) {
        this.is_quotation_loading = is_quotation_loading;
    }

    public boolean isShaking() {
        return is_shaking;
    }

    public void setShaking(boolean is_shaking) {
        this.is_shaking = is_shaking;
    }

    /**
     * Returns -2147483648 for viewType 4 or 5 and 2147483647 for 6. Otherwise it parses orderBy,
     * or returns total when orderBy is null. For example, "1500.0" gives 1500.0, while "abc" is
     * logged and gives total. Total is unboxed before the try block, so it must be non-null.
     */
    public Double getOrderBy() {
        if (viewType == 5 || viewType == 4)
            return -2147483648d;
        else if (viewType == 6)
            return 2147483647d;
        double total = getTotal();
        try {
            return orderBy == null ? total : Double.parseDouble(orderBy);
        } catch (Exception e) {
            Logger.e("Error showing order by", e);
        }
        return total;
    }

    /**
     * A null argument keeps the previous value. Otherwise the value is stored as text, so 1500.0
     * becomes "1500.0" and getOrderBy parses it back.
     */
    public void setOrderBy(Double order_by) {
        if (order_by == null)
            return;
        orderBy = String.valueOf(order_by);
    }

    public String getIdv_type() {
        return idv_type;
    }

    public void setIdv_type(String idv_type) {
        this.idv_type = idv_type;
    }

    public double getIdvNonElectrical() {
        return idv_non_electrical;
    }

    public void setIdvNonElectrical(double idv_non_electrical) {
        this.idv_non_electrical = idv_non_electrical;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public boolean isAddonOpen() {
        return isAddonOpen;
    }

    public void setAddonOpen(boolean addon_open) {
        isAddonOpen = addon_open;
    }

    public String getAdditionalBenefitsText() {
        return additionalBenefitsText;
    }

    public void setAdditionalBenefitsText(String additionalBenefitsText) {
        this.additionalBenefitsText = additionalBenefitsText;
    }

    public String getAdditionalBenefitsSelectedText() {
        return additionalBenefitsSelectedText;
    }

    public void setAdditionalBenefitsSelectedText(String additionalBenefitsSelectedText) {
        this.additionalBenefitsSelectedText = additionalBenefitsSelectedText;
    }

    public AddonPlan getAddonPlan() {
        return addonPlan;
    }

    public void setAddonPlan(AddonPlan addonPlan) {
        this.addonPlan = addonPlan;
    }

    public boolean isPanMandatory() {
        return is_pan_mandatory;
    }

    public void setPanMandatory(boolean is_pan_mandatory) {
        this.is_pan_mandatory = is_pan_mandatory;
    }

    public HashMap<String, String> getMembers_sum_insured() {
        return members_sum_insured;
    }

    public void setMembers_sum_insured(HashMap<String, String> members_sum_insured) {
        this.members_sum_insured = members_sum_insured;
    }

    public ArrayList<String> getAvailable_zones() {
        return available_zones;
    }

    public void setAvailable_zones(ArrayList<String> available_zones) {
        this.available_zones = available_zones;
    }

    public boolean isBreakInQuote() {
        return is_break_in_quote;
    }

    public void setBreakInQuote(boolean is_break_in_quote) {
        this.is_break_in_quote = is_break_in_quote;
    }

    public boolean isPayment_mode_required() {
        return isPayment_mode_required;
    }

    public void setPayment_mode_required(boolean payment_mode_required) {
        isPayment_mode_required = payment_mode_required;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public String getZone_chart_url() {
        return zone_chart_url;
    }

    public void setZone_chart_url(String zone_chart_url) {
        this.zone_chart_url = zone_chart_url;
    }

    public String getSelected_zone() {
        return selected_zone;
    }

    public void setSelected_zone(String selected_zone) {
        this.selected_zone = selected_zone;
    }

    public String getVoluntary_copayment() {
        return voluntary_copayment;
    }

    public void setVoluntary_copayment(String voluntary_copayment) {
        this.voluntary_copayment = voluntary_copayment;
    }

    public ArrayList<String> getVoluntary_copayment_values() {
        return voluntary_copayment_values;
    }

    public void setVoluntary_copayment_values(ArrayList<String> voluntary_copayment_values) {
        this.voluntary_copayment_values = voluntary_copayment_values;
    }

    public String getRef_no() {
        return ref_no;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public String getQuote_no() {
        return quote_no;
    }

    public void setQuote_no(String quote_no) {
        this.quote_no = quote_no;
    }

    public double getChasis_idv() {
        return chasis_idv;
    }

    public void setChasis_idv(double chasis_idv) {
        this.chasis_idv = chasis_idv;
    }

    public double getBody_idv() {
        return body_idv;
    }

    public void setBody_idv(double body_idv) {
        this.body_idv = body_idv;
    }

    public String getPolicy_wording_url() {
        return policy_wording_url;
    }

    public void setPolicy_wording_url(String policy_wording_url) {
        this.policy_wording_url = policy_wording_url;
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

    /**
     * Returns the same map as getHealthAddons; changes made through either one are visible through
     * both.
     */
    public HashMap<String, String> getSelectedBenefits() {
        return (additional_keys);
    }

    public void setSelectedBenefits(HashMap<String, String> addition_keys) {
        this.additional_keys = addition_keys;
    }

    public HealthConstants getHealthConstants() {
        return healthConstants;
    }

    public void setHealthConstants(HealthConstants constants) {
        this.healthConstants = constants;
    }

    public double getDeductible() {
        return deductible;
    }

    public void setDeductible(double deductible) {
        this.deductible = deductible;
    }

    public double getOd_after_discount() {
        return od_after_discount;
    }

    public void setOd_after_discount(double od_after_discount) {
        this.od_after_discount = od_after_discount;
    }

    public boolean isInstantPayoutAvailable() {
        return instantPayoutAvailable;
    }

    public void setInstantPayoutAvailable(boolean instantPayoutAvailable) {
        this.instantPayoutAvailable = instantPayoutAvailable;
    }

    public AnnualIncomeData getAnnualIncomeList() {
        return annual_income_list;
    }

    public void setAnnualIncomeList(AnnualIncomeData annual_income_list) {
        this.annual_income_list = annual_income_list;
    }

    public void set_vendor_specific_bmi_restriction_present(boolean status) {
        is_vendor_specific_bmi_restriction_present = status;
    }

    public boolean is_vendor_specific_bmi_restriction_present() {
        return is_vendor_specific_bmi_restriction_present;
    }

    /**
     * With planName null and plan_name "Gold", this returns "Gold". Once planName is set, that
     * value wins.
     */
    public String getPlanName() {
        return planName == null ? plan_name : planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getTp_plan_term() {
        return tp_plan_term;
    }

    public void setTp_plan_term(int tp_plan_term) {
        this.tp_plan_term = tp_plan_term;
    }

    public int getOwnerTransferWaiverPeriod() {
        return owner_transfer_waiver_period;
    }

    public void setOwnerTransferWaiverPeriod(int ownerTransferWaiverPeriod) {
        this.owner_transfer_waiver_period = ownerTransferWaiverPeriod;
    }

    public boolean isRoom_rent_capping() {
        return room_rent_capping;
    }

    public void setRoom_rent_capping(boolean room_rent_capping) {
        this.room_rent_capping = room_rent_capping;
    }

    /**
     * Returns the waiver string itself, not a boolean, despite the is- prefix.
     */
    public String isWaiverCase() {
        return isWaiverCase;
    }

    public void setWaiverCase(String waiverCase) {
        isWaiverCase = waiverCase;
    }

    public HashMap<String, String> getHealthAddons() {
        return additional_keys;
    }

    public void setHealthAddons(HashMap<String, String> addons) {
        additional_keys = addons;
    }

    public boolean isOccupationNeededForMember() {
        return occupationNeededForMember;
    }

    public void setOccupationNeededForMember(boolean occupationNeededForMember) {
        this.occupationNeededForMember = occupationNeededForMember;
    }

    public HashMap<String, ArrayList<String>> getDependentCovers() {
        return dependent_covers;
    }

    private void setDependentCovers(HashMap<String, ArrayList<String>> dependentCovers) {
        dependent_covers = dependentCovers;
    }

    public boolean isEIADetailsNeeded() {
        return EIA_details_needed;
    }

    public void setEIADetailsNeeded(boolean EIA_details_needed) {
        this.EIA_details_needed = EIA_details_needed;
    }

    public boolean isPepApplicable() {
        return is_pep_applicable;
    }

    public void setPepApplicable(boolean is_pep_applicable) {
        this.is_pep_applicable = is_pep_applicable;
    }

    public double getSelfInspectionReward() {
        return selfInspectionReward;
    }

    public void setSelfInspectionReward(double selfInspectionReward) {
        this.selfInspectionReward = selfInspectionReward;
    }

    public List<String> getRenewalFields() {
        return renewal_fields;
    }

    /**
     * A null argument is replaced by an empty list, which keeps renewal_fields non-null for
     * readStringList during parcelling.
     */
    public void setRenewalFields(List<String> renewal_fields) {
        if (renewal_fields == null)
            this.renewal_fields = new ArrayList<>();
        else
            this.renewal_fields = renewal_fields;
    }

    public boolean isCompanyNameNeeded() {
        return company_name_needed;
    }

    public void setCompanyNameNeeded(boolean company_name_needed) {
        this.company_name_needed = company_name_needed;
    }

    public boolean isBhEnabled() {
        return is_bh_enabled;
    }

    public void setBhEnabled(boolean bhEnabled) {
        is_bh_enabled = bhEnabled;
    }

    public boolean isGstEnabled() {
        return is_gst_enabled;
    }

    public void setGstEnabled(boolean gstEnabled) {
        is_gst_enabled = gstEnabled;
    }

    public boolean isIs_maternity_benefit() {
        return is_maternity_benefit;
    }

    public void setIs_maternity_benefit(boolean is_maternity_benefit) {
        this.is_maternity_benefit = is_maternity_benefit;
    }

    public boolean isIs_restore_benefit() {
        return is_restore_benefit;
    }

    public void setIs_restore_benefit(boolean is_restore_benefit) {
        this.is_restore_benefit = is_restore_benefit;
    }

    public boolean isIs_fast_tag_mandatory() {
        return is_fast_tag_mandatory;
    }

    public void setIs_fast_tag_mandatory(boolean is_fast_tag_mandatory) {
        this.is_fast_tag_mandatory = is_fast_tag_mandatory;
    }

    public boolean isIs_opd_benefit() {
        return is_opd_benefit;
    }

    public void setIs_opd_benefit(boolean is_opd_benefit) {
        this.is_opd_benefit = is_opd_benefit;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public boolean isIs_ped_details_needed() {
        return is_ped_details_needed;
    }

    public void setIs_ped_details_needed(boolean is_ped_details_needed) {
        this.is_ped_details_needed = is_ped_details_needed;
    }

    public boolean isNomineeRequired() {
        return is_nominee_required;
    }

    public void setNomineeRequired(boolean is_nominee_required) {
        this.is_nominee_required = is_nominee_required;
    }

    public String getSelectedRiderOption() {
        return rider_suminsured;
    }

    public void setSelectedRiderOption(String rider_suminsured) {
        this.rider_suminsured = rider_suminsured;
    }

    /**
     * Creates the list on first use. readFromParcel and writeToParcel rely on this to get a
     * non-null list.
     */
    public ArrayList<AdditionalInput> getAddonsAvailable() {
        if (addons_available == null) {
            addons_available = new ArrayList<>();
        }
        return addons_available;
    }

    public void setAddonsAvailable(ArrayList<AdditionalInput> addonsAvailable) {
        this.addons_available = addonsAvailable;
    }

    /**
     * Creates the list on first use, so writeToParcel never passes null to writeTypedList.
     */
    public ArrayList<VendorDeclaration> getDeclarations() {
        if (declarations == null) {
            declarations = new ArrayList<>();
        }
        return declarations;
    }

    public void setDeclarations(ArrayList<VendorDeclaration> declarations) {
        this.declarations = declarations;
    }

    public Integer getVendorInspectionTat() {
        return vendor_inspection_tat;
    }

    public void setVendorInspectionTat(Integer tat) {
        vendor_inspection_tat = tat;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * Stores both arguments, then turns each plan's cover string into tags on the plan and in
     * tagsSet, including the sub-covers listed for each cover in dependentCovers. For example,
     * covers "Zero Dep + RSA" becomes "Zero Dep" and "RSA", plus every trimmed sub-cover mapped
     * under either name.
     */
    public void setAddonsAndDependentCovers(ArrayList<AddonPlan> addOnPlans,
                                            HashMap<String, ArrayList<String>> dependentCovers) {
        // Stored before the empty check, so a null or empty plan list still replaces the plans and
        // dependent covers held before.
        setAddOnPlans(addOnPlans);
        setDependentCovers(dependentCovers);

        if (addOnPlans == null || addOnPlans.isEmpty()) {
            return;
        }

        for (AddonPlan addonPlan : addOnPlans) {
            // getCovers() must be non-null. The regex splits on a literal plus, so " A+B " gives "
            // A" and "B " before the trim loop below.
            String[] planCoversArray = addonPlan.getCovers().split("\\+");
            List<String> addonPlanCovers;

            if (planCoversArray.length > 0) {
                for (int i = 0; i < planCoversArray.length; i++) {
                    planCoversArray[i] = planCoversArray[i].trim();
                }
            }

            addonPlanCovers = Arrays.asList(planCoversArray);
            // Covers go into tagsSet only, not into the tags list, so getTags() and getTagsSet()
            // can differ after this call.
            getTagsSet().addAll(addonPlanCovers);

            addonPlan.addAllTags(addonPlanCovers);
            if (dependentCovers == null) {
                continue;
            }

            // Each sub-cover list is trimmed in place. These lists are the same objects now stored
            // in dependent_covers, so the stored map holds trimmed names afterwards.
            for (String key : addonPlanCovers) {
                ArrayList<String> subCovers = dependentCovers.get(key);
                if (subCovers != null && !subCovers.isEmpty()) {
                    for (int i = 0; i < subCovers.size(); i++) {
                        subCovers.set(i, subCovers.get(i).trim());
                    }
                }

                // addAllTags receives the lookup result even when it is null, but tagsSet is only
                // extended for a non-null list.
                addonPlan.addAllTags(subCovers);
                if (subCovers != null) {
                    getTagsSet().addAll(subCovers);
                }
            }
        }

    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Builds the set once from tags, or as an empty set when tags is null, and then returns the
     * same instance. That instance is what setAddonsAndDependentCovers extends and what setTags
     * replaces.
     */
    public HashSet<String> getTagsSet() {
        if (tagsSet == null) {
            if (tags == null) {
                tagsSet = new HashSet<>();
            } else {
                tagsSet = new HashSet<>(tags);
            }
        }
        return tagsSet;
    }

    /**
     * Returns false when no selections exist. Otherwise it scans the available benefits in order
     * and returns true at the first one that counts as selected. A dropdown counts only when its
     * chosen value matches an option flagged for recalculation. Any other type counts when it has
     * any non-empty value.
     */
    public boolean areBenefitsSelected() {
        if (additional_keys == null) {
            return false;
        }

        try {
            List<AdditionalInput> additionalBenefits = getAdditionalBenefits();

            for (AdditionalInput benefit : additionalBenefits) {
                // Dropdown branch, for example: a selection {"copay": "10"} with an option whose
                // value is "10" and whose recalculate flag is true gives true. If that flag is
                // false, the scan moves on to the next benefit.
                if ("dropdown".equalsIgnoreCase(benefit.getType())) {
                    String selectedBenefit = additional_keys.get(benefit.getKey());
                    if (!TextUtils.isEmpty(selectedBenefit)
                            && (benefit.getValue() != null) && !benefit.getValue().isEmpty()) {
                        for (TextValue value : benefit.getValue()) {
                            //noinspection ConstantConditions
                            if (selectedBenefit.equals(value.getValue()) && Boolean.TRUE.equals(value.isRecalculate())) {
                                return true;
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(additional_keys.get(benefit.getKey()))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan is logged, and the method then reports false.
            Logger.e("VendorQuotation: Error checking if benefits are selected", e);
        }

        return false;
    }
    /**
     * Fields that the motor comparison screen (ShowQuotationOnlineActivityV2) reads and clears: the
     * deal's cashback, the add-on premiums and covers, the recalculation id and status, the proposal
     * lead and the self-inspection / pick-and-drop flags. Parcelled last, in this order.
     */
    private PromotionalInfo promotionalInfo = new PromotionalInfo();
    private double finalAddonPremium;
    private double originalAddonPrice;
    private HashMap<String, String> addonCoverDetails;
    private String txnCurrentStatus;
    private String quotation_request_id;
    private boolean enable_self_inspection;
    private String referLeadId;
    private String quote_id;
    /**
     * A boxed Boolean, so it has a third state, null. writeValue and readValue keep that null
     * through parcelling.
     */
    private Boolean axaOrReferralUrlPickDrop;

    @SuppressWarnings("unchecked")
    private void readComparisonFields(Parcel in) {
        // readValue returns null when null was written. The value is set on the PromotionalInfo
        // created by the field initializer, which always exists before reading starts.
        promotionalInfo.setCashback((Double) in.readValue(Double.class.getClassLoader()));
        finalAddonPremium = in.readDouble();
        originalAddonPrice = in.readDouble();
        // readValue rebuilds the map that writeValue stored, or null. The cast is unchecked.
        addonCoverDetails = (HashMap<String, String>) in.readValue(HashMap.class.getClassLoader());
        txnCurrentStatus = in.readString();
        quotation_request_id = in.readString();
        enable_self_inspection = in.readByte() == 1;
        referLeadId = in.readString();
        quote_id = in.readString();
        axaOrReferralUrlPickDrop = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Written last in the stream, after the health add-on bundle, in the same order that
     * readComparisonFields reads it.
     */
    private void writeComparisonFields(Parcel dest) {
        dest.writeValue(promotionalInfo.getCashback());
        dest.writeDouble(finalAddonPremium);
        dest.writeDouble(originalAddonPrice);
        dest.writeValue(addonCoverDetails);
        dest.writeString(txnCurrentStatus);
        dest.writeString(quotation_request_id);
        dest.writeByte((byte) (enable_self_inspection ? 1 : 0));
        dest.writeString(referLeadId);
        dest.writeString(quote_id);
        dest.writeValue(axaOrReferralUrlPickDrop);
    }

    /**
     * Returns the live object, and there is no setter. Clearing or changing the deal's cashback
     * goes through this instance.
     */
    public PromotionalInfo getPromotionalInfo() {
        return promotionalInfo;
    }

    public double getFinalAddonPremium() {
        return finalAddonPremium;
    }

    public void setFinalAddonPremium(double finalAddonPremium) {
        this.finalAddonPremium = finalAddonPremium;
    }

    public double getOriginalAddonPrice() {
        return originalAddonPrice;
    }

    public void setOriginalAddonPrice(double originalAddonPrice) {
        this.originalAddonPrice = originalAddonPrice;
    }

    public HashMap<String, String> getAddonCoverDetails() {
        return addonCoverDetails;
    }

    public void setAddonCoverDetails(HashMap<String, String> addonCoverDetails) {
        this.addonCoverDetails = addonCoverDetails;
    }

    public String getTxnCurrentStatus() {
        return txnCurrentStatus;
    }

    public void setTxnCurrentStatus(String txnCurrentStatus) {
        this.txnCurrentStatus = txnCurrentStatus;
    }

    public String getQuotation_request_id() {
        return quotation_request_id;
    }

    public boolean getEnable_self_inspection() {
        return enable_self_inspection;
    }

    public String getReferLeadId() {
        return referLeadId;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public Boolean getAxaOrReferralUrlPickDrop() {
        return axaOrReferralUrlPickDrop;
    }

    /**
     * The promotional deal applied to this quote; clearing the deal sets its cashback to null.
     */
    public static class PromotionalInfo {
        /**
         * A nullable Double, so that "no cashback" can be told apart from a cashback of zero.
         */
        private Double cashback;

        public Double getCashback() {
            return cashback;
        }

        public void setCashback(Double cashback) {
            this.cashback = cashback;
        }
    }
}
