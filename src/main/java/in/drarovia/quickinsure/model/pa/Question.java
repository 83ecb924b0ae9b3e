/*
 * Holds one question's display text, key and two separate flags, isChecked and answer, and carries
 * them through an Android Parcel.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

public class Question implements Parcelable {
    private String text;
    private String key;
    private boolean isChecked;
    private boolean answer;

    /**
     * Reads the four fields in the order writeToParcel writes them; each flag is a byte where any
     * non-zero value means true.
     */
    protected Question(Parcel in) {
        text = in.readString();
        key = in.readString();
        isChecked = in.readByte() != 0;
        answer = in.readByte() != 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(key);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (answer ? 1 : 0));
    }
}
