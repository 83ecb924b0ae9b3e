package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a constants list of sum insured (or deductible) ranges: the id sent to the server
 * and the text shown in the spinner.
 */
public class SumInsuredRange implements Parcelable {
    public static final Creator<SumInsuredRange> CREATOR = new Creator<SumInsuredRange>() {
        @Override
        public SumInsuredRange createFromParcel(Parcel in) {
            return new SumInsuredRange(in);
        }

        @Override
        public SumInsuredRange[] newArray(int size) {
            return new SumInsuredRange[size];
        }
    };
    private String id;
    private String name;

    public SumInsuredRange(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected SumInsuredRange(Parcel in) {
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
