package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One relationship that an insurer accepts for a member or nominee, as the vendor data lists it
 * (id and display name).
 */
public class Relation implements Parcelable {
    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel in) {
            return new Relation(in);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };
    private String id;
    private String name;

    protected Relation(Parcel in) {
        id = in.readString();
        name = in.readString();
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

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
