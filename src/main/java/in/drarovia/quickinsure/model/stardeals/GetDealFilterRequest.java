/*
 * Holds a single Deal that is set through setDeal and read through getDeal. Its parcel methods
 * write no data and read none, so the two stay in step on an empty payload.
 */
package in.drarovia.quickinsure.model.stardeals;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDealFilterRequest implements Parcelable {

    private Deal deal;

    public GetDealFilterRequest() {
    }

    /**
     * Reads nothing; any field later added to writeToParcel must also be read here, in the same
     * order.
     */
    protected GetDealFilterRequest(Parcel in) {
    }

    public static final Creator<GetDealFilterRequest> CREATOR = new Creator<GetDealFilterRequest>() {
        @Override
        public GetDealFilterRequest createFromParcel(Parcel in) {
            return new GetDealFilterRequest(in);
        }

        @Override
        public GetDealFilterRequest[] newArray(int size) {
            return new GetDealFilterRequest[size];
        }
    };

    public Deal getDeal() {
        return deal;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
