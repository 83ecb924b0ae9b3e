/*
 * Holds a list of StandardCommissions and moves it through an Android Parcel. The protected
 * constructor rebuilds the list with createTypedArrayList and StandardCommissions.CREATOR, and
 * writeToParcel writes it with writeTypedList. The two must stay in step if fields are added.
 */
package in.drarovia.quickinsure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommissionDataResponse implements Parcelable {

    private ArrayList<StandardCommissions> standard_commissions;

    protected CommissionDataResponse(Parcel in) {
        standard_commissions = in.createTypedArrayList(StandardCommissions.CREATOR);
    }

    public static final Creator<CommissionDataResponse> CREATOR = new Creator<CommissionDataResponse>() {
        @Override
        public CommissionDataResponse createFromParcel(Parcel in) {
            return new CommissionDataResponse(in);
        }

        @Override
        public CommissionDataResponse[] newArray(int size) {
            return new CommissionDataResponse[size];
        }
    };

    public ArrayList<StandardCommissions> getStandard_commissions() {
        return standard_commissions;
    }

    public void setStandard_commissions(ArrayList<StandardCommissions> standard_commissions) {
        this.standard_commissions = standard_commissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {

        // A null list is written as null and read back as null by the constructor, not as an empty
        // list.
        dest.writeTypedList(standard_commissions);
    }
}
