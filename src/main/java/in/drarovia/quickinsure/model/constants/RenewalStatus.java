/*
 * Parcelable pair of renewal_payment and renewal_notice strings. Its only constructor is protected
 * and reads from a Parcel, so code outside the package and subclasses gets instances through
 * CREATOR. writeToParcel writes payment then notice.
 */
package in.drarovia.quickinsure.model.constants;

import android.os.Parcel;
import android.os.Parcelable;

public class RenewalStatus implements Parcelable {

    private String renewal_payment;
    private String renewal_notice;

    protected RenewalStatus(Parcel in) {
        // The read order must match writeToParcel. Swapping these two lines would load the notice
        // into renewal_payment and the payment into renewal_notice.
        renewal_payment = in.readString();
        renewal_notice = in.readString();
    }

    public String getRenewal_notice() {
        return renewal_notice;
    }

    public String getRenewal_payment() {
        return renewal_payment;
    }

    public void setRenewal_notice(String renewal_notice) {
        this.renewal_notice = renewal_notice;
    }

    public void setRenewal_payment(String renewal_payment) {
        this.renewal_payment = renewal_payment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(renewal_payment);
        out.writeString(renewal_notice);
    }

    public static final Creator<RenewalStatus> CREATOR = new Creator<RenewalStatus>() {
        @Override
        public RenewalStatus createFromParcel(Parcel in) {
            return new RenewalStatus(in);
        }

        @Override
        public RenewalStatus[] newArray(int size) {
            return new RenewalStatus[size];
        }
    };
}
