/*
 * Wraps one HealthViewQuotes so that, with Gson's default field naming, the quote's fields sit
 * under a single "health_quotation" JSON key. The wrapper can also travel in a Parcel, which holds
 * just that one nested object.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthViewQuotesRequest implements Parcelable {
    public static final Creator<HealthViewQuotesRequest> CREATOR = new Creator<HealthViewQuotesRequest>() {
        @Override
        public HealthViewQuotesRequest createFromParcel(Parcel in) {
            return new HealthViewQuotesRequest(in);
        }

        @Override
        public HealthViewQuotesRequest[] newArray(int size) {
            return new HealthViewQuotesRequest[size];
        }
    };
    private HealthViewQuotes health_quotation;

    public HealthViewQuotesRequest() {
    }

    /**
     * Null is written and read back as null, so an empty wrapper survives a round trip.
     */
    protected HealthViewQuotesRequest(Parcel in) {
        health_quotation = in.readParcelable(HealthViewQuotes.class.getClassLoader());
    }

    public HealthViewQuotes getHealth_quotation() {
        return health_quotation;
    }

    public void setHealth_quotation(HealthViewQuotes health_quotation) {
        this.health_quotation = health_quotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(health_quotation, flags);
    }
}
