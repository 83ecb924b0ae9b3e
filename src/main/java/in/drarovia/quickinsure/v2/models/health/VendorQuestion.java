/*
 * Holds one vendor health question with its flags, codes, label and value. It also holds nested
 * lists of sub-questions and answers of the same type. It travels through Parcel or Java
 * serialization. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and it recurses into both lists through CREATOR.
 */
package in.drarovia.quickinsure.v2.models.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorQuestion implements Parcelable, Serializable {
    public String ref_id = "";
    public String question= "";
    public String option_type= "";
    public boolean is_ped_question = false;
    public boolean is_mandatory = false;
    public boolean is_mandatory_for_all = false;
    public String code = "";
    public String group_code = "";
    public String label = "";
    public String value = "";
    public boolean is_ped_blocked=false;
    public ArrayList<VendorQuestion> questions = new ArrayList<>();
    public ArrayList<VendorQuestion> answers = new ArrayList<>();

    /**
     * Read order must match writeToParcel field for field, including the four flag bytes. Swapping
     * any two reads misaligns every value after them.
     */
    protected VendorQuestion(Parcel in) {
        ref_id = in.readString();
        question = in.readString();
        option_type = in.readString();
        is_ped_question = in.readByte() != 0;
        is_mandatory = in.readByte() != 0;
        is_mandatory_for_all = in.readByte() != 0;
        is_ped_blocked = in.readByte() != 0;
        code = in.readString();
        group_code = in.readString();
        label = in.readString();
        value = in.readString();
        // createTypedArrayList returns null when a null list was written. So questions and answers
        // can come back null even though they default to empty lists.
        questions = in.createTypedArrayList(VendorQuestion.CREATOR);
        answers = in.createTypedArrayList(VendorQuestion.CREATOR);
    }

    public static final Creator<VendorQuestion> CREATOR = new Creator<VendorQuestion>() {
        @Override
        public VendorQuestion createFromParcel(Parcel in) {
            return new VendorQuestion(in);
        }

        @Override
        public VendorQuestion[] newArray(int size) {
            return new VendorQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ref_id);
        dest.writeString(question);
        dest.writeString(option_type);
        // Each boolean takes one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (is_ped_question ? 1 : 0));
        dest.writeByte((byte) (is_mandatory ? 1 : 0));
        dest.writeByte((byte) (is_mandatory_for_all ? 1 : 0));
        dest.writeByte((byte) (is_ped_blocked ? 1 : 0));
        dest.writeString(code);
        dest.writeString(group_code);
        dest.writeString(label);
        dest.writeString(value);
        // Nested questions and answers are written recursively, each element through its own
        // writeToParcel.
        dest.writeTypedList(questions);
        dest.writeTypedList(answers);
    }
}
