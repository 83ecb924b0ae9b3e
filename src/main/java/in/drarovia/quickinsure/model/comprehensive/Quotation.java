/*
 * Bundles a QuoatationListing with a string-to-string benefits map and sends both through a
 * Parcel. The listing goes as a nested Parcelable and the map as a Serializable, in that order.
 * The map is stored through setSelectedBenefits.
 */
package in.drarovia.quickinsure.model.comprehensive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Quotation implements Parcelable {
    public Quotation() {
    }

    private QuoatationListing quotation;
    private HashMap<String, String> additional_benefits;


    public QuoatationListing getQuotation() {
        return quotation;
    }

    public void setQuotation(QuoatationListing quotation) {
        this.quotation = quotation;
    }

    public void setSelectedBenefits(HashMap<String, String> additional_benefits) {
        this.additional_benefits = additional_benefits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.quotation, flags);
        dest.writeSerializable(this.additional_benefits);
    }

    protected Quotation(Parcel in) {
        this.quotation = in.readParcelable(QuoatationListing.class.getClassLoader());
        // Read second to match the write order. If readSerializable or the cast throws, the
        // exception is swallowed and additional_benefits stays null, so the object is still built
        // with its listing.
        try {
            this.additional_benefits = (HashMap<String, String>) in.readSerializable();
        } catch (Exception ignored) {

        }

    }

    public static final Parcelable.Creator<Quotation> CREATOR = new Parcelable.Creator<Quotation>() {
        public Quotation createFromParcel(Parcel source) {
            return new Quotation(source);
        }

        public Quotation[] newArray(int size) {
            return new Quotation[size];
        }
    };
}
