/*
 * Holds one inspection question with its option list, the chosen answer and the chosen option's
 * position, which starts at 0. getOptions puts a "Select" entry at the front of the stored list,
 * so position 0 means nothing chosen and real options start at 1. Parcel transfer writes question,
 * options, answer and position in that order.
 */
package in.drarovia.quickinsure.model.inspection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InspectionQuestion implements Parcelable {
    private String question;
    private ArrayList<String> options;
    private String answer;

    /**
     * Default 0 matches the "Select" entry that getOptions places at index 0.
     */
    private int selectedOptionPosition = 0;

    public InspectionQuestion() {
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Changes the stored list in place: if element 0 is not "Select", it is inserted there, so
     * ["Yes","No"] becomes ["Select","Yes","No"]. Later calls see "Select" first and add nothing
     * more. The options must already be set and non-empty, because element 0 is read first.
     */
    public ArrayList<String> getOptions() {
        if (!options.get(0).equals("Select"))
            options.add(0, "Select");
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public int getSelectedOptionPosition() {
        return selectedOptionPosition;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSelectedOptionPosition(int selectedOptionPosition) {
        this.selectedOptionPosition = selectedOptionPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If getOptions was called before this, the written list already includes the "Select" entry,
     * and getOptions will not add a second one after the read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeStringList(this.options);
        dest.writeString(this.answer);
        dest.writeInt(this.selectedOptionPosition);
    }

    protected InspectionQuestion(Parcel in) {
        this.question = in.readString();
        this.options = in.createStringArrayList();
        this.answer = in.readString();
        this.selectedOptionPosition = in.readInt();
    }

    public static final Parcelable.Creator<InspectionQuestion> CREATOR = new Parcelable.Creator<InspectionQuestion>() {
        @Override
        public InspectionQuestion createFromParcel(Parcel source) {
            return new InspectionQuestion(source);
        }

        @Override
        public InspectionQuestion[] newArray(int size) {
            return new InspectionQuestion[size];
        }
    };
}
