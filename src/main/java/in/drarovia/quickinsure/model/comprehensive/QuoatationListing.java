/*
 * Carries a quotation listing and moves it between Android components as a Parcelable: two
 * strings, a nested CarDetails and a plan term. writeToParcel and the Parcel constructor walk the
 * fields in one fixed order, so the two must change together.
 */
package in.drarovia.quickinsure.model.comprehensive;

import android.os.Parcel;
import android.os.Parcelable;

public class QuoatationListing implements Parcelable {

    public QuoatationListing() {
    }

    private String idv_type;

    private String insurance_vendor_id;

    private CarDetails car_detail_attributes;

    /**
     * Starts at 1 for objects built with the no-arg constructor. The Parcel constructor overwrites
     * it with whatever value was written, so a parcelled object keeps the term it had when it was
     * sent.
     */
    private int plan_term = 1;

    public CarDetails getCar_detail_attributes() {
        return car_detail_attributes;
    }

    public String getIdv_type() {
        return idv_type;
    }

    public String getInsurance_vendor_id() {
        return insurance_vendor_id;
    }

    public int getPlan_term() {
        return plan_term;
    }

    public void setCar_detail_attributes(CarDetails car_detail_attributes) {
        this.car_detail_attributes = car_detail_attributes;
    }

    public void setIdv_type(String idv_type) {
        this.idv_type = idv_type;
    }

    public void setInsurance_vendor_id(String insurance_vendor_id) {
        this.insurance_vendor_id = insurance_vendor_id;
    }

    public void setPlan_term(int plan_term) {
        this.plan_term = plan_term;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idv_type);
        dest.writeString(this.insurance_vendor_id);
        // Writes the nested CarDetails with its class name, or a null marker if it is unset.
        // readParcelable in the constructor uses CarDetails's class loader to find that class and
        // returns null for the marker.
        dest.writeParcelable(this.car_detail_attributes, flags);
        dest.writeInt(this.plan_term);
    }

    protected QuoatationListing(Parcel in) {
        this.idv_type = in.readString();
        this.insurance_vendor_id = in.readString();
        this.car_detail_attributes = in.readParcelable(CarDetails.class.getClassLoader());
        this.plan_term = in.readInt();
    }

    public static final Parcelable.Creator<QuoatationListing> CREATOR = new Parcelable.Creator<QuoatationListing>() {
        public QuoatationListing createFromParcel(Parcel source) {
            return new QuoatationListing(source);
        }

        public QuoatationListing[] newArray(int size) {
            return new QuoatationListing[size];
        }
    };

}
