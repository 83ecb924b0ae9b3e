/*
 * Holds lookup lists and a version string: pin codes, occupations, three SumInsuredRange lists,
 * annual income entries, questions and diseases. Instances are filled through setters or rebuilt
 * from a parcel, and the getters hand back the stored lists themselves. writeToParcel and the
 * Parcel constructor share one fixed sequence, which is the only thing that tells the fields apart
 * in the parcel.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.AnnualIncomeList;
import in.drarovia.quickinsure.model.health.HealthDisease;

import java.util.ArrayList;

public class PAConstantData implements Parcelable {
    public static final Creator<PAConstantData> CREATOR = new Creator<PAConstantData>() {
        @Override
        public PAConstantData createFromParcel(Parcel in) {
            return new PAConstantData(in);
        }

        @Override
        public PAConstantData[] newArray(int size) {
            return new PAConstantData[size];
        }
    };
    private ArrayList<AnnualIncomeList> annual_income_list;
    private ArrayList<HealthDisease> diseases;
    /**
     * Three fields share the SumInsuredRange type, so the compiler cannot catch one of them being
     * read or written in the wrong slot.
     */
    private ArrayList<SumInsuredRange> health_deductible_list;
    private ArrayList<SumInsuredRange> health_sum_insured_list;
    private ArrayList<String> occupations;
    private ArrayList<String> pincodes;
    private ArrayList<Question> questions;
    private ArrayList<SumInsuredRange> sum_insured_list;
    private String version;

    public PAConstantData() {
    }

    /**
     * Reads version, pincodes, occupations, sum_insured_list, annual_income_list, questions,
     * health_sum_insured_list, diseases and health_deductible_list, the same order writeToParcel
     * uses. Because sum_insured_list, health_sum_insured_list and health_deductible_list all use
     * SumInsuredRange.CREATOR, moving one of them would hand its ranges to another list with no
     * error.
     */
    protected PAConstantData(Parcel parcel) {
        this.version = parcel.readString();
        // String lists and typed lists written as null come back as null, not as empty lists, so
        // callers of the getters must allow for null.
        this.pincodes = parcel.createStringArrayList();
        this.occupations = parcel.createStringArrayList();
        this.sum_insured_list = parcel.createTypedArrayList(SumInsuredRange.CREATOR);
        this.annual_income_list = parcel.createTypedArrayList(AnnualIncomeList.CREATOR);
        this.questions = parcel.createTypedArrayList(Question.CREATOR);
        this.health_sum_insured_list = parcel.createTypedArrayList(SumInsuredRange.CREATOR);
        this.diseases = parcel.createTypedArrayList(HealthDisease.CREATOR);
        this.health_deductible_list = parcel.createTypedArrayList(SumInsuredRange.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<AnnualIncomeList> getAnnual_income_list() {
        return annual_income_list;
    }

    public ArrayList<HealthDisease> getDiseases() {
        return diseases;
    }

    public ArrayList<SumInsuredRange> getHealth_deductible_list() {
        return health_deductible_list;
    }

    public ArrayList<SumInsuredRange> getHealth_sum_insured_list() {
        return health_sum_insured_list;
    }

    public ArrayList<String> getOccupations() {
        return occupations;
    }

    public ArrayList<String> getPincodes() {
        return pincodes;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public ArrayList<SumInsuredRange> getSum_insured_list() {
        return sum_insured_list;
    }

    public String getVersion() {
        return version;
    }

    public void setAnnual_income_list(ArrayList<AnnualIncomeList> annual_income_list) {
        this.annual_income_list = annual_income_list;
    }

    public void setDiseases(ArrayList<HealthDisease> diseases) {
        this.diseases = diseases;
    }

    public void setHealth_deductible_list(ArrayList<SumInsuredRange> health_deductible_list) {
        this.health_deductible_list = health_deductible_list;
    }

    public void setHealth_sum_insured_list(ArrayList<SumInsuredRange> health_sum_insured_list) {
        this.health_sum_insured_list = health_sum_insured_list;
    }

    public void setOccupations(ArrayList<String> occupations) {
        this.occupations = occupations;
    }

    public void setPincodes(ArrayList<String> pincodes) {
        this.pincodes = pincodes;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public void setSum_insured_list(ArrayList<SumInsuredRange> sum_insured_list) {
        this.sum_insured_list = sum_insured_list;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor; a
        // mismatch shifts every later read.
        dest.writeString(version);
        dest.writeStringList(pincodes);
        dest.writeStringList(occupations);
        dest.writeTypedList(sum_insured_list);
        dest.writeTypedList(annual_income_list);
        dest.writeTypedList(questions);
        dest.writeTypedList(health_sum_insured_list);
        dest.writeTypedList(diseases);
        dest.writeTypedList(health_deductible_list);
    }
}
