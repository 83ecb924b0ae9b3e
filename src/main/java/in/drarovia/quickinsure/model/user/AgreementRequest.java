/*
 * Carries an agreement submission: two image URL strings, one for a signature image and one for a
 * photo, plus a list of assets, packaged as a Parcelable. writeToParcel and the Parcel constructor
 * handle the two strings first and the list last, and both sides must keep that order.
 */
package in.drarovia.quickinsure.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.add.AssetAttributes;

import java.util.ArrayList;

public class AgreementRequest implements Parcelable {

    private String pos_sign_img_url;
    private String pos_img_url;
    private ArrayList<AssetAttributes> assets;

    public AgreementRequest() {
    }

    public ArrayList<AssetAttributes> getAssets() {
        return assets;
    }

    public String getPos_img_url() {
        return pos_img_url;
    }

    public String getPos_sign_img_url() {
        return pos_sign_img_url;
    }

    public void setAssets(ArrayList<AssetAttributes> assets) {
        this.assets = assets;
    }

    public void setPos_img_url(String pos_img_url) {
        this.pos_img_url = pos_img_url;
    }

    public void setPos_sign_img_url(String pos_sign_img_url) {
        this.pos_sign_img_url = pos_sign_img_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pos_sign_img_url);
        dest.writeString(this.pos_img_url);
        // A null list is written as a marker and comes back as null from createTypedArrayList. An
        // object built by the two-string constructor, whose assets stay null, therefore
        // round-trips to null rather than to an empty list.
        dest.writeTypedList(this.assets);
    }

    public AgreementRequest(String pos_sign_img_url, String pos_img_url) {
        this.pos_sign_img_url = pos_sign_img_url;
        this.pos_img_url = pos_img_url;
    }

    protected AgreementRequest(Parcel in) {
        this.pos_sign_img_url = in.readString();
        this.pos_img_url = in.readString();
        // Each element is rebuilt through AssetAttributes.CREATOR, because a typed list stores no
        // class name per element.
        this.assets = in.createTypedArrayList(AssetAttributes.CREATOR);
    }

    public static final Parcelable.Creator<AgreementRequest> CREATOR = new Parcelable.Creator<AgreementRequest>() {
        @Override
        public AgreementRequest createFromParcel(Parcel source) {
            return new AgreementRequest(source);
        }

        @Override
        public AgreementRequest[] newArray(int size) {
            return new AgreementRequest[size];
        }
    };
}
