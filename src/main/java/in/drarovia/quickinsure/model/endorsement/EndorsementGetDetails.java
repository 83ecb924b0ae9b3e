/*
 * Holds the detail record of one endorsement: its reference number and id, creation and expected
 * completion dates, status, note, reason string, checklist of strings, document-required flag and
 * list of per-field changes as EndorsementFields. It moves between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor share one fixed order, and the
 * nested field changes are built through EndorsementFields.CREATOR.
 */
package in.drarovia.quickinsure.model.endorsement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EndorsementGetDetails implements Parcelable {
    private String ref_number;
    private String ref_id;
    private String f_created_at;
    private String f_expected_completion_date;
    private ArrayList<String> check_list;
    private String status;
    private ArrayList<EndorsementFields> endorsement_fields;
    /**
     * These initial values are assigned before the constructor body runs. The parcel constructor
     * then replaces them with whatever the parcel holds, so note can still end up null.
     */
    private String note = "";
    private boolean document_required = false;
    private String reason_one;



    public static final Creator<EndorsementGetDetails> CREATOR = new Creator<EndorsementGetDetails>() {
        @Override
        public EndorsementGetDetails createFromParcel(Parcel in) {
            return new EndorsementGetDetails(in);
        }

        @Override
        public EndorsementGetDetails[] newArray(int size) {
            return new EndorsementGetDetails[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: checklist, note, field list, the six plain strings,
     * then the flag byte last. Each list read yields null when a null list was written.
     */
    protected EndorsementGetDetails(Parcel parcel) {
        this.check_list = parcel.createStringArrayList();
        this.note = parcel.readString();
        // EndorsementFields.CREATOR builds each list element, so that class's own write and read
        // order must also agree.
        this.endorsement_fields = parcel.createTypedArrayList(EndorsementFields.CREATOR);
        this.f_created_at = parcel.readString();
        this.f_expected_completion_date = parcel.readString();
        this.ref_number = parcel.readString();
        this.ref_id = parcel.readString();
        this.status = parcel.readString();
        this.reason_one = parcel.readString();
        // A nonzero byte reads as true, which matches the 1 written for true.
        this.document_required = parcel.readByte() != 0;
    }

    public ArrayList<String> getCheck_list() {
        return check_list;
    }

    public ArrayList<EndorsementFields> getEndorsement_fields() {
        return endorsement_fields;
    }

    /**
     * The accessors for f_expected_completion_date are named getExpectedCompletionDate and
     * setExpectedCompletionDate, and the accessors for reason_one are named getReasonOne and
     * setReasonOne; they do not match the field names.
     */
    public String getExpectedCompletionDate() {
        return f_expected_completion_date;
    }

    public String getF_created_at() {
        return f_created_at;
    }

    public String getNote() {
        return note;
    }

    public String getReasonOne() {
        return reason_one;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRef_number() {
        return ref_number;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDocument_required() {
        return document_required;
    }

    public void setCheck_list(ArrayList<String> check_list) {
        this.check_list = check_list;
    }

    public void setDocument_required(boolean document_required) {
        this.document_required = document_required;
    }

    public void setEndorsement_fields(ArrayList<EndorsementFields> endorsement_fields) {
        this.endorsement_fields = endorsement_fields;
    }

    public void setExpectedCompletionDate(String expectedCompletionDate) {
        this.f_expected_completion_date = expectedCompletionDate;
    }

    public void setF_created_at(String f_created_at) {
        this.f_created_at = f_created_at;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReasonOne(String reasonOne) {
        this.reason_one = reasonOne;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_number(String ref_number) {
        this.ref_number = ref_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists go through writeStringList and writeTypedList, which also record a null list so the
     * reader can restore it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.check_list);
        dest.writeString(this.note);
        dest.writeTypedList(this.endorsement_fields);
        dest.writeString(this.f_created_at);
        dest.writeString(this.f_expected_completion_date);
        dest.writeString(this.ref_number);
        dest.writeString(this.ref_id);
        dest.writeString(this.status);
        dest.writeString(this.reason_one);
        dest.writeByte(this.document_required ? (byte) 1 : (byte) 0);
    }
}
