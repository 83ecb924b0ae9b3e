/*
 * Wraps a list of ClaimSupport entries so the whole list can travel as one Parcelable. The only
 * declared constructor takes a Parcel, and CREATOR calls it.
 */
package in.drarovia.quickinsure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClaimSupportResponse implements Parcelable {
    private ArrayList<ClaimSupport> claim_support;

    protected ClaimSupportResponse(Parcel in) {
        // Each element is rebuilt through ClaimSupport.CREATOR. A list that was written as null
        // comes back null, not empty.
        claim_support = in.createTypedArrayList(ClaimSupport.CREATOR);

    }

    public ArrayList<ClaimSupport> getClaim_support() {
        return claim_support;
    }

    public void setClaim_support(ArrayList<ClaimSupport> claim_support) {
        this.claim_support = claim_support;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a length, then each element through ClaimSupport.writeToParcel. It must stay
        // paired with createTypedArrayList on the read side.
        dest.writeTypedList(claim_support);
    }

    public static final Creator<ClaimSupportResponse> CREATOR = new Creator<ClaimSupportResponse>() {
        @Override
        public ClaimSupportResponse createFromParcel(Parcel source) {
            return new ClaimSupportResponse(source);
        }

        @Override
        public ClaimSupportResponse[] newArray(int size) {
            return new ClaimSupportResponse[size];
        }
    };
}
