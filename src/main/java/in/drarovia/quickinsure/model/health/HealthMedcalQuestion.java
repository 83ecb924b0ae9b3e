package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One medical question of the old vendor data format ("old_questions"): its id, the id of the
 * question it belongs under (blank for a top-level one), and the questions under it once
 * HealthVendorDataResponse.getFinalQuestion has grouped them.
 */
public class HealthMedcalQuestion implements Parcelable {
    public static final Creator<HealthMedcalQuestion> CREATOR = new Creator<HealthMedcalQuestion>() {
        @Override
        public HealthMedcalQuestion createFromParcel(Parcel in) {
            return new HealthMedcalQuestion(in);
        }

        @Override
        public HealthMedcalQuestion[] newArray(int size) {
            return new HealthMedcalQuestion[size];
        }
    };
    private String id;
    private String parent_id;
    private ArrayList<HealthMedcalQuestion> childQuestions;

    protected HealthMedcalQuestion(Parcel in) {
        id = in.readString();
        parent_id = in.readString();
        childQuestions = in.createTypedArrayList(CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setChildQuestions(ArrayList<HealthMedcalQuestion> childQuestions) {
        this.childQuestions = childQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parent_id);
        dest.writeTypedList(childQuestions);
    }
}
