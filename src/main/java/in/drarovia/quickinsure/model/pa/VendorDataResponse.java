/*
 * Carries lists of relationships, nominee relation names, benefits, questions and member quotes,
 * plus one address reference, and moves them all through an Android Parcel. Most of the code sorts
 * the single benefits list into views. Each filter method walks the list in order and copies into
 * a new list the benefits whose version type is long or short and whose benefit type matches a
 * category, compared without regard to case. The short-form category lists also drop benefits
 * whose value is "#", while the long-form lists and getShortFormBenefitList keep them. No filter
 * changes benefits itself.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.health.MemberQuoteAttribute;
import in.drarovia.quickinsure.model.tplist.RegistrationAddress;

import java.util.ArrayList;

public class VendorDataResponse implements Parcelable {
    private ArrayList<Relation> relationships;
    private ArrayList<String> nominee_relations;
    private RegistrationAddress address_ref;
    private ArrayList<Benefit> benefits;
    private ArrayList<Question> questions;
    /**
     * Has no access modifier, so code in the same package can read or replace it directly as well
     * as through the accessors.
     */
    ArrayList<MemberQuoteAttribute> member_quotes;

    /**
     * Reads the six fields in the order writeToParcel writes them; each typed list is rebuilt with
     * its element type's CREATOR and comes back null if null was written.
     */
    protected VendorDataResponse(Parcel in) {
        relationships = in.createTypedArrayList(Relation.CREATOR);
        nominee_relations = in.createStringArrayList();
        address_ref = in.readParcelable(RegistrationAddress.class.getClassLoader());
        benefits = in.createTypedArrayList(Benefit.CREATOR);
        questions = in.createTypedArrayList(Question.CREATOR);
        member_quotes = in.createTypedArrayList(MemberQuoteAttribute.CREATOR);
    }

    public static final Creator<VendorDataResponse> CREATOR = new Creator<VendorDataResponse>() {
        @Override
        public VendorDataResponse createFromParcel(Parcel in) {
            return new VendorDataResponse(in);
        }

        @Override
        public VendorDataResponse[] newArray(int size) {
            return new VendorDataResponse[size];
        }
    };

    public RegistrationAddress getAddress_ref() {
        return address_ref;
    }

    public ArrayList<Benefit> getBenefits() {
        return benefits;
    }

    /**
     * benefits must be non-null, and each benefit needs a non-null version_type. benefit_type is
     * read only for long-form benefits, because && stops at the first false test. Returns a new
     * list in source order, or an empty one if nothing matches.
     */
    public ArrayList<Benefit> getLongFormAdditionalBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("long")
                    && benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("additional benefits")) {
                benefitArrayList.add(benefit);
            }
        }
        return benefitArrayList;
    }

    /**
     * Keeps every long-form benefit whatever its type or value, so its result contains everything
     * the three long-form category lists return.
     */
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
     * Matches the type "benefits" as a whole string, ignoring case, so "Additional Benefits" or
     * "Other Benefits" do not fall in here.
     */
    public ArrayList<Benefit> getLongFormMainBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("long")
                    && benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("benefits")) {
                benefitArrayList.add(benefit);
            }
        }
        return benefitArrayList;
    }

    /**
     * Unlike getShortFormOtherBenefitList, this keeps benefits whose value is "#".
     */
    public ArrayList<Benefit> getLongFormOtherBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("long")
                    && benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("other benefits")) {
                benefitArrayList.add(benefit);
            }
        }
        return benefitArrayList;
    }

    public ArrayList<MemberQuoteAttribute> getMember_quotes() {
        return member_quotes;
    }

    public ArrayList<String> getNominee_relations() {
        return nominee_relations;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public ArrayList<Relation> getRelationships() {
        return relationships;
    }

    /**
     * Adds a third test that skips any benefit whose value equals "#". benefit_value is read only
     * for short-form additional benefits, so it must be non-null for those. For example, a benefit
     * with version "Short", type "Additional Benefits" and value "#" is left out here but still
     * appears in getShortFormBenefitList.
     */
    public ArrayList<Benefit> getShortFormAdditionalBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short")
                    && benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("additional benefits")
                    && !benefit.getBenefit_value().equalsIgnoreCase("#")) {
                benefitArrayList.add(benefit);
            }
        }
        return benefitArrayList;
    }

    /**
     * The only filter for the "basic benefits" type; there is no long-form counterpart among these
     * methods.
     */
    public ArrayList<Benefit> getShortFormBasicBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short")
                    && benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("basic benefits")
                    && !benefit.getBenefit_value().equalsIgnoreCase("#")) {
                benefitArrayList.add(benefit);
            }
        }
        return benefitArrayList;
    }

    /**
     * Keeps every short-form benefit, including those valued "#" that the short-form category
     * lists drop.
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

    /**
     * Same three tests as the other short-form category lists, here with the type "benefits"
     * matched as a whole string.
     */
    public ArrayList<Benefit> getShortFormMainBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short")
                    && benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("benefits")
                    && !benefit.getBenefit_value().equalsIgnoreCase("#")) {
                benefitArrayList.add(benefit);
            }
        }
        return benefitArrayList;
    }

    public ArrayList<Benefit> getShortFormOtherBenefitList() {
        ArrayList<Benefit> benefitArrayList = new ArrayList<>();
        for (Benefit benefit : benefits) {
            if (benefit.getVersion_type().toLowerCase().equalsIgnoreCase("short")
                    && benefit.getBenefit_type().toLowerCase().equalsIgnoreCase("other benefits")
                    && !benefit.getBenefit_value().equalsIgnoreCase("#")) {
                benefitArrayList.add(benefit);
            }
        }
        return benefitArrayList;
    }

    public void setAddress_ref(RegistrationAddress address_ref) {
        this.address_ref = address_ref;
    }

    public void setBenefits(ArrayList<Benefit> benefits) {
        this.benefits = benefits;
    }

    public void setMember_quotes(ArrayList<MemberQuoteAttribute> member_quotes) {
        this.member_quotes = member_quotes;
    }

    public void setNominee_relations(ArrayList<String> nominee_relations) {
        this.nominee_relations = nominee_relations;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public void setRelationships(ArrayList<Relation> relationships) {
        this.relationships = relationships;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(relationships);
        dest.writeStringList(nominee_relations);
        dest.writeParcelable(address_ref, flags);
        dest.writeTypedList(benefits);
        dest.writeTypedList(questions);
        dest.writeTypedList(member_quotes);
    }
}
