/*
 * Holds one answer as a question id paired with a response string, and lets it travel inside an
 * Android Parcel; writeToParcel and the Parcel constructor must handle the two strings in the same
 * order.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswersAttribute implements Parcelable {

    private String question_id;
    private String response;

    public AnswersAttribute() {
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getResponse() {
        return response;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setResponse(String response) {
        this.response = response;
    }


    // For Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The response goes in before the question id, and the Parcel constructor reads them back
        // in that order; changing the order on only one side would put each value into the other
        // field.
        dest.writeString(response);
        dest.writeString(question_id);
    }

    protected AnswersAttribute(Parcel in) {
        response = in.readString();
        question_id = in.readString();
    }

    public static final Parcelable.Creator<AnswersAttribute> CREATOR = new Parcelable.Creator<AnswersAttribute>() {
        @Override
        public AnswersAttribute createFromParcel(Parcel source) {
            return new AnswersAttribute(source);
        }

        @Override
        public AnswersAttribute[] newArray(int size) {
            return new AnswersAttribute[size];
        }
    };

}
