/*
 * Describes one deal: display text, reward, target, product, duration bucket, state list, flags
 * for new, combo and shown, and payment options. The Parcel constructor and writeToParcel must
 * keep one shared field order, and booleans travel as single bytes. equals and hashCode cover a
 * fixed subset of fields, so two deals that differ only in shown state, conditions, reward text,
 * states or payment options compare equal. Gson reads rewardText from the reward_text key.
 */
package in.drarovia.quickinsure.model.stardeals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.v2.models.common.PaymentOption;

import java.util.ArrayList;
import java.util.Objects;

public class DealData implements Parcelable {
    /**
     * Fixed duration bucket labels held as plain strings.
     */
    public static final String DURATION_0_7 = "0-7";
    public static final String DURATION_7_15 = "7-15";
    public static final String DURATION_15_30 = ">15";
    private String color;
    private String deal_type;
    private String conditions;
    private String description;
    private String duration;
    private String id;
    private boolean is_new;
    private String name;
    private String number;
    private String product;
    private String product_type;
    private String reward;
    private String target;
    private String target_type;
    private ArrayList<String> states;
    private String duration_type;
    private boolean isDealShown;
    private boolean is_combo;
    /**
     * Starts as an empty string for instances built by the no-argument constructor. A parcel can
     * still set it to null, because readString returns null for a null written string.
     */
    private String quote_version = "";
    @SerializedName("reward_text") private String rewardText;

    /**
     * Public field read through getPaymentOptions; it is neither written to the parcel nor
     * compared by equals.
     */
    public ArrayList<PaymentOption> payment_options;


    /**
     * Reads fields in the order writeToParcel writes them. conditions is read after quote_version,
     * not where the field declarations place it, so both sides must change together.
     */
    protected DealData(Parcel in) {
        color = in.readString();
        deal_type = in.readString();
        description = in.readString();
        duration = in.readString();
        id = in.readString();
        // is_new tests for any nonzero byte, while isDealShown and is_combo test for exactly 1.
        // Both forms agree for the 0 or 1 bytes that writeToParcel produces.
        is_new = in.readByte() != 0;
        name = in.readString();
        number = in.readString();
        product = in.readString();
        product_type = in.readString();
        reward = in.readString();
        target = in.readString();
        target_type = in.readString();
        duration_type = in.readString();
        quote_version = in.readString();
        conditions = in.readString();
        isDealShown = in.readByte() == 1;
        is_combo = in.readByte() == 1;
        rewardText = in.readString();
        // readStringList fills an existing list, so one is created first. Because writeToParcel
        // never writes null here, states is never null after unparceling.
        states = new ArrayList<>();
        in.readStringList(states);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DealData dealData = (DealData) o;
        // Compares is_combo, is_new and fourteen string fields. conditions, isDealShown,
        // rewardText, states and payment_options are left out, so toggling the shown flag does not
        // change equality.
        return is_combo == dealData.is_combo && is_new == dealData.is_new && Objects.equals(color, dealData.color) && Objects.equals(deal_type, dealData.deal_type) && Objects.equals(description, dealData.description) && Objects.equals(duration, dealData.duration) && Objects.equals(id, dealData.id) && Objects.equals(name, dealData.name) && Objects.equals(number, dealData.number) && Objects.equals(product, dealData.product) && Objects.equals(product_type, dealData.product_type) && Objects.equals(reward, dealData.reward) && Objects.equals(target, dealData.target) && Objects.equals(target_type, dealData.target_type) && Objects.equals(duration_type, dealData.duration_type) && Objects.equals(quote_version, dealData.quote_version);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, which keeps equal deals at equal
        // hash codes in sets and maps; any field added must go into both methods or neither.
        return Objects.hash(color, deal_type, description, duration, id, is_new, name, number, product, product_type, reward, target, target_type, duration_type, quote_version, is_combo);
    }

    public String getColor() {
        return color;
    }

    public String getDeal_type() {
        return deal_type;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() { return duration; }

    public String getId() {
        return id;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PaymentOption> getPaymentOptions() {
        return payment_options;
    }

    public String getNumber() {
        return number;
    }

    public String getProduct() {
        return product;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getReward() {
        return reward;
    }

    public String getTarget() {
        return target;
    }

    public String getTarget_type() {
        return target_type;
    }

    public String getCondition() {
        return conditions;
    }

    public String getDuration_type() {
        return duration_type;
    }

    public String getQuoteVersion() {
        return quote_version;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCombo(boolean combo) {
        is_combo = combo;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public void setCondition(String condition) {
        this.conditions = condition;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public void setDuration_type(String duration_type) {
        this.duration_type = duration_type;
    }

    public ArrayList<String> getStates() {
        return states;
    }
    
    public boolean isDealShown() {
        return isDealShown;
    }

    public void setDealShown(boolean dealShown) {
        isDealShown = dealShown;
    }

    public static void setQuoteVersion(String quoteVersion) {
    }

    public boolean isCombo() {
        return is_combo;
    }

    /**
     * Leaves every field at its default: null strings and lists, false flags and an empty
     * quote_version.
     */
    public DealData() {
    }

    @Override
    public String toString() {
        // Prints most fields for logging; rewardText, states, isDealShown and payment_options are
        // not included.
        return "DealData{" +
                "color='" + color + '\'' +
                ", deal_type='" + deal_type + '\'' +
                ", description='" + description + '\'' +
                ", duration='" + duration + '\'' +
                ", id='" + id + '\'' +
                ", is_new=" + is_new +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", product='" + product + '\'' +
                ", product_type='" + product_type + '\'' +
                ", reward='" + reward + '\'' +
                ", target='" + target + '\'' +
                ", target_type='" + target_type + '\'' +
                ", duration_type='" + duration_type + '\'' +
                ", quote_version='" + quote_version + '\'' +
                ", condition='" + conditions + '\'' +
                ", is_combo='" + is_combo + '\'' +
                '}';
    }

    public static final Creator<DealData> CREATOR = new Creator<DealData>() {
        @Override
        public DealData createFromParcel(Parcel in) {
            return new DealData(in);
        }

        @Override
        public DealData[] newArray(int size) {
            return new DealData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(deal_type);
        dest.writeString(description);
        dest.writeString(duration);
        dest.writeString(id);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (is_new ? 1 : 0));
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(product);
        dest.writeString(product_type);
        dest.writeString(reward);
        dest.writeString(target);
        dest.writeString(target_type);
        dest.writeString(duration_type);
        dest.writeString(quote_version);
        dest.writeString(conditions);
        // isDealShown and is_combo follow conditions here and are read back at the same position.
        dest.writeByte((byte) (isDealShown ? 1 : 0));
        dest.writeByte((byte) (is_combo ? 1 : 0));
        dest.writeString(rewardText);
        ArrayList<String> stateslist = states;
        // A null states list is written as empty, so the reading side always gets a list and a
        // round trip turns null into an empty list.
        dest.writeStringList(stateslist == null ? new ArrayList<>() : stateslist);
    }
}
