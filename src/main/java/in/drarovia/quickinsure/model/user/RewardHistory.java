/*
 * Holds one reward history entry, a created_at string and a message, as a Parcelable. Both are
 * kept as plain strings, and no date parsing is done here.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardHistory implements Parcelable {

    private String created_at;
    private String message;

    public String getCreated_at() {
        return created_at;
    }

    public String getMessage() {
        return message;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // created_at goes first and message second, and the Parcel constructor reads them in the
        // same order. Because both are strings, a mismatch would swap them without any error.
        dest.writeString(this.created_at);
        dest.writeString(this.message);
    }

    protected RewardHistory(Parcel in) {
        this.created_at = in.readString();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<RewardHistory> CREATOR = new Parcelable.Creator<RewardHistory>() {
        @Override
        public RewardHistory createFromParcel(Parcel source) {
            return new RewardHistory(source);
        }

        @Override
        public RewardHistory[] newArray(int size) {
            return new RewardHistory[size];
        }
    };
}
