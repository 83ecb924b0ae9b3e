package in.drarovia.quickinsure.model.vehicleinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * List entry holding a value, display text and view type, parcelled so that lists of makes can be
 * passed between Android components.
 */
public class CarMakeList  implements Parcelable {

    /**
     * Defaults to 1 and is not written to the Parcel, so an instance rebuilt from a Parcel always
     * starts at 1, whatever it was set to before.
     */
    private  int viewType = 1;

    private  String value;
    private  String text;
    private  String logo;

    /**
     * Reads value then text, matching writeToParcel; logo is neither written nor read.
     */
    protected CarMakeList(Parcel in) {
        value = in.readString();
        text = in.readString();
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int getViewType() {
        return viewType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<CarMakeList> CREATOR = new Parcelable.Creator<CarMakeList>() {
        @Override
        public CarMakeList createFromParcel(Parcel in) {
            return new CarMakeList(in);
        }

        @Override
        public CarMakeList[] newArray(int size) {
            return new CarMakeList[size];
        }
    };
}
