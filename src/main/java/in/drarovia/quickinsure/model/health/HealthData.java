/*
 * Wraps a single HealthQuotationPlanResponse under the name data and passes it through an Android
 * Parcel as one nested Parcelable.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthData implements Parcelable {

    private HealthQuotationPlanResponse data;

    public HealthQuotationPlanResponse getData() {
        return data;
    }

    public void setData(HealthQuotationPlanResponse data) {
        this.data = data;
    }

    // For Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    /**
     * Only this Parcel constructor is declared, so Java adds no no-argument one; instances come
     * from CREATOR, subclasses or code in this package, and data written as null is read back as
     * null.
     */
    protected HealthData(Parcel in) {
        data = in.readParcelable(HealthQuotationPlanResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<HealthData> CREATOR = new Parcelable.Creator<HealthData>() {
        @Override
        public HealthData createFromParcel(Parcel source) {
            return new HealthData(source);
        }

        @Override
        public HealthData[] newArray(int size) {
            return new HealthData[size];
        }
    };

}
