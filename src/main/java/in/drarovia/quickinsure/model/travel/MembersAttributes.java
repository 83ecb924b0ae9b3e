/*
 * Describes one insured member: name, passport, gender, marital status, relation, nominee, medical
 * and disease data, and birth date. The object is both Serializable and Parcelable. Three dates,
 * birth_date, nominee_dob and suffering_since, are stored in yyyy-MM-dd form. Their getters return
 * dd-MMM-yyyy, and their setters convert dd-MMM-yyyy back, through DateUtilsKt.convertDateFormat.
 * Gson and the parcel both work on the fields directly, so they carry the stored form with no
 * conversion. The parcel order is set by writeToParcel, not by the order the fields are declared
 * in.
 */
package in.drarovia.quickinsure.model.travel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.util3.DateUtilsKt;

public class MembersAttributes implements Serializable, Parcelable {

    /**
     * Stored in yyyy-MM-dd form and reached through getSufferingSince and setSufferingSince, which
     * convert to and from dd-MMM-yyyy.
     */
    private String suffering_since;
    private String title;
    private String first_name;
    private String last_name;
    private String passport_number;
    private String passport_file_number;
    private String gender;
    private boolean married;
    private String relation;
    private String nominee_name;
    /**
     * getNominee_age and setNominee_age read and write this field. The value they pass is a date
     * string in dd-MMM-yyyy form, not a number.
     */
    private String nominee_dob;
    private String nominee_relation;
    private String medical_detail;
    private String birth_date;
    /**
     * The age is kept apart from birth_date. Nothing here derives one from the other, so the two
     * can disagree.
     */
    private int age;
    private String relationship_id;
    private String rel_id;
    private String[] disease_ids_list;
    /**
     * The getter is getIsDisease and the setter is setDisease. Gson still maps this field under
     * the key isDisease.
     */
    private boolean isDisease;
    /**
     * Gson reads this from either "disease_id" or "h_disease_id". If both keys appear, the last
     * one read wins. When writing JSON, Gson uses "disease_id".
     */
    @SerializedName(value = "disease_id", alternate = {"h_disease_id"})
    private String h_disease_id;
    @SerializedName("pre_existing_illness")
    private ArrayList<String> preExistingIllness = new ArrayList<>();

    public MembersAttributes() {
    }

    public int getAge() {
        return this.age;
    }

    public String getBirth_date() {
        return DateUtilsKt.convertDateFormat(birth_date, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public String[] getDisease_ids_list() {
        return disease_ids_list;
    }

    public String getFirst_name() {
        return first_name;
    }

    /**
     * Returns the two names joined by one space only when both are non-null. If either is null, it
     * returns "" instead of a partial name. An empty last name gives the first name followed by a
     * trailing space.
     */
    public String getFullName() {
        if (first_name != null && last_name != null)
            return first_name + " " + last_name;
        else
            return "";
    }

    public String getGender() {
        return gender;
    }

    public String getH_disease_id() {
        return h_disease_id;
    }

    public boolean getIsDisease() {
        return isDisease;
    }

    public String getLast_name() {
        return last_name;
    }

    public boolean getMarried() {
        return married;
    }

    public String getMedical_detail() {
        return medical_detail;
    }

    /**
     * Returns the nominee date in display form, converted from the stored nominee_dob.
     */
    public String getNominee_age() {
        return DateUtilsKt.convertDateFormat(nominee_dob, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public String getNominee_name() {
        return nominee_name;
    }

    public String getNominee_relation() {
        return nominee_relation;
    }

    public String getPassportFileNumber() {
        return passport_file_number;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public ArrayList<String> getPreExistingIllness() {
        return preExistingIllness;
    }

    public String getRel_id() {
        return rel_id;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationship_id() {
        return relationship_id;
    }

    public String getSufferingSince() {
        return DateUtilsKt.convertDateFormat(suffering_since, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public String getTitle() {
        return title;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Stores the API form. For example, "15-Apr-1990" is stored as "1990-04-15". Input in any
     * other form is handled as convertDateFormat decides.
     */
    public void setBirth_date(String birth_date) {
        this.birth_date = DateUtilsKt.convertDateFormat(birth_date, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setDisease(boolean disease) {
        isDisease = disease;
    }

    public void setDisease_ids_list(String[] disease_ids_list) {
        this.disease_ids_list = disease_ids_list;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setH_disease_id(String h_disease_id) {
        this.h_disease_id = h_disease_id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMarried(boolean married) {
        this.married = married;
    }

    public void setMedical_detail(String medical_detail) {
        this.medical_detail = medical_detail;
    }

    public void setNominee_age(String nominee_age) {
        this.nominee_dob = DateUtilsKt.convertDateFormat(nominee_age, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setNominee_name(String nominee_name) {
        this.nominee_name = nominee_name;
    }

    public void setNominee_relation(String nominee_relation) {
        this.nominee_relation = nominee_relation;
    }

    public void setPassportFileNumber(String passportFileNumber) {
        this.passport_file_number = passportFileNumber;
    }

    public void setPassport_number(String passport_number) {
        this.passport_number = passport_number;
    }

    /**
     * A null list can be set here. writeToParcel then replaces it with an empty list before
     * writing.
     */
    public void setPreExistingIllness(ArrayList<String> preExistingIllness) {
        this.preExistingIllness = preExistingIllness;
    }

    public void setRel_id(String rel_id) {
        this.rel_id = rel_id;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelationship_id(String relationship_id) {
        this.relationship_id = relationship_id;
    }

    public void setSufferingSince(String suffering_since) {
        this.suffering_since = DateUtilsKt.convertDateFormat(suffering_since, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty values in a fixed order, with h_disease_id placed between birth_date and age.
     * The Parcel constructor must keep exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.suffering_since);
        dest.writeString(this.title);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.passport_number);
        dest.writeString(this.passport_file_number);
        dest.writeString(this.gender);
        // married and isDisease travel as one byte each, 1 or 0.
        dest.writeByte((byte) (this.married ? 1 : 0));
        dest.writeString(this.relation);
        dest.writeString(this.nominee_name);
        dest.writeString(this.nominee_dob);
        dest.writeString(this.nominee_relation);
        dest.writeString(this.medical_detail);
        dest.writeString(this.birth_date);
        dest.writeString(this.h_disease_id);
        dest.writeInt(this.age);
        dest.writeString(this.relationship_id);
        dest.writeString(this.rel_id);
        // writeStringArray writes a length first, so a null disease_ids_list reads back as null
        // through createStringArray.
        dest.writeStringArray(this.disease_ids_list);
        dest.writeByte((byte) (this.isDisease ? 1 : 0));
        // Swapping null for an empty list changes this object during the write. After parcelling,
        // getPreExistingIllness returns an empty list rather than null.
        if (preExistingIllness == null) {
            preExistingIllness = new ArrayList<>();
        }
        dest.writeStringList(preExistingIllness);
    }

    /**
     * Mirrors writeToParcel step by step. Dates are read back in their stored yyyy-MM-dd form,
     * without conversion.
     */
    protected MembersAttributes(Parcel in) {
        this.suffering_since = in.readString();
        this.title = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.passport_number = in.readString();
        this.passport_file_number = in.readString();
        this.gender = in.readString();
        this.married = in.readByte() != 0;
        this.relation = in.readString();
        this.nominee_name = in.readString();
        this.nominee_dob = in.readString();
        this.nominee_relation = in.readString();
        this.medical_detail = in.readString();
        this.birth_date = in.readString();
        this.h_disease_id = in.readString();
        this.age = in.readInt();
        this.relationship_id = in.readString();
        this.rel_id = in.readString();
        this.disease_ids_list = in.createStringArray();
        this.isDisease = in.readByte() != 0;
        // Field initializers run before this body, so preExistingIllness already holds the empty
        // list from its declaration. readStringList then fills that list in place.
        if (preExistingIllness == null) {
            preExistingIllness = new ArrayList<>();
        }
        in.readStringList(preExistingIllness);
    }

    /**
     * The framework looks this CREATOR up by name to rebuild instances and typed arrays.
     */
    public static final Creator<MembersAttributes> CREATOR = new Creator<MembersAttributes>() {
        @Override
        public MembersAttributes createFromParcel(Parcel source) {
            return new MembersAttributes(source);
        }

        @Override
        public MembersAttributes[] newArray(int size) {
            return new MembersAttributes[size];
        }
    };
}
