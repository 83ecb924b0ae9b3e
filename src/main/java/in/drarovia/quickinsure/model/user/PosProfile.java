/*
 * Holds the URL strings tied to a user's POS profile as a Parcelable: profile image, agreement,
 * signature, the raw profile and signature URLs, and an amendment URL. The Parcel constructor is
 * the only constructor declared, and CREATOR calls it. writeToParcel and that constructor must
 * keep the same six-field order, since each value is matched to its field by position, not by
 * name.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PosProfile implements Parcelable {

    private String profile_image_url;
    private String pos_agreement_url;
    private String pos_sign_url;
    private String profile_raw_url;
    private String sign_raw_url;
    /**
     * Only this field is camel-cased and carries SerializedName. Renaming the field does not change the
     * annotation value.
     */
    @SerializedName("pos_amendment_url")
    private String posAmendmentUrl;

    /**
     * Reads the six strings in exactly the order writeToParcel wrote them. All six are strings, so
     * swapping two lines would fail silently and put one URL into another field.
     */
    protected PosProfile(Parcel in) {
        this.profile_image_url = in.readString();
        this.pos_agreement_url = in.readString();
        this.pos_sign_url = in.readString();
        this.profile_raw_url = in.readString();
        this.sign_raw_url = in.readString();
        this.posAmendmentUrl = in.readString();
    }

    public String getPosAmendmentUrl() {
        return posAmendmentUrl;
    }

    public String getPos_agreement_url() {
        return pos_agreement_url;
    }

    public String getPos_sign_url() {
        return pos_sign_url;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getProfile_raw_url() {
        return profile_raw_url;
    }

    public String getSign_raw_url() {
        return sign_raw_url;
    }

    public void setPosAmendmentUrl(String posAmendmentUrl) {
        this.posAmendmentUrl = posAmendmentUrl;
    }

    public void setPos_agreement_url(String pos_agreement_url) {
        this.pos_agreement_url = pos_agreement_url;
    }

    public void setPos_sign_url(String pos_sign_url) {
        this.pos_sign_url = pos_sign_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setProfile_raw_url(String profile_raw_url) {
        this.profile_raw_url = profile_raw_url;
    }

    public void setSign_raw_url(String sign_raw_url) {
        this.sign_raw_url = sign_raw_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profile_image_url);
        dest.writeString(this.pos_agreement_url);
        dest.writeString(this.pos_sign_url);
        dest.writeString(this.profile_raw_url);
        dest.writeString(this.sign_raw_url);
        // Written last to match the read order in the Parcel constructor. A new field must be
        // added at the same position on both the write and the read side.
        dest.writeString(this.posAmendmentUrl);
    }

    /**
     * The short name Creator resolves to Parcelable.Creator because this class implements
     * Parcelable.
     */
    public static final Creator<PosProfile> CREATOR = new Creator<PosProfile>() {
        @Override
        public PosProfile createFromParcel(Parcel in) {
            return new PosProfile(in);
        }

        @Override
        public PosProfile[] newArray(int size) {
            return new PosProfile[size];
        }
    };
}
