/*
 * Holds the details of a vehicle's previous policy: type, prev_ncb, prev_idv, vendor id and name,
 * expiry, policy number, an instant-renew flag, policy and policy_type. It has plain getters and
 * setters plus a parcel round trip. The accessors for policy_type are named getPolicyType and
 * setPolicyType, unlike the underscore style of the others, while the field itself keeps the
 * underscore.
 */
package in.drarovia.quickinsure.model.edit;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviousPolicyDetail implements Parcelable{

    private int insurance_type;
    private int prev_ncb;
    /**
     * A double, so it is written with writeDouble and read with readDouble; using the int calls on
     * only one side would misalign every later field.
     */
    private double prev_idv;
    private String previous_vendor_id;
    private String previous_vendor_name;
    private String policy_expiry;
    private String policy_no;
    private boolean instant_renew;
    private String policy;
    /**
     * Defaults to "" on an object built with the no-argument constructor; reading from a parcel
     * that carried null gives null.
     */
    private String policy_type = "";

    public int getInsurance_type() {
        return insurance_type;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPolicyType() {
        return policy_type;
    }

    public String getPolicy_expiry() {
        return policy_expiry;
    }

    public String getPolicy_no() {
        return policy_no;
    }

    public double getPrev_idv() {
        return prev_idv;
    }

    public int getPrev_ncb() {
        return prev_ncb;
    }

    public String getPrevious_vendor_id() {
        return previous_vendor_id;
    }

    public String getPrevious_vendor_name() {
        return previous_vendor_name;
    }

    public boolean isInstant_renew() {
        return instant_renew;
    }

    public void setInstant_renew(boolean instant_renew) {
        this.instant_renew = instant_renew;
    }

    public void setInsurance_type(int insurance_type) {
        this.insurance_type = insurance_type;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setPolicyType(String policy_type) {
        this.policy_type = policy_type;
    }

    public void setPolicy_expiry(String policy_expiry) {
        this.policy_expiry = policy_expiry;
    }

    public void setPolicy_no(String policy_no) {
        this.policy_no = policy_no;
    }

    public void setPrev_idv(double prev_idv) {
        this.prev_idv = prev_idv;
    }

    public void setPrev_ncb(int prev_ncb) {
        this.prev_ncb = prev_ncb;
    }

    public void setPrevious_vendor_id(String previous_vendor_id) {
        this.previous_vendor_id = previous_vendor_id;
    }

    public void setPrevious_vendor_name(String previous_vendor_name) {
        this.previous_vendor_name = previous_vendor_name;
    }


    public static final Creator<PreviousPolicyDetail> CREATOR = new Creator<PreviousPolicyDetail>() {
        @Override
        public PreviousPolicyDetail createFromParcel(Parcel in) {
            return new PreviousPolicyDetail(in);
        }

        @Override
        public PreviousPolicyDetail[] newArray(int size) {
            return new PreviousPolicyDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (two ints, a double, four strings, a byte, two strings) must match the
        // Parcel constructor exactly, or later fields read the wrong bytes.
        dest.writeInt(this.insurance_type);
        dest.writeInt(this.prev_ncb);
        dest.writeDouble(this.prev_idv);
        dest.writeString(this.previous_vendor_id);
        dest.writeString(this.previous_vendor_name);
        dest.writeString(this.policy_expiry);
        dest.writeString(this.policy_no);
        // Sent as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.instant_renew ? 1 : 0));
        dest.writeString(this.policy);
        dest.writeString(this.policy_type);
    }

    protected PreviousPolicyDetail(Parcel in) {
        this.insurance_type = in.readInt();
        this.prev_ncb = in.readInt();
        this.prev_idv = in.readDouble();
        this.previous_vendor_id = in.readString();
        this.previous_vendor_name = in.readString();
        this.policy_expiry = in.readString();
        this.policy_no = in.readString();
        this.instant_renew = in.readByte() != 0;
        this.policy = in.readString();
        this.policy_type = in.readString();
    }

    /**
     * Leaves the numbers at 0, instant_renew false and every string null except policy_type, which
     * is "".
     */
    public PreviousPolicyDetail() {}

    @Override
    public int describeContents() {
        return 0;
    }
}
