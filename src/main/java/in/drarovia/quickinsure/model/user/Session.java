/*
 * Holds login credentials together with device details (notification token, device id,
 * manufacturer, OS version and model) as a mutable bean that is also a Parcelable. All seven
 * fields are strings. writeToParcel and the Parcel constructor handle them in the same fixed
 * order, and that order is the only thing linking each value to its field.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Session implements Parcelable {

    private String login;
    private String password;
    private String notification_token;
    private String device_id;
    private String manufacturer;
    private String os_version;
    private String device_model;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Session() {
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getLogin() {
        return login;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getNotification_token() {
        return notification_token;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPassword() {
        return password;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setNotification_token(String notification_token) {
        this.notification_token = notification_token;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Since every value is a
        // String, a mismatch would not fail but would shift values into the wrong fields; for
        // example, the login would be read as the password.
        dest.writeString(this.login);
        dest.writeString(this.password);
        dest.writeString(this.notification_token);
        dest.writeString(this.device_id);
        dest.writeString(this.manufacturer);
        dest.writeString(this.os_version);
        dest.writeString(this.device_model);
    }

    /**
     * Reads the seven strings back in writeToParcel order; any field written as null is read back
     * as null.
     */
    protected Session(Parcel in) {
        this.login = in.readString();
        this.password = in.readString();
        this.notification_token = in.readString();
        this.device_id = in.readString();
        this.manufacturer = in.readString();
        this.os_version = in.readString();
        this.device_model = in.readString();
    }

    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
