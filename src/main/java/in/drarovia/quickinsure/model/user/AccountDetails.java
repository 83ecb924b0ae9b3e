/*
 * Holds a user's bank account record (account number, bank name, IFSC code, verified flag and an
 * attached asset) as a mutable bean that can be filled from JSON and passed between Android
 * components as a Parcelable. Data goes out through writeToParcel and comes back through CREATOR,
 * which calls the Parcel constructor. Both sides must handle the five fields in the same order,
 * because a Parcel holds no field names and is read strictly in sequence.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.AssetAttributes;

public class AccountDetails implements Parcelable {

    private String account_number;
    private String bank_name;
    private String ifsc_code;
    private boolean is_verified;
    /**
     * For Gson the JSON key is "asset", not the field name, so renaming this field leaves the JSON
     * format unchanged.
     */
    @SerializedName("asset")
    private AssetAttributes asset_attributes;

    public AccountDetails() {
    }

    public String getAccount_number() {
        return account_number;
    }

    public AssetAttributes getAsset_attributes() {
        return asset_attributes;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setAsset_attributes(AssetAttributes asset_attributes) {
        this.asset_attributes = asset_attributes;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    @Override
    public String toString() {
        return "AccountDetails{" +
                "account_number='" + account_number + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", ifsc_code='" + ifsc_code + '\'' +
                ", is_verified=" + is_verified +
                ", asset_attributes=" + asset_attributes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account_number);
        dest.writeString(this.bank_name);
        dest.writeString(this.ifsc_code);
        // The flag is written as one byte, 1 for true and 0 for false; the Parcel constructor
        // turns it back into a boolean by testing for non-zero.
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        // A null asset is allowed: writeParcelable records a null, and readParcelable then returns
        // null.
        dest.writeParcelable(this.asset_attributes, flags);
    }

    /**
     * Sets only the three given fields, so bank_name stays null and is_verified stays false.
     */
    public AccountDetails(String account_number, String ifsc_code, AssetAttributes asset_attributes) {
        this.account_number = account_number;
        this.ifsc_code = ifsc_code;
        this.asset_attributes = asset_attributes;
    }

    protected AccountDetails(Parcel in) {
        this.account_number = in.readString();
        this.bank_name = in.readString();
        this.ifsc_code = in.readString();
        this.is_verified = in.readByte() != 0;
        this.asset_attributes = in.readParcelable(AssetAttributes.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccountDetails> CREATOR = new Parcelable.Creator<AccountDetails>() {
        @Override
        public AccountDetails createFromParcel(Parcel source) {
            return new AccountDetails(source);
        }

        @Override
        public AccountDetails[] newArray(int size) {
            return new AccountDetails[size];
        }
    };
}
