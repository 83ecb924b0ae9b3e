/*
 * Wraps one url string and carries it through an Android Parcel.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

public class RenewalNotice implements Parcelable {
    /**
     * Leaves url null until setUrl is called.
     */
    public RenewalNotice() {
    }

    private String url;

    protected RenewalNotice(Parcel in) {
        url = in.readString();
    }

    public static final Creator<RenewalNotice> CREATOR = new Creator<RenewalNotice>() {
        @Override
        public RenewalNotice createFromParcel(Parcel in) {
            return new RenewalNotice(in);
        }

        @Override
        public RenewalNotice[] newArray(int size) {
            return new RenewalNotice[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single write matches the single read in the Parcel constructor, so a null url
        // round-trips as null.
        dest.writeString(url);
    }
}
