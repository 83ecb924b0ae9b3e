/*
 * Holds one field change of an endorsement as four strings (label, current value, new value and
 * action) and carries it across Android parcels. writeToParcel writes current_value, action, label
 * and new_value in that order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package in.drarovia.quickinsure.model.endorsement;

import android.os.Parcel;
import android.os.Parcelable;

public class EndorsementFields implements Parcelable {
    private String current_value;
    private String action;
    private String label;
    private String new_value;

    public static final Creator<EndorsementFields> CREATOR = new Creator<EndorsementFields>() {
        @Override
        public EndorsementFields createFromParcel(Parcel in) {
            return new EndorsementFields(in);
        }

        @Override
        public EndorsementFields[] newArray(int size) {
            return new EndorsementFields[size];
        }
    };

    /**
     * The read order here must stay identical to writeToParcel, because a parcel stores values by
     * position only. Any of the four strings may come back null.
     */
    protected EndorsementFields(Parcel parcel){
        this.current_value = parcel.readString();
        this.action = parcel.readString();
        this.label = parcel.readString();
        this.new_value = parcel.readString();
    }

    public String getAction() {
        return action;
    }

    public String getCurrent_value() {
        return current_value;
    }

    public String getLabel() {
        return label;
    }

    public String getNew_value() {
        return new_value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCurrent_value(String current_value) {
        this.current_value = current_value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNew_value(String new_value) {
        this.new_value = new_value;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.current_value);
        dest.writeString(this.action);
        dest.writeString(this.label);
        dest.writeString(this.new_value);
    }
}
