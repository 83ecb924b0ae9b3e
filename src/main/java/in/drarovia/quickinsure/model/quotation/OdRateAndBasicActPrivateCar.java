package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The own-damage rate and basic third party premium of a private car quote, as the quote carries
 * it; the app only hands it on.
 */
public class OdRateAndBasicActPrivateCar implements Parcelable {

    public OdRateAndBasicActPrivateCar() {
    }

    protected OdRateAndBasicActPrivateCar(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OdRateAndBasicActPrivateCar> CREATOR = new Creator<OdRateAndBasicActPrivateCar>() {
        @Override
        public OdRateAndBasicActPrivateCar createFromParcel(Parcel in) {
            return new OdRateAndBasicActPrivateCar(in);
        }

        @Override
        public OdRateAndBasicActPrivateCar[] newArray(int size) {
            return new OdRateAndBasicActPrivateCar[size];
        }
    };
}
