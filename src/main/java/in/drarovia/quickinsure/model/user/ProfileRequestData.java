/*
 * Wraps a single Session as a Parcelable and hands all of its parcelling to Session itself.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileRequestData implements Parcelable {

    private Session session;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null session is written as a null marker and is read back as null.
        dest.writeParcelable(this.session, flags);
    }

    public ProfileRequestData() {
    }

    /**
     * Reads back the single Session written by writeToParcel, using Session's class loader so that
     * its class can be resolved.
     */
    public ProfileRequestData(Parcel in) {
        this.session = in.readParcelable(Session.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProfileRequestData> CREATOR = new Parcelable.Creator<ProfileRequestData>() {
        @Override
        public ProfileRequestData createFromParcel(Parcel source) {
            return new ProfileRequestData(source);
        }

        @Override
        public ProfileRequestData[] newArray(int size) {
            return new ProfileRequestData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
