/*
 * Holds a reward points reply: the points as a string, a list of RewardHistory entries, two URL
 * strings and a next-page number for paging. It is a Parcelable whose write and read sides use the
 * same order, with next_page last even though it is declared first.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RewardPointResponse implements Parcelable {

    /**
     * The Parcel constructor runs this initialiser first and then overwrites it with the stored
     * value.
     */
    private int next_page = 1;
    private String reward_points;
    private ArrayList<RewardHistory> history;
    private String terms_and_conditions_url;
    private String brochure_url;

    public String getBrochure_url() {
        return brochure_url;
    }

    public ArrayList<RewardHistory> getHistory() {
        return history;
    }

    /**
     * The accessor name differs from the field name, so anything that maps by field name, as Gson
     * does by default, sees next_page.
     */
    public int getNextPage() {
        return next_page;
    }

    public String getReward_points() {
        return reward_points;
    }

    public String getTerms_and_conditions_url() {
        return terms_and_conditions_url;
    }

    public void setBrochure_url(String brochure_url) {
        this.brochure_url = brochure_url;
    }

    public void setHistory(ArrayList<RewardHistory> history) {
        this.history = history;
    }

    public void setNextPage(int next_page) {
        this.next_page = next_page;
    }

    public void setReward_points(String reward_points) {
        this.reward_points = reward_points;
    }

    public void setTerms_and_conditions_url(String terms_and_conditions_url) {
        this.terms_and_conditions_url = terms_and_conditions_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reward_points);
        // A null history is written as a marker and comes back as null rather than as an empty
        // list; each entry is rebuilt through RewardHistory.CREATOR.
        dest.writeTypedList(this.history);
        dest.writeString(this.terms_and_conditions_url);
        dest.writeString(this.brochure_url);
        dest.writeInt(this.next_page);
    }

    protected RewardPointResponse(Parcel in) {
        this.reward_points = in.readString();
        this.history = in.createTypedArrayList(RewardHistory.CREATOR);
        this.terms_and_conditions_url = in.readString();
        this.brochure_url = in.readString();
        this.next_page = in.readInt();
    }

    public static final Parcelable.Creator<RewardPointResponse> CREATOR = new Parcelable.Creator<RewardPointResponse>() {
        @Override
        public RewardPointResponse createFromParcel(Parcel source) {
            return new RewardPointResponse(source);
        }

        @Override
        public RewardPointResponse[] newArray(int size) {
            return new RewardPointResponse[size];
        }
    };
}
