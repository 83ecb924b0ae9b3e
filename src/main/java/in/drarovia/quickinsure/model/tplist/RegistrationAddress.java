/*
 * Holds one postal address that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. The five string fields carry @Expose and explicit JSON keys. The areas array
 * has neither annotation. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, and CREATOR rebuilds instances from that stream.
 */
package in.drarovia.quickinsure.model.tplist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationAddress implements Parcelable {

    @Expose
    @SerializedName("address_1")
    private String address1;
    @Expose
    @SerializedName("address_2")
    private String address2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("state")
    private String state;
    private String[] areas;

    public RegistrationAddress() {
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String[] getAreas() {
        return areas;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAreas(String[] areas) {
        this.areas = areas;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads address1, address2, city,
        // pincode, state, then areas. Reordering one side without the other shifts every later
        // value into the wrong field.
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.pincode);
        dest.writeString(this.state);
        // writeStringArray writes a length before the elements, so a null areas array comes back
        // as null rather than as an empty array.
        dest.writeStringArray(this.areas);
    }

    protected RegistrationAddress(Parcel in) {
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.pincode = in.readString();
        this.state = in.readString();
        // createStringArray builds a fresh array from the stored length and elements, or returns
        // null when a null array was written.
        this.areas = in.createStringArray();
    }

    /**
     * The framework looks up this static CREATOR field by name to unparcel the class. newArray
     * lets it build typed arrays of the right size.
     */
    public static final Creator<RegistrationAddress> CREATOR = new Creator<RegistrationAddress>() {
        @Override
        public RegistrationAddress createFromParcel(Parcel source) {
            return new RegistrationAddress(source);
        }

        @Override
        public RegistrationAddress[] newArray(int size) {
            return new RegistrationAddress[size];
        }
    };
}
