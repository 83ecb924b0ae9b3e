/*
 * Wraps a login reply: a message string and a Data payload, parcelled in that order by
 * writeToParcel and read back in the same order by the Parcel constructor.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResponse implements Parcelable {

    private String message;
    private Data data;

    /**
     * Builds a reply locally by wrapping the given User in a new Data; message stays null.
     */
    public LoginResponse(User user) {
        data = new Data(user);
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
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
        dest.writeString(this.message);
        dest.writeParcelable(this.data, flags);
    }

    protected LoginResponse(Parcel in) {
        this.message = in.readString();
        // Data's own class loader is passed so that its Parcelable class can be found when
        // unparcelling.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoginResponse> CREATOR = new Parcelable.Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel source) {
            return new LoginResponse(source);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
}
