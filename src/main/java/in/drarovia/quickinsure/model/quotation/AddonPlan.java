/*
 * Holds the prices and flags of one add-on plan, along with a client-side set of cover tags. The
 * tag set is transient, so Gson neither reads nor writes it; it is filled through addAllTags and
 * reached through getTagsSet, which creates it when missing. The copy constructor and the Parcel
 * path both carry the tags, the Parcel writing them as a string list after the scalar fields.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * One add-on plan of a vendor quote: the covers it bundles ("Zero Dep + RSA") and the premium
 * with them. VendorQuotation tags it with its covers and the covers they bring along, so the
 * cover filters can pick the plan that holds every chosen cover.
 */
public class AddonPlan implements Parcelable {

    private String covers;
    private double addon_premium;
    private double amount_payable;
    private double gst;
    private double total;
    private double per_lakh_cover;
    private double reward_point;
    @SerializedName("is_break_in_quote")
    private boolean breakInQuote;
    private boolean recalculate;
    /** The plan's covers need the customer's confirmation that last year's policy had them. */
    @SerializedName("addon_confirmation")
    private boolean addonConfirmation;
    /** The customer said last year's policy lacked the covers; the plan can't be taken. */
    @SerializedName("is_addon_inspection_declined")
    private boolean addonInspectionDeclined;
    /**
     * transient keeps the set out of Gson's JSON, so tags never go to or come from the server; the
     * initializer gives each instance its own empty set.
     */
    private transient HashSet<String> tagsSet = new HashSet<>();

    public AddonPlan() {
    }

    /**
     * Copies every scalar field one by one; a newly added field must be copied here as well, or
     * copies will lose it.
     */
    public AddonPlan(AddonPlan other) {
        covers = other.covers;
        addon_premium = other.addon_premium;
        amount_payable = other.amount_payable;
        gst = other.gst;
        total = other.total;
        per_lakh_cover = other.per_lakh_cover;
        reward_point = other.reward_point;
        breakInQuote = other.breakInQuote;
        recalculate = other.recalculate;
        addonConfirmation = other.addonConfirmation;
        addonInspectionDeclined = other.addonInspectionDeclined;
        // A new set is built, so adding tags to the copy leaves the source plan's tags unchanged;
        // the Strings themselves are shared.
        tagsSet = new HashSet<>(other.getTagsSet());
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the four booleans come back as
     * bytes, where any non-zero value means true.
     */
    protected AddonPlan(Parcel in) {
        covers = in.readString();
        addon_premium = in.readDouble();
        amount_payable = in.readDouble();
        gst = in.readDouble();
        total = in.readDouble();
        per_lakh_cover = in.readDouble();
        reward_point = in.readDouble();
        breakInQuote = in.readByte() != 0;
        recalculate = in.readByte() != 0;
        addonConfirmation = in.readByte() != 0;
        addonInspectionDeclined = in.readByte() != 0;
        ArrayList<String> tags = in.createStringArrayList();
        // A null list from createStringArrayList becomes an empty set, so the field is never null
        // after unparcelling.
        tagsSet = tags == null ? new HashSet<>() : new HashSet<>(tags);
    }

    /**
     * Adds tags (covers) to the plan; a null collection adds nothing.
     */
    public void addAllTags(Collection<String> tags) {
        // addAll drops duplicates because the target is a set, so tagging a plan twice with the
        // same cover keeps one entry.
        if (tags != null) getTagsSet().addAll(tags);
    }

    /**
     * Returns the live set, not a copy, so a caller that adds to it changes this plan.
     */
    public HashSet<String> getTagsSet() {
        // Recreates the set when the field is null, so callers always get a usable set.
        if (tagsSet == null) tagsSet = new HashSet<>();
        return tagsSet;
    }

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public double getAddon_premium() {
        return addon_premium;
    }

    public void setAddon_premium(double addon_premium) {
        this.addon_premium = addon_premium;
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

    public double getPer_lakh_cover() {
        return per_lakh_cover;
    }

    public void setPer_lakh_cover(double per_lakh_cover) {
        this.per_lakh_cover = per_lakh_cover;
    }

    public double getReward_point() {
        return reward_point;
    }

    public void setReward_point(double reward_point) {
        this.reward_point = reward_point;
    }

    public boolean isBreakInQuote() {
        return breakInQuote;
    }

    public void setBreakInQuote(boolean breakInQuote) {
        this.breakInQuote = breakInQuote;
    }

    public boolean isRecalculate() {
        return recalculate;
    }

    public void setRecalculate(boolean recalculate) {
        this.recalculate = recalculate;
    }

    public boolean isAddonConfirmation() {
        return addonConfirmation;
    }

    public void setAddonConfirmation(boolean addonConfirmation) {
        this.addonConfirmation = addonConfirmation;
    }

    public boolean isAddonInspectionDeclined() {
        return addonInspectionDeclined;
    }

    public void setAddonInspectionDeclined(boolean addonInspectionDeclined) {
        this.addonInspectionDeclined = addonInspectionDeclined;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(covers);
        dest.writeDouble(addon_premium);
        dest.writeDouble(amount_payable);
        dest.writeDouble(gst);
        dest.writeDouble(total);
        dest.writeDouble(per_lakh_cover);
        dest.writeDouble(reward_point);
        // Each flag is stored as a byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (breakInQuote ? 1 : 0));
        dest.writeByte((byte) (recalculate ? 1 : 0));
        dest.writeByte((byte) (addonConfirmation ? 1 : 0));
        dest.writeByte((byte) (addonInspectionDeclined ? 1 : 0));
        // The set is written as a list; its order follows HashSet iteration, which does not matter
        // because the reader rebuilds a set.
        dest.writeStringList(new ArrayList<>(getTagsSet()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddonPlan> CREATOR = new Creator<AddonPlan>() {
        @Override
        public AddonPlan createFromParcel(Parcel in) {
            return new AddonPlan(in);
        }

        @Override
        public AddonPlan[] newArray(int size) {
            return new AddonPlan[size];
        }
    };
}
