/*
 * Models one coupon reward: text fields for the code, reward, status and timestamps, plus a locked
 * flag. It moves between Android components as a Parcel. Equality is by value over all thirteen
 * fields, and hashCode mixes those same fields, so coupons with equal values compare equal and
 * land in the same hash bucket. The Parcel constructor and writeToParcel share one fixed field
 * order, and CREATOR is the entry point for rebuilding.
 */
package in.drarovia.quickinsure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Coupon implements Parcelable {
    private String code;
    private String colour_code;
    private String created_at;
    private String f_created_at;
    private boolean locked;
    private String message;
    private String product;
    private String f_unlock_at;
    private String id;
    private String redeemed_at;
    private String reward;
    private String reward_type;
    private String status;

    /**
     * This is the only constructor. It reads in the exact order writeToParcel writes: id, code,
     * colour_code, message, redeemed_at, reward, reward_type, status, created_at, f_created_at,
     * the locked byte, product, f_unlock_at.
     */
    protected Coupon(Parcel in) {
        id = in.readString();
        code = in.readString();
        colour_code = in.readString();
        message = in.readString();
        redeemed_at = in.readString();
        reward = in.readString();
        reward_type = in.readString();
        status = in.readString();
        created_at = in.readString();
        f_created_at = in.readString();
        // Any nonzero byte means locked, matching the 1 or 0 written in writeToParcel.
        locked = in.readByte() != 0;
        product = in.readString();
        f_unlock_at = in.readString();
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a Coupon.
     * Objects.equals treats two null fields as equal.
     */
    @Override
    public boolean equals(Object obj) {
        // self check
        if (this == obj)
            return true;
        // null check
        if (obj == null)
            return false;
        // type check and cast
        if (getClass() != obj.getClass())
            return false;
        // Compares the primitive flag first, then each string with null-safe equality. Every one
        // of the thirteen fields must match.
        Coupon coupon = (Coupon) obj;
        // field comparison
        return locked == coupon.locked
                && Objects.equals(id, coupon.id)
                && Objects.equals(code, coupon.code)
                && Objects.equals(colour_code, coupon.colour_code)
                && Objects.equals(message, coupon.message)
                && Objects.equals(redeemed_at, coupon.redeemed_at)
                && Objects.equals(reward, coupon.reward)
                && Objects.equals(reward_type, coupon.reward_type)
                && Objects.equals(status, coupon.status)
                && Objects.equals(created_at, coupon.created_at)
                && Objects.equals(f_created_at, coupon.f_created_at)
                && Objects.equals(product, coupon.product)
                && Objects.equals(f_unlock_at, coupon.f_unlock_at);
    }

    public String getCode() {
        return code;
    }

    public String getColour_code() {
        return colour_code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getF_created_at() {
        return f_created_at;
    }

    public String getF_unlock_at() {
        return f_unlock_at;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getProduct() {
        return product;
    }

    public String getRedeemed_at() {
        return redeemed_at;
    }

    public String getReward() {
        return reward;
    }

    public String getReward_type() {
        return reward_type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The setters change the fields this reads. A coupon changed while inside a HashSet, or while
     * used as a HashMap key, can no longer be found there.
     */
    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over the same fields equals uses, with null mapped to 0 and
        // locked mapped to 1 or 0. Example: with every string null and locked true, the chain
        // stays 0 until the locked step gives 1. The product step then gives 31 and the
        // f_unlock_at step gives 961.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (colour_code != null ? colour_code.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (redeemed_at != null ? redeemed_at.hashCode() : 0);
        result = 31 * result + (reward != null ? reward.hashCode() : 0);
        result = 31 * result + (reward_type != null ? reward_type.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (created_at != null ? created_at.hashCode() : 0);
        result = 31 * result + (f_created_at != null ? f_created_at.hashCode() : 0);
        result = 31 * result + (locked ? 1 : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (f_unlock_at != null ? f_unlock_at.hashCode() : 0);
        return result;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColour_code(String colour_code) {
        this.colour_code = colour_code;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setF_created_at(String f_created_at) {
        this.f_created_at = f_created_at;
    }

    public void setF_unlock_at(String f_unlock_at) {
        this.f_unlock_at = f_unlock_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRedeemed_at(String redeemed_at) {
        this.redeemed_at = redeemed_at;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Rebuilds coupons through the protected Parcel constructor, the only way to create one since
     * no other constructor is declared.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order must match the Parcel constructor exactly. The locked byte sits between
        // f_created_at and product.
        parcel.writeString(id);
        parcel.writeString(code);
        parcel.writeString(colour_code);
        parcel.writeString(message);
        parcel.writeString(redeemed_at);
        parcel.writeString(reward);
        parcel.writeString(reward_type);
        parcel.writeString(status);
        parcel.writeString(created_at);
        parcel.writeString(f_created_at);
        // Stores the flag as one byte, 1 for locked and 0 otherwise.
        parcel.writeByte((byte) (locked ? 1 : 0));
        parcel.writeString(product);
        parcel.writeString(f_unlock_at);
    }
}
