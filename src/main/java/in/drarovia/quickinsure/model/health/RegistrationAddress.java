/*
 * An address that serves both as the FullAddress interface type and as a Parcelable passed between
 * components. It holds seven address strings plus a details list of StateData. Equality and
 * hashing use only the seven strings, so two addresses with different details lists are equal. The
 * details list is still parceled, copied by reference and printed by toString. getFullAddressText
 * joins the fields into one display line.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import in.drarovia.quickinsure.model.add.FullAddress;
import in.drarovia.quickinsure.model.ctw.StateData;

import java.util.ArrayList;

public class RegistrationAddress implements Parcelable, FullAddress {
    /**
     * Delegates to the Parcel constructor; newArray only allocates a null-filled array.
     */
    public static final Parcelable.Creator<RegistrationAddress> CREATOR = new Parcelable.Creator<RegistrationAddress>() {
        @Override
        public RegistrationAddress createFromParcel(Parcel source) {
            return new RegistrationAddress(source);
        }

        @Override
        public RegistrationAddress[] newArray(int size) {
            return new RegistrationAddress[size];
        }
    };
    private String address_1;
    private String address_2;
    private String address_3;
    private String state;
    private String city;
    private String pincode;
    private String area;

    /**
     * Left out of equals and hashCode, so it never affects whether two addresses match.
     */
    private ArrayList<StateData> details;

    public RegistrationAddress() {
    }

    /**
     * Reads in the same order writeToParcel writes. Details comes back as null if a null list was
     * written.
     */
    protected RegistrationAddress(Parcel in) {
        address_1 = in.readString();
        address_2 = in.readString();
        address_3 = in.readString();
        state = in.readString();
        city = in.readString();
        pincode = in.readString();
        area = in.readString();
        details = in.createTypedArrayList(StateData.CREATOR);

    }

    /**
     * Copies the strings and shares the same details list object with the source. A null source
     * leaves every field null.
     */
    public RegistrationAddress(RegistrationAddress address) {
        if (address == null)
            return;
        address_1 = address.address_1;
        address_2 = address.address_2;
        address_3 = address.address_3;
        state = address.state;
        city = address.city;
        pincode = address.pincode;
        area = address.area;
        details = address.details;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the seven strings null-safely, where two nulls count as equal. Because the
        // check uses instanceof, an instance of a subclass can compare equal to this class.
        if (this == obj)
            return true;
        if (!(obj instanceof RegistrationAddress))
            return false;
        RegistrationAddress address = (RegistrationAddress) obj;
        if (address_1 != null ? !address_1.equals(address.address_1) : address.address_1 != null)
            return false;
        if (address_2 != null ? !address_2.equals(address.address_2) : address.address_2 != null)
            return false;
        if (address_3 != null ? !address_3.equals(address.address_3) : address.address_3 != null)
            return false;
        if (state != null ? !state.equals(address.state) : address.state != null)
            return false;
        if (city != null ? !city.equals(address.city) : address.city != null)
            return false;
        if (pincode != null ? !pincode.equals(address.pincode) : address.pincode != null)
            return false;
        return area != null ? area.equals(address.area) : address.area == null;
    }

    @Override
    public String getAddress_1() {
        return address_1;
    }

    @Override
    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    @Override
    public String getAddress_2() {
        return address_2;
    }

    @Override
    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    @Override
    public String getAddress_3() {
        return address_3;
    }

    @Override
    public void setAddress_3(String address_3) {
        this.address_3 = address_3;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getPincode() {
        return pincode;
    }

    @Override
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public ArrayList<StateData> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<StateData> details) {
        this.details = details;
    }

    public String getFullAddressText() {
        // Fields are joined by single spaces, and a null field prints as "null". The area is added
        // in parentheses with no space before it, and only when it is non-empty. For example, "A",
        // "B", "C", city "X", state "Y", pincode "1" and area "Z" give "A B C X Y 1(Z)", while a
        // null address_3 gives "A B null X Y 1(Z)".
        return this.address_1 + " " + address_2 + " " + address_3 + " " + city + " " + state + " " + this.pincode + (TextUtils.isEmpty(area) ? "" : "(" + area + ")");
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, each null counting as 0 and each step
        // multiplying by 31, so equal addresses always hash alike.
        int result = address_1 != null ? address_1.hashCode() : 0;
        result = 31 * result + (address_2 != null ? address_2.hashCode() : 0);
        result = 31 * result + (address_3 != null ? address_3.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (pincode != null ? pincode.hashCode() : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this includes the details list.
        return "RegistrationAddress{" +
                "address_1='" + address_1 + '\'' +
                ", address_2='" + address_2 + '\'' +
                ", address_3='" + address_3 + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", pincode='" + pincode + '\'' +
                ", area='" + area + '\'' +
                ", details=" + details +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format read back by the Parcel constructor.
        parcel.writeString(address_1);
        parcel.writeString(address_2);
        parcel.writeString(address_3);
        parcel.writeString(state);
        parcel.writeString(city);
        parcel.writeString(pincode);
        parcel.writeString(area);
        parcel.writeTypedList(details);
    }
}
