/*
 * Carries a health insurance and an int response type as one Parcelable, so the pair can travel in
 * an Intent or Bundle; the Parcel constructor reads the two fields back in the same order
 * writeToParcel writes them.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of a health proposal submit or update: the health insurance and the response type the
 * caller asks for.
 */
public class HealthProposalRequest implements Parcelable {
    public static final Creator<HealthProposalRequest> CREATOR = new Creator<HealthProposalRequest>() {
        @Override
        public HealthProposalRequest createFromParcel(Parcel in) {
            return new HealthProposalRequest(in);
        }

        @Override
        public HealthProposalRequest[] newArray(int size) {
            return new HealthProposalRequest[size];
        }
    };
    private HealthInsurance health_insurance;
    private int response_type;

    protected HealthProposalRequest(Parcel in) {
        // The class loader of HealthInsurance is passed so the Parcel can rebuild that type; a
        // null written by writeToParcel comes back as null.
        this.health_insurance = in.readParcelable(HealthInsurance.class.getClassLoader());
        this.response_type = in.readInt();
    }

    /**
     * Leaves response_type at 0 and health_insurance null until the setters run.
     */
    public HealthProposalRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HealthInsurance getHealth_insurance() {
        return health_insurance;
    }

    public void setHealth_insurance(HealthInsurance health_insurance) {
        this.health_insurance = health_insurance;
    }

    public int getResponseType() {
        return response_type;
    }

    public void setResponseType(int response_type) {
        this.response_type = response_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.health_insurance, flags);
        dest.writeInt(this.response_type);
    }
}
