/*
 * Holds a postal address as six nullable strings: three address lines, city, state and pincode. It
 * exposes them through the FullAddress getters and setters, and it can join the non-empty parts
 * into one display line. Instances pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the six strings in the same order, and CREATOR connects
 * that constructor to Android's unmarshalling.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RegAddressData implements Parcelable, FullAddress {

    private String city;
    private String state;
    private String pincode;
    private String address_1;
    private String address_2;
    private String address_3;


    public RegAddressData() {
    }

    @Override
    public String getAddress_1() {
        return address_1;
    }

    @Override
    public String getAddress_2() {
        return address_2;
    }

    @Override
    public String getAddress_3() {
        return address_3;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getPincode() {
        return pincode;
    }

    /**
     * Builds the display line by appending each non-empty part in a fixed order. Parts before
     * state are followed by ", ", state is followed by one space, and pincode by nothing. For
     * address_1 "12 Main Rd", an empty address_2, city "Pune", state "MH" and pincode "411001",
     * the result is "12 Main Rd, Pune, MH 411001". With only address_1 set it is "12 Main Rd, ",
     * and with every part empty or null it is "".
     */
    public String getShortAddress() {
        StringBuilder stringBuilderShortAddress = new StringBuilder();
        if (!TextUtils.isEmpty(address_1)) {
            stringBuilderShortAddress.append(address_1);
            stringBuilderShortAddress.append(", ");
        }
        if (!TextUtils.isEmpty(address_2)) {
            stringBuilderShortAddress.append(address_2);
            stringBuilderShortAddress.append(", ");
        }
        if (!TextUtils.isEmpty(address_3)) {
            stringBuilderShortAddress.append(address_3);
            stringBuilderShortAddress.append(", ");
        }
        if (!TextUtils.isEmpty(city)) {
            stringBuilderShortAddress.append(city);
            stringBuilderShortAddress.append(", ");
        }
        if (!TextUtils.isEmpty(state)) {
            stringBuilderShortAddress.append(state);
            stringBuilderShortAddress.append(" ");
        }
        if (!TextUtils.isEmpty(pincode)) {
            stringBuilderShortAddress.append(pincode);
        }
        return stringBuilderShortAddress.toString();
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    @Override
    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    @Override
    public void setAddress_3(String address_3) {
        this.address_3 = address_3;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pincode);
        dest.writeString(address_1);
        dest.writeString(address_2);
        dest.writeString(address_3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegAddressData> CREATOR = new Creator<RegAddressData>() {
        @Override
        public RegAddressData createFromParcel(Parcel in)
        {
            return new RegAddressData(in);
        }

        @Override
        public RegAddressData[] newArray(int size)
        {
            return new RegAddressData[size];
        }
    };

    public RegAddressData(String city, String state, String pincode, String address_1, String address_2, String address_3) {

        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.address_3 = address_3;
    }

    /**
     * Copies the six references from another instance. A null argument returns early and leaves
     * every field null instead of throwing.
     */
    public RegAddressData(RegAddressData data)
    {
        if (data == null) return;
        this.city = data.city;
        this.state = data.state;
        this.pincode = data.pincode;
        this.address_1 = data.address_1;
        this.address_2 = data.address_2;
        this.address_3 = data.address_3;
    }

    /**
     * Reads back in the order writeToParcel wrote, and a string written as null comes back as
     * null.
     */
    protected RegAddressData(Parcel in) {
        city = in.readString();
        state = in.readString();
        pincode = in.readString();
        address_1 = in.readString();
        address_2 = in.readString();
        address_3 = in.readString();
    }

}
