/*
 * Carries the city, pincode and vendor id used to request area data, and moves those three strings
 * through an Android Parcel in the order city, pincode, vendor id.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAreaBodyRequest implements Parcelable {

    /**
     * All three values stay null until their setters run; nothing here checks the pincode's format
     * or length.
     */
    private String city;
    private String pincode;
    private String vendor_id;

    public GetAreaBodyRequest() {
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    // For Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(pincode);
        dest.writeString(vendor_id);
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; unlike AnswersAttribute's,
     * this Parcel constructor is public, so any code can build an instance from a Parcel.
     */
    public GetAreaBodyRequest(Parcel in) {
        city = in.readString();
        pincode = in.readString();
        vendor_id = in.readString();
    }

    public static final Creator<GetAreaBodyRequest> CREATOR = new Creator<GetAreaBodyRequest>() {
        @Override
        public GetAreaBodyRequest createFromParcel(Parcel source) {
            return new GetAreaBodyRequest(source);
        }

        @Override
        public GetAreaBodyRequest[] newArray(int size) {
            return new GetAreaBodyRequest[size];
        }
    };
}
