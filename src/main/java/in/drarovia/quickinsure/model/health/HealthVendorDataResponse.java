/*
 * Holds a vendor's health-plan data, both as parsed from JSON and as passed between Android
 * components in a Parcel. It carries questions in two shapes, nominee relations, benefits, member
 * quotes, required documents, an address and a nominee flag. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them, so the two methods must change together. The
 * derived-list helpers build new lists and leave the stored ones alone, except getFinalQuestion,
 * which attaches child lists to the stored question objects. The benefit helpers split benefits by
 * version ("short" or "long") and by benefit type.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.RequiredDocuments;
import in.drarovia.quickinsure.model.pa.Benefit;
import in.drarovia.quickinsure.model.pa.Relation;
import in.drarovia.quickinsure.model.tplist.RegistrationAddress;
import in.drarovia.quickinsure.v2.models.health.VendorQuestion;

import java.util.ArrayList;

public class HealthVendorDataResponse implements Parcelable {

    /**
     * Android finds this static field by name to rebuild instances. The only constructor is
     * private, so instances built from a Parcel come through here.
     */
    public static final Creator<HealthVendorDataResponse> CREATOR = new Creator<HealthVendorDataResponse>() {
        @Override
        public HealthVendorDataResponse createFromParcel(Parcel in) {
            return new HealthVendorDataResponse(in);
        }

        @Override
        public HealthVendorDataResponse[] newArray(int size) {
            return new HealthVendorDataResponse[size];
        }
    };
    /**
     * Newer question format, reachable directly or through getVendorQuestionList and
     * setVendorQuestionList; it is the third value in the Parcel.
     */
    public ArrayList<VendorQuestion> questions;
    /**
     * Starts as an empty list so the field is non-null when a parcel ends before this list.
     */
    private ArrayList<RequiredDocuments> required_documents = new ArrayList<>();
    private RegistrationAddress address_ref;
    /**
     * Filled from the JSON key "nominee_relations".
     */
    @SerializedName("nominee_relations")
    private ArrayList<Relation> relationships;
    private ArrayList<Benefit> benefits;
    private ArrayList<MemberQuoteAttribute> member_quotes;
    /**
     * Filled from the JSON key "old_questions". It is a flat list that getFinalQuestion groups
     * into parents and children by parent id.
     */
    @SerializedName("old_questions")
    private ArrayList<HealthMedcalQuestion> questionsOld;
    private boolean is_multiple_nominee;
    private String master_ref_id;

    /**
     * Each read consumes the next value the Parcel holds, so this sequence must mirror
     * writeToParcel step for step. Swapping two reads here shifts every later field onto the wrong
     * bytes.
     */
    private HealthVendorDataResponse(Parcel in) {
        relationships = in.createTypedArrayList(Relation.CREATOR);
        questionsOld = in.createTypedArrayList(HealthMedcalQuestion.CREATOR);
        questions = in.createTypedArrayList(VendorQuestion.CREATOR);
        address_ref = in.readParcelable(RegistrationAddress.class.getClassLoader());
        benefits = in.createTypedArrayList(Benefit.CREATOR);
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        is_multiple_nominee = in.readByte() != 0;
        member_quotes = in.createTypedArrayList(MemberQuoteAttribute.CREATOR);
        master_ref_id = in.readString();
        // Older parcels may end before the required documents list
        try {
            // dataAvail counts the bytes left after the read position. If the parcel ends after
            // master_ref_id, nothing is left and the empty-list default stays. Any exception while
            // reading the list is dropped, and the field keeps that default.
            if (in.dataAvail() > 0)
                required_documents = in.createTypedArrayList(RequiredDocuments.CREATOR);
        } catch (Exception e){}
    }

    public RegistrationAddress getAddress_ref() {
        return address_ref;
    }

    public void setAddress_ref(RegistrationAddress address_ref) {
        this.address_ref = address_ref;
    }

    public ArrayList<Relation> getRelationships() {
        return relationships;
    }

    public void setRelationships(ArrayList<Relation> relationships) {
        this.relationships = relationships;
    }

    public ArrayList<HealthMedcalQuestion> getQuestionsOld() {
        return questionsOld;
    }

    public void setQuestionsOld(ArrayList<HealthMedcalQuestion> questionsOld) {
        this.questionsOld = questionsOld;
    }

    /**
     * Builds a two-level tree. Each question whose parent id is null or blank becomes a root, and
     * every question whose parent id equals that root's id, ignoring case, becomes its child.
     * Example: A (parent ""), B (parent "A"), C (parent "a") gives [A] with children [B, C]. B and
     * C do not appear at the top level. A question whose parent is B is attached to no root here.
     * Each root scans the whole list, so the work grows with the square of the count.
     */
    public ArrayList<HealthMedcalQuestion> getFinalQuestion() {
        ArrayList<HealthMedcalQuestion> finalquestions = new ArrayList<>();
        for (HealthMedcalQuestion question : questionsOld) {
            // Trimming means a parent id made only of spaces also counts as a root.
            String parentId = question.getParent_id() != null ? question.getParent_id().trim() : "";
            if (parentId.equalsIgnoreCase("")) {
                ArrayList<HealthMedcalQuestion> questions = new ArrayList<>();
                for (int i = 0; i < questionsOld.size(); i++) {
                    // The child's parent id is compared untrimmed. equalsIgnoreCase returns false
                    // for a null argument, so questions with no parent id never become children.
                    if (question.getId().equalsIgnoreCase(questionsOld.get(i).getParent_id())) {
                        questions.add(questionsOld.get(i));
                    }
                }
                // Replaces, rather than appends to, the child list on the stored object, so a
                // repeated call rebuilds the same grouping.
                question.setChildQuestions(questions);
                finalquestions.add(question);
            }
        }
        return finalquestions;
    }

    public ArrayList<Benefit> getBenefits() {
        return benefits;
    }

    public void setBenefits(ArrayList<Benefit> benefits) {
        this.benefits = benefits;
    }

    public boolean isIs_multiple_nominee() {
        return is_multiple_nominee;
    }

    public void setIs_multiple_nominee(boolean is_multiple_nominee) {
        this.is_multiple_nominee = is_multiple_nominee;
    }

    public ArrayList<MemberQuoteAttribute> getMember_quotes() {
        return member_quotes;
    }

    public void setMember_quotes(ArrayList<MemberQuoteAttribute> member_quotes) {
        this.member_quotes = member_quotes;
    }

    public String getMaster_ref_id() {
        return master_ref_id;
    }

    public void setMaster_ref_id(String master_ref_id) {
        this.master_ref_id = master_ref_id;
    }

    public ArrayList<RequiredDocuments> getRequiredDocuments() {
        return required_documents;
    }

    public void setRequiredDocuments(ArrayList<RequiredDocuments> required_documents) {
        this.required_documents = required_documents;
    }

    /**
     * Keeps benefits whose version is "short", whose type is "additional benefits" and whose value
     * is not "#". All three tests ignore case. For example, version "SHORT", type "Additional
     * Benefits", value "Yes" is kept, and the same benefit with value "#" is dropped.
     */
    public ArrayList<Benefit> getShortFormAdditionalBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short") &&
                    benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("additional benefits") &&
                    !benefit.getBenefit_value().equalsIgnoreCase("#")
            ) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    /**
     * Same tests as the additional list, with the type "benefits".
     */
    public ArrayList<Benefit> getShortFormMainBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short") &&
                    benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("benefits") &&
                    !benefit.getBenefit_value().equalsIgnoreCase("#")
            ) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    /**
     * Same tests, with the type "other benefits".
     */
    public ArrayList<Benefit> getShortFormOtherBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short") &&
                    benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("other benefits") &&
                    !benefit.getBenefit_value().equalsIgnoreCase("#")
            ) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    /**
     * Applies only the version test. Any type passes and "#" values are kept, so this can hold
     * entries that the typed short-form lists leave out.
     */
    public ArrayList<Benefit> getShortFormBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short")) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }



    public ArrayList<VendorQuestion> getVendorQuestionList(){
        return questions;
    }

    public void setVendorQuestionList(ArrayList<VendorQuestion> questions){
        this.questions = questions;
    }

    /**
     * Long-form lists filter by version "long" and type only. Unlike the short-form lists, they
     * keep benefits whose value is "#".
     */
    public ArrayList<Benefit> getLongFormMainBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("long") &&
                    benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("benefits")
            ) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    public ArrayList<Benefit> getLongFormOtherBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("long") &&
                    benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("other benefits")
            ) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    public ArrayList<Benefit> getLongFormAdditionalBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("long") &&
                    benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("additional benefits")
            ) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    public ArrayList<Benefit> getLongFormBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("long")) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    /**
     * Short-form test for the type "basic benefits", dropping "#" values as the other typed
     * short-form lists do.
     */
    public ArrayList<Benefit> getShortFormBasicBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short") &&
                    benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("basic benefits") &&
                    !benefit.getBenefit_value().equalsIgnoreCase("#")
            ) {
                benefitArrayList.add(benefit);
            }

        }
        return benefitArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence defines the parcel layout that the constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(relationships);
        dest.writeTypedList(questionsOld);
        dest.writeTypedList(questions);
        dest.writeParcelable(address_ref, flags);
        dest.writeTypedList(benefits);
        dest.writeByte((byte) (is_multiple_nominee ? 1 : 0));
        dest.writeTypedList(member_quotes);
        dest.writeString(master_ref_id);
        // Written last because the constructor reads it only while data remains, so a parcel that
        // stops after master_ref_id still loads.
        dest.writeTypedList(required_documents);
    }
}
