/*
 * Holds one quotation plan (vendor, plan and product identifiers, premium figures, sum insured,
 * benefit flags, member quotes, zones, co-payment choices, payment options, declarations and
 * add-ons), filled from JSON through the snake_case field names and the two @SerializedName keys,
 * and passes between Android components as a Parcelable. writeToParcel writes every field in one
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence, so adding,
 * removing or reordering a field means changing both places together. The nullable PAN flag
 * travels as an int through savePanMandatory and readPanMandatory. The addons map travels last, as
 * a Bundle, through writeAddons and readAddons.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.AnnualIncomeList;
import in.drarovia.quickinsure.model.HealthConstants;
import in.drarovia.quickinsure.model.add.AdditionalInput;
import in.drarovia.quickinsure.model.add.VendorDeclaration;
import in.drarovia.quickinsure.v2.models.common.PaymentOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class HealthQuotationPlanResponse implements Parcelable {
	/**
	 * The JSON key "failure_reason" fills failureReason, because the Java name differs from the
	 * key.
	 */
	@SerializedName("failure_reason")
	private String failureReason;
	/**
	 * The JSON key "product_preference" lands here and is exposed through getPriority and
	 * setPriority.
	 */
	@SerializedName("product_preference")
	private int priority;
	private String cashless_claim_url;
	private String vname;
	private String errors;
	private String type;
	private String vendor_ref_id;
	private double sum_insured;
	private double net_premium;
	private double discount;
	private double gst;
	private double basic_premium;
	private String product_variant;
	private String product_id;
	private String product_code;
	private String plan_name;
	private String plan_code;
	/**
	 * Starts at 1. The Parcel constructor overwrites it with the stored term, and a null Parcel
	 * leaves it at 1.
	 */
	private int plan_term = 1;
	private String quote_number;
	private String transaction_number;
	private String ref_id;
	private boolean is_restore_benefit;
	private boolean is_maternity_benefit;
	private boolean is_opd_benefit;
	private ArrayList<MemberQuoteAttribute> member_quotes;
	private ArrayList<String> emi_options;
	private String vendor_logo;
	private String quote_version;
	private String prospectus_url;
	private String policy_wording_url;
	private HashMap<String, String> members_sum_insured;
	private ArrayList<String> available_zones;
	/**
	 * These three strings start empty rather than null. A parcel read replaces them with whatever
	 * was written, which may be null.
	 */
	private String zone_chart_url = "";
	private String selected_zone = "";
	private String voluntary_copayment = "";
	private ArrayList<String> voluntary_copayment_values;
	private double reward_point;
	private double deductible;
	private HealthConstants health_constants;

	/**
	 * Starts as an empty list, but the Parcel constructor replaces it with createTypedArrayList,
	 * which gives null if a null list was written.
	 */
	private ArrayList<AnnualIncomeList> annual_income_list = new ArrayList<>();
	private boolean is_ped_details_needed = false;
	private boolean is_vendor_specific_bmi_restriction_present = false;
	/**
	 * Read from the JSON key "room_rent_capping_available".
	 */
	@SerializedName("room_rent_capping_available")
	private boolean room_rent_capping = false;
	private ArrayList<PaymentOption> payment_options;
	private String rider_suminsured;
	private boolean occupation_needed_for_member;
	private boolean eia_details_needed;
	private boolean is_pep_applicable;
	private boolean is_offline;
	private ArrayList<String> tags = new ArrayList<>();
	private ArrayList<VendorDeclaration> declarations;
	/**
	 * Boxed so that "not given" (null) stays distinct from false. isPanMandatory treats null as
	 * false, and the parcel encodes the three states as -1, 0 and 1.
	 */
	private Boolean is_pan_mandatory;
	/**
	 * Initialised non-empty-safe so the Parcel constructor can append into it with readTypedList
	 * before any setter runs.
	 */
	private ArrayList<AdditionalInput> addons_available = new ArrayList<>();

	/**
	 * Each read must match the type and position of the corresponding write in writeToParcel; one
	 * mismatch shifts every later value. A null Parcel returns at once and leaves all field
	 * initial values in place.
	 */
	protected HealthQuotationPlanResponse(Parcel in) {
		if (in == null) {
			return;
		}
		failureReason = in.readString();
		priority = in.readInt();
		cashless_claim_url = in.readString();
		vname = in.readString();
		errors = in.readString();
		type = in.readString();
		vendor_ref_id = in.readString();
		sum_insured = in.readDouble();
		net_premium = in.readDouble();
		discount = in.readDouble();
		gst = in.readDouble();
		basic_premium = in.readDouble();
		product_variant = in.readString();
		product_id = in.readString();
		product_code = in.readString();
		plan_name = in.readString();
		plan_code = in.readString();
		plan_term = in.readInt();
		quote_number = in.readString();
		transaction_number = in.readString();
		ref_id = in.readString();
		is_restore_benefit = in.readByte() != 0;
		is_maternity_benefit = in.readByte() != 0;
		is_opd_benefit = in.readByte() != 0;
		// createTypedArrayList returns null when writeTypedList was given a null list, so
		// member_quotes can be null after a round trip.
		member_quotes = in.createTypedArrayList(MemberQuoteAttribute.CREATOR);
		emi_options = in.createStringArrayList();
		vendor_logo = in.readString();
		quote_version = in.readString();
		prospectus_url = in.readString();
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) in.readSerializable();
		members_sum_insured = map;
		available_zones = in.createStringArrayList();
		zone_chart_url = in.readString();
		selected_zone = in.readString();
		voluntary_copayment = in.readString();
		voluntary_copayment_values = in.createStringArrayList();
		reward_point = in.readDouble();
		policy_wording_url = in.readString();
		deductible = in.readDouble();
		// Uses HealthConstants' own class loader so the nested parcelable's class can be resolved.
		health_constants = in.readParcelable(HealthConstants.class.getClassLoader());
		annual_income_list = in.createTypedArrayList(AnnualIncomeList.CREATOR);
		is_ped_details_needed = in.readByte() != 0;
		is_vendor_specific_bmi_restriction_present = in.readByte() != 0;
		// Uses the PAYMENT_OPTION_CREATOR declared below, which builds each PaymentOption from its
		// Parcel constructor.
		payment_options = in.createTypedArrayList(PAYMENT_OPTION_CREATOR);
		room_rent_capping = in.readByte() != 0;
		rider_suminsured = in.readString();
		// The writer only ever emits 0 or 1, so testing == 1 here gives the same result as the !=
		// 0 tests above.
		occupation_needed_for_member = in.readByte() == 1;
		eia_details_needed = in.readByte() == 1;
		is_pep_applicable = in.readByte() == 1;
		is_offline = in.readByte() == 1;
		tags = in.createStringArrayList();
		declarations = in.createTypedArrayList(VendorDeclaration.CREATOR);
		// Consumes the single int written by savePanMandatory, which sits between declarations and
		// the add-on list.
		readPanMandatory(in);
		try {
			// Appends into the list returned by getAddonsAvailable rather than replacing it, so
			// the initial empty list is reused. Any exception is printed and construction
			// continues on to the addons bundle.
			in.readTypedList(getAddonsAvailable(), AdditionalInput.CREATOR);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The Bundle is the last item written, so it is read last.
		readAddons(in);
	}

	/**
	 * Copies each key of the parcelled Bundle into addons as a string. The map is created only
	 * when the bundle has at least one key, so an empty bundle (for example, one written from a
	 * null map) leaves addons null. Any exception is printed and leaves addons as it was.
	 */
	private void readAddons(Parcel in) {
		if (in == null) {
			return;
		}
		try {
			Bundle bundle = in.readBundle();
			Set<String> keys = bundle.keySet();
			if (!keys.isEmpty()) {
				if (addons == null) {
					addons = new HashMap<>();
				}
				for (String key : keys) {
					addons.put(key, bundle.getString(key));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps -1 to null, 0 to FALSE and 1 to TRUE. Any other int leaves is_pan_mandatory unchanged,
	 * which here is its default of null.
	 */
	private void readPanMandatory(Parcel in) {
		int i = in.readInt();
		switch (i) {
			case -1:
				is_pan_mandatory = null;
				break;
			case 0:
				is_pan_mandatory = Boolean.FALSE;
				break;
			case 1:
				is_pan_mandatory = Boolean.TRUE;
				break;
			default:
				break;
		}
	}

	/**
	 * Inverse of readPanMandatory: null becomes -1, TRUE becomes 1 and FALSE becomes 0, so all
	 * three states survive the parcel.
	 */
	private void savePanMandatory(Parcel out) {
		if (is_pan_mandatory == null) {
			out.writeInt(-1);
		} else {
			out.writeInt(is_pan_mandatory.booleanValue() ? 1 : 0);
		}
	}

	/**
	 * Always writes a Bundle, even an empty one for a null or empty map, so readAddons always has
	 * one to consume. Each entry goes in with putString, so a map {"a":"x"} becomes a bundle with
	 * key "a" and value "x".
	 */
	private void writeAddons(Parcel dest) {
		if (dest == null) {
			return;
		}
		Bundle bundle = new Bundle();
		if (addons != null) {
			Set<String> keys = addons.keySet();
			if (!keys.isEmpty()) {
				for (String key : keys) {
					bundle.putString(key, this.addons.get(key));
				}
			}
		}
		dest.writeBundle(bundle);
	}

	/**
	 * May return null: nothing creates the map until setAddons is called or a non-empty bundle is
	 * read.
	 */
	public HashMap<String, String> getAddons() {
		return addons;
	}

	/**
	 * Never returns null. A null list is replaced with a new empty one that is stored, so later
	 * callers and the Parcel constructor share it.
	 */
	public ArrayList<AdditionalInput> getAddonsAvailable() {
		if (addons_available == null) {
			addons_available = new ArrayList<>();
		}
		return addons_available;
	}

	public ArrayList<AnnualIncomeList> getAnnualIncomeList() {
		return annual_income_list;
	}

	public ArrayList<String> getAvailable_zones() {
		return available_zones;
	}

	public double getBasic_premium() {
		return basic_premium;
	}

	public String getCashlessClaimUrl() {
		return cashless_claim_url;
	}

	/**
	 * Like getAddonsAvailable, this never returns null and stores the empty list it creates.
	 * writeToParcel relies on this to write an empty list instead of null.
	 */
	public ArrayList<VendorDeclaration> getDeclarations() {
		if (declarations == null) {
			declarations = new ArrayList<>();
		}

		return declarations;
	}

	public double getDeductible() {
		return deductible;
	}

	public double getDiscount() {
		return discount;
	}

	public ArrayList<String> getEmi_options() {
		return emi_options;
	}

	public String getErrors() {
		return errors;
	}

	public String getFailureReason() {
		return failureReason;
	}

	public double getGst() {
		return gst;
	}

	public HealthConstants getHealthConstants() {
		return health_constants;
	}

	public ArrayList<MemberQuoteAttribute> getMember_quotes() {
		return member_quotes;
	}

	public HashMap<String, String> getMembers_sum_insured() {
		return members_sum_insured;
	}

	public double getNet_premium() {
		return net_premium;
	}

	public ArrayList<PaymentOption> getPaymentOptions() {
		return payment_options;
	}

	public String getPlan_code() {
		return plan_code;
	}

	public String getPlan_name() {
		return plan_name;
	}

	public int getPlan_term() {
		return plan_term;
	}

	public String getPolicy_wording_url() {
		return policy_wording_url;
	}

	public int getPriority() {
		return priority;
	}

	public String getProduct_code() {
		return product_code;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_variant() {
		return product_variant;
	}

	public String getProspectus_url() {
		return prospectus_url;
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

	public double getReward_point() {
		return reward_point;
	}

	/**
	 * Returns the rider_suminsured field, which is exposed under the selected-rider name.
	 */
	public String getSelectedRiderOption() {
		return rider_suminsured;
	}

	public String getSelected_zone() {
		return selected_zone;
	}

	public double getSum_insured() {
		return sum_insured;
	}

	/**
	 * Never returns null; a missing tag list becomes a stored empty list.
	 */
	public ArrayList<String> getTags() {
		if (tags == null) {
			tags = new ArrayList<>();
		}

		return tags;
	}

	public String getTransaction_number() {
		return transaction_number;
	}

	public String getType() {
		return type;
	}

	public String getVendor_logo() {
		return vendor_logo;
	}

	public String getVendor_ref_id() {
		return vendor_ref_id;
	}

	public String getVname() {
		return vname;
	}

	public String getVoluntary_copayment() {
		return voluntary_copayment;
	}

	public ArrayList<String> getVoluntary_copayment_values() {
		return voluntary_copayment_values;
	}

	public String getZone_chart_url() {
		return zone_chart_url;
	}

	public boolean isEIADetailsNeeded() {
		return eia_details_needed;
	}

	public boolean isIs_maternity_benefit() {
		return is_maternity_benefit;
	}

	public boolean isIs_opd_benefit() {
		return is_opd_benefit;
	}

	public boolean isIs_ped_details_needed() {
		return is_ped_details_needed;
	}

	public boolean isIs_restore_benefit() {
		return is_restore_benefit;
	}

	public boolean isOccupationNeededForMember() {
		return occupation_needed_for_member;
	}

	public boolean isOffline() {
		return is_offline;
	}

	/**
	 * Only an explicit TRUE counts; both null and FALSE give false.
	 */
	public boolean isPanMandatory() {
		return Boolean.TRUE.equals(is_pan_mandatory);
	}

	public boolean isPepApplicable() {
		return is_pep_applicable;
	}

	public boolean isRoom_rent_capping() {
		return room_rent_capping;
	}

	public boolean is_vendor_specific_bmi_restriction_present() {
		return is_vendor_specific_bmi_restriction_present;
	}

	/**
	 * Stores the caller's map itself, so later changes to that map show up here and in the next
	 * writeAddons.
	 */
	public void setAddons(HashMap<String, String> addons) {
		this.addons = addons;
	}

	/**
	 * Accepts null. getAddonsAvailable then replaces it with an empty list on next access.
	 */
	public void setAddonsAvailable(ArrayList<AdditionalInput> available) {
		this.addons_available = available;
	}

	public void setAnnualIncomeList(ArrayList<AnnualIncomeList> annualIncomeList) {
		annual_income_list = annualIncomeList;
	}

	public void setAvailable_zones(ArrayList<String> available_zones) {
		this.available_zones = available_zones;
	}

	public void setBasic_premium(double basic_premium) {
		this.basic_premium = basic_premium;
	}

	public void setDeductible(double deductible) {
		this.deductible = deductible;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setEiaDetailsNeeded(boolean eia_details_needed) {
		this.eia_details_needed = eia_details_needed;
	}

	public void setEmi_options(ArrayList<String> emi_options) {
		this.emi_options = emi_options;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setFailureReason(String failureReason) {
		this.failureReason = failureReason;
	}

	public void setGst(double gst) {
		this.gst = gst;
	}

	public void setIs_maternity_benefit(boolean is_maternity_benefit) {
		this.is_maternity_benefit = is_maternity_benefit;
	}

	public void setIs_opd_benefit(boolean is_opd_benefit) {
		this.is_opd_benefit = is_opd_benefit;
	}

	public void setIs_ped_details_needed(boolean is_ped_details_needed) {
		this.is_ped_details_needed = is_ped_details_needed;
	}

	public void setIs_restore_benefit(boolean is_restore_benefit) {
		this.is_restore_benefit = is_restore_benefit;
	}

	public void setMember_quotes(ArrayList<MemberQuoteAttribute> member_quotes) {
		this.member_quotes = member_quotes;
	}

	public void setMembers_sum_insured(HashMap<String, String> members_sum_insured) {
		this.members_sum_insured = members_sum_insured;
	}

	public void setNet_premium(double net_premium) {
		this.net_premium = net_premium;
	}

	public void setOccupationNeededForMember(boolean needed) {
		occupation_needed_for_member = needed;
	}

	public void setOffline(boolean is_offline) {
		this.is_offline = is_offline;
	}

	public void setPaymentOptions(ArrayList<PaymentOption> payment_options) {
		this.payment_options = payment_options;
	}

	public void setPepApplicable(boolean is_pep_applicable) {
		this.is_pep_applicable = is_pep_applicable;
	}

	public void setPlan_code(String plan_code) {
		this.plan_code = plan_code;
	}

	public void setPlan_name(String plan_name) {
		this.plan_name = plan_name;
	}

	public void setPlan_term(int term) {
		plan_term = term;
	}

	public void setPolicy_wording_url(String policy_wording_url) {
		this.policy_wording_url = policy_wording_url;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_variant(String product_variant) {
		this.product_variant = product_variant;
	}

	public void setProspectus_url(String prospectus_url) {
		this.prospectus_url = prospectus_url;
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

	public void setReward_point(double reward_point) {
		this.reward_point = reward_point;
	}

	public void setRoom_rent_capping(boolean room_rent_capping) {
		this.room_rent_capping = room_rent_capping;
	}

	public void setSelectedRiderOption(String option) {
		rider_suminsured = option;
	}

	public void setSelected_zone(String selected_zone) {
		this.selected_zone = selected_zone;
	}

	public void setSum_insured(double sum_insured) {
		this.sum_insured = sum_insured;
	}

	/**
	 * Accepts null, but getTags hands back a fresh empty list in that case. writeToParcel,
	 * however, writes the raw field, so null is what the reader receives.
	 */
	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public void setTransaction_number(String transaction_number) {
		this.transaction_number = transaction_number;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVendor_logo(String vendor_logo) {
		this.vendor_logo = vendor_logo;
	}

	public void setVendor_ref_id(String vendor_ref_id) {
		this.vendor_ref_id = vendor_ref_id;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public void setVoluntary_copayment(String voluntary_copayment) {
		this.voluntary_copayment = voluntary_copayment;
	}

	public void setVoluntary_copayment_values(ArrayList<String> voluntary_copayment_values) {
		this.voluntary_copayment_values = voluntary_copayment_values;
	}

	public void setZone_chart_url(String zone_chart_url) {
		this.zone_chart_url = zone_chart_url;
	}

	public void set_vendor_specific_bmi_restriction_present(boolean is_vendor_specific_bmi_restriction_present) {
		this.is_vendor_specific_bmi_restriction_present = is_vendor_specific_bmi_restriction_present;
	}

	/**
	 * Static but not final, so it can be reassigned. The constructor reads payment_options through
	 * whatever this holds at that moment.
	 */
	public static Creator<PaymentOption> PAYMENT_OPTION_CREATOR = new Creator<PaymentOption>() {
		@Override
		public PaymentOption createFromParcel(Parcel in) {
			return new PaymentOption(in);
		}

		@Override
		public PaymentOption[] newArray(int size) {
			return new PaymentOption[size];
		}
	};

	/**
	 * The Android framework locates this public static CREATOR field by name to rebuild instances
	 * and arrays from a Parcel.
	 */
	public static final Creator<HealthQuotationPlanResponse> CREATOR = new Creator<HealthQuotationPlanResponse>() {
		@Override
		public HealthQuotationPlanResponse createFromParcel(Parcel in) {
			return new HealthQuotationPlanResponse(in);
		}

		@Override
		public HealthQuotationPlanResponse[] newArray(int size) {
			return new HealthQuotationPlanResponse[size];
		}
	};

	/**
	 * Zero: no value written here carries a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field in the same order the Parcel constructor reads them; keep the two in
	 * step. Booleans go out as single bytes 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(failureReason);
		dest.writeInt(priority);
		dest.writeString(cashless_claim_url);
		dest.writeString(vname);
		dest.writeString(errors);
		dest.writeString(type);
		dest.writeString(vendor_ref_id);
		dest.writeDouble(sum_insured);
		dest.writeDouble(net_premium);
		dest.writeDouble(discount);
		dest.writeDouble(gst);
		dest.writeDouble(basic_premium);
		dest.writeString(product_variant);
		dest.writeString(product_id);
		dest.writeString(product_code);
		dest.writeString(plan_name);
		dest.writeString(plan_code);
		dest.writeInt(plan_term);
		dest.writeString(quote_number);
		dest.writeString(transaction_number);
		dest.writeString(ref_id);
		dest.writeByte((byte) (is_restore_benefit ? 1 : 0));
		dest.writeByte((byte) (is_maternity_benefit ? 1 : 0));
		dest.writeByte((byte) (is_opd_benefit ? 1 : 0));
		dest.writeTypedList(member_quotes);
		dest.writeStringList(emi_options);
		dest.writeString(vendor_logo);
		dest.writeString(quote_version);
		dest.writeString(prospectus_url);
		// The HashMap goes out through Java serialization and is cast back on read.
		dest.writeSerializable(members_sum_insured);
		dest.writeStringList(available_zones);
		dest.writeString(zone_chart_url);
		dest.writeString(selected_zone);
		dest.writeString(voluntary_copayment);
		dest.writeStringList(voluntary_copayment_values);
		dest.writeDouble(reward_point);
		dest.writeString(policy_wording_url);
		dest.writeDouble(deductible);
		// The flags are passed through to the nested HealthConstants.
		dest.writeParcelable(health_constants, flags);
		dest.writeTypedList(annual_income_list);
		dest.writeByte((byte) (is_ped_details_needed ? 1 : 0));
		dest.writeByte((byte) (is_vendor_specific_bmi_restriction_present ? 1 : 0));
		dest.writeTypedList(payment_options);
		dest.writeByte((byte) (room_rent_capping ? 1 : 0));
		dest.writeString(rider_suminsured);
		dest.writeByte((byte) (occupation_needed_for_member ? 1 : 0));
		dest.writeByte((byte) (eia_details_needed ? 1 : 0));
		dest.writeByte((byte) (is_pep_applicable ? 1 : 0));
		dest.writeByte((byte) (is_offline ? 1 : 0));
		// Written from the raw field, so a null tags list arrives as null; only the getter
		// substitutes an empty list.
		dest.writeStringList(tags);
		// Goes through getDeclarations, so a null field is written as an empty list and comes back
		// as empty.
		dest.writeTypedList(getDeclarations());
		// Must stay between declarations and the add-on list, where readPanMandatory expects the
		// int.
		savePanMandatory(dest);
		// Also goes through its getter, so the add-on list is never written as null.
		dest.writeTypedList(getAddonsAvailable());
		// The add-on bundle is written last, mirroring readAddons at the end of the constructor.
		writeAddons(dest);
	}

	/**
	 * String-to-string add-on entries. They have no JSON annotation, are carried through the
	 * Parcel as a Bundle, and are null until setAddons or readAddons fills them.
	 */
	private HashMap<String, String> addons;

}
