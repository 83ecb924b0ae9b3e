/*
 * Pairs a city with a state and passes them through a parcel, city first and then state. toString
 * returns only the state, or null when the state is unset, so any text built from the object shows
 * the state alone.
 */
package in.drarovia.quickinsure.model.ctw;

import android.os.Parcel;
import android.os.Parcelable;

public class StateData implements Parcelable {
    private String city;
    private String state;

    /**
     * Reads in the same city-then-state order that writeToParcel uses.
     */
    protected StateData(Parcel in) {
        city = in.readString();
        state = in.readString();
    }

    public StateData() {
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return this.state;
    }

    public static final Creator<StateData> CREATOR = new Creator<StateData>() {
        @Override
        public StateData createFromParcel(Parcel in) {
            return new StateData(in);
        }

        @Override
        public StateData[] newArray(int size) {
            return new StateData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.state);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
