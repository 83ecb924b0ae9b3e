package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One disease of the constants list: the id sent to the server and the name shown in the
 * disease spinner.
 */
public class HealthDisease implements Parcelable {
    public static final Creator<HealthDisease> CREATOR = new Creator<HealthDisease>() {
        @Override
        public HealthDisease createFromParcel(Parcel in) {
            return new HealthDisease(in);
        }

        @Override
        public HealthDisease[] newArray(int size) {
            return new HealthDisease[size];
        }
    };
    private String id;
    private String name;

    public HealthDisease(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected HealthDisease(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The spinners show the entries through ArrayAdapter, which prints toString.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
