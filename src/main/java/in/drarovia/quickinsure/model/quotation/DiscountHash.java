package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of an insurer's discount table, as the quote carries it; the app only hands it on.
 */
public class DiscountHash implements Parcelable {

    public DiscountHash() {
    }

    protected DiscountHash(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscountHash> CREATOR = new Creator<DiscountHash>() {
        @Override
        public DiscountHash createFromParcel(Parcel in) {
            return new DiscountHash(in);
        }

        @Override
        public DiscountHash[] newArray(int size) {
            return new DiscountHash[size];
        }
    };
}
