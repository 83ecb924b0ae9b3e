/*
 * Holds a cover-type list and two string fields for a car and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same three
 * fields in the same order, list first, because a Parcel is read back by position. CREATOR is the
 * hook Android uses to rebuild the object.
 */
package in.drarovia.quickinsure.model.comprehensive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CarDetails implements Parcelable {

    public CarDetails() {
    }

    private ArrayList<String> cover_type;
    private String idv_car;
    private String owner_transfer_waiver_selection;

    public ArrayList<String> getCover_type() {
        return cover_type;
    }

    public String getIdv_car() {
        return idv_car;
    }

    public String getOwner_transfer_waiver_selection() {
        return owner_transfer_waiver_selection;
    }

    public void setCover_type(ArrayList<String> cover_type) {
        this.cover_type = cover_type;
    }

    public void setIdv_car(String idv_car) {
        this.idv_car = idv_car;
    }

    public void setOwner_transfer_waiver_selection(String owner_transfer_waiver_selection) {
        this.owner_transfer_waiver_selection = owner_transfer_waiver_selection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with createStringArrayList in the Parcel constructor. A null list is written as a
        // marker and read back as null, so a null cover_type survives the round trip.
        dest.writeStringList(this.cover_type);
        dest.writeString(this.idv_car);
        dest.writeString(this.owner_transfer_waiver_selection);
    }

    protected CarDetails(Parcel in) {
        this.cover_type = in.createStringArrayList();
        this.idv_car = in.readString();
        this.owner_transfer_waiver_selection = in.readString();
    }

    public static final Parcelable.Creator<CarDetails> CREATOR = new Parcelable.Creator<CarDetails>() {
        public CarDetails createFromParcel(Parcel source) {
            return new CarDetails(source);
        }

        public CarDetails[] newArray(int size) {
            return new CarDetails[size];
        }
    };
}
