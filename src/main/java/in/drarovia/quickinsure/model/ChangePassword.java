/*
 * Carries a current password, a new password, a one-time code and a mobile number as one value
 * that can be flattened into an Android Parcel and rebuilt through CREATOR. The password setters
 * return the instance so calls chain, as in new
 * ChangePassword().setCurrentPassword(a).setNewPassword(b). The OTP is set only through the
 * four-argument constructor. writeToParcel and the Parcel constructor must keep one field order,
 * because a Parcel stores values by position.
 */
package in.drarovia.quickinsure.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangePassword implements Parcelable {
    private String current_password;
    private String new_password;
    private String otp;
    private String mobile;


    public ChangePassword() {

    }

    public String getMobile() {
        return mobile;
    }

    public ChangePassword setCurrentPassword(String password){
        this.current_password=password;
        return this;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ChangePassword setNewPassword(String password){
        this.new_password=password;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With a null destination nothing is written and no error is raised.
        if (dest == null) {
            return;
        }
        // The order is otp, current, new, mobile, which is not the constructor's argument order.
        // The Parcel constructor reads in exactly this order.
        dest.writeString(otp);
        dest.writeString(current_password);
        dest.writeString(new_password);
        dest.writeString(mobile);
    }

    public ChangePassword(String current_password, String new_password, String mobile, String otp) {
        this.current_password = current_password;
        this.new_password = new_password;
        this.otp = otp;
        this.mobile = mobile;
    }

    protected ChangePassword(Parcel in) {
        // A null parcel leaves every field null instead of throwing.
        if (in == null) {
            return;
        }
        this.otp = in.readString();
        this.current_password = in.readString();
        this.new_password = in.readString();
        this.mobile = in.readString();
    }

    public static final Parcelable.Creator<ChangePassword> CREATOR = new Parcelable.Creator<ChangePassword>() {
        @Override
        public ChangePassword createFromParcel(Parcel source) {
            return new ChangePassword(source);
        }

        @Override
        public ChangePassword[] newArray(int size) {
            return new ChangePassword[size];
        }
    };
}
