/*
 * Holds one claim-support entry of five strings, filled by setters after the no-argument
 * constructor, and carries it between Android components as a Parcel. writeToParcel and the Parcel
 * constructor share a fixed order that differs from the declaration order. CREATOR rebuilds
 * instances through that constructor, and ClaimSupportResponse uses it for each element of its
 * list.
 */
package in.drarovia.quickinsure.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimSupport implements Parcelable {
    private String cashless_health,cashless_motor,contact_no,logo_url,vendor_name;

    public ClaimSupport() {
    }

    public String getCashless_health() {
        return cashless_health;
    }

    public String getCashless_motor() {
        return cashless_motor;
    }

    public String getContact_no() {
        return contact_no;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setCashless_health(String cashless_health) {
        this.cashless_health = cashless_health;
    }

    public void setCashless_motor(String cashless_motor) {
        this.cashless_motor = cashless_motor;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is vendor_name, contact_no, logo_url, cashless_motor, cashless_health. A
        // new field must be appended here and at the same position in the Parcel constructor.
        parcel.writeString(vendor_name);
        parcel.writeString(contact_no);
        parcel.writeString(logo_url);
        parcel.writeString(cashless_motor);
        parcel.writeString(cashless_health);
    }

    /**
     * Reads by position in writeToParcel's order. Reordering either side swaps values silently,
     * since every field is a String.
     */
    protected ClaimSupport(Parcel in) {
        vendor_name = in.readString();
        contact_no = in.readString();
        logo_url = in.readString();
        cashless_motor = in.readString();
        cashless_health = in.readString();

    }

    public static final Creator<ClaimSupport> CREATOR = new Creator<ClaimSupport>() {
        @Override
        public ClaimSupport createFromParcel(Parcel source) {
            return new ClaimSupport(source);
        }

        @Override
        public ClaimSupport[] newArray(int size) {
            return new ClaimSupport[size];
        }
    };
}
