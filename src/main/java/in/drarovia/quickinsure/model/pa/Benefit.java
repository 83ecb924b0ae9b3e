/*
 * Describes one insurance benefit as a set of strings and parcels all eight of them in declaration
 * order. The three static factories are the public way to build one. Each sets name and value,
 * marks version_type as short, and tags benefit_type as basic, additional or plain benefits,
 * leaving insurance, sum_insured and plan at their empty defaults.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

public class Benefit implements Parcelable {
    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel in) {
            return new Benefit(in);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };
    /**
     * These default to empty strings so a factory-built benefit has no null text fields; order has
     * no default and stays null until set.
     */
    private String insurance = "", sum_insured = "", plan = "", version_type = "", benefit_type = "";
    private String benefit_name = "", benefit_value = "";
    private String order;

    /**
     * Package-private, so outside the package instances come from the factories or from CREATOR.
     */
    Benefit() {
    }

    /**
     * Sets only name and value; the factories fill the type fields afterwards.
     */
    Benefit(String name, String value) {
        benefit_name = name;
        benefit_value = value;
    }

    /**
     * Fields read here can be null even though the defaults are empty strings, because a null
     * written by writeString reads back as null.
     */
    protected Benefit(Parcel in) {
        insurance = in.readString();
        sum_insured = in.readString();
        plan = in.readString();
        version_type = in.readString();
        benefit_type = in.readString();
        benefit_name = in.readString();
        benefit_value = in.readString();
        order = in.readString();
    }

    /**
     * For example, createAdditionalBenefit("Ambulance", "2000") yields benefit_name Ambulance,
     * benefit_value 2000, version_type short and benefit_type additional benefits.
     */
    public static Benefit createAdditionalBenefit(String benefitName, String benefitValue) {
        Benefit benefit = new Benefit(benefitName, benefitValue);
        benefit.version_type = "short";
        benefit.benefit_type = "additional benefits";
        return benefit;
    }

    public static Benefit createBasicBenefit(String benefitName, String benefitValue) {
        Benefit benefit = new Benefit(benefitName, benefitValue);
        benefit.version_type = "short";
        benefit.benefit_type = "basic benefits";
        return benefit;
    }

    /**
     * Uses the bare benefit_type benefits, distinct from the basic and additional labels of the
     * other two factories.
     */
    public static Benefit createNormalBenefit(String benefitName, String benefitValue) {
        Benefit benefit = new Benefit(benefitName, benefitValue);
        benefit.version_type = "short";
        benefit.benefit_type = "benefits";
        return benefit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBenefit_name() {
        return benefit_name;
    }

    public String getBenefit_type() {
        return benefit_type;
    }

    public String getBenefit_value() {
        return benefit_value;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getOrder() {
        return order;
    }

    public String getPlan() {
        return plan;
    }

    public String getSum_insured() {
        return sum_insured;
    }

    public String getVersion_type() {
        return version_type;
    }

    public void setBenefit_name(String benefit_name) {
        this.benefit_name = benefit_name;
    }

    public void setBenefit_type(String benefit_type) {
        this.benefit_type = benefit_type;
    }

    public void setBenefit_value(String benefit_value) {
        this.benefit_value = benefit_value;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setSum_insured(String sum_insured) {
        this.sum_insured = sum_insured;
    }

    public void setVersion_type(String version_type) {
        this.version_type = version_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(insurance);
        dest.writeString(sum_insured);
        dest.writeString(plan);
        dest.writeString(version_type);
        dest.writeString(benefit_type);
        dest.writeString(benefit_name);
        dest.writeString(benefit_value);
        dest.writeString(order);
    }
}
