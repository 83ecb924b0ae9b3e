/*
 * Holds one inspection asset as a name and a raw URL, plus a signed URL kept apart from the
 * asset's identity. Equality, hashing and toString use only name and raw_url. Parcel transfer
 * carries all three strings in a fixed order that the write method and the Parcel constructor must
 * share.
 */
package in.drarovia.quickinsure.model.inspection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class InspectionAssetsData implements Parcelable {
    private String name = "", raw_url = "";
    /**
     * Declared transient and left out of equals, hashCode and toString, yet writeToParcel still
     * writes it, so it does survive a Parcel round trip.
     */
    private transient String signed_url = "";

    public InspectionAssetsData(String name, String raw_url) {
        this.name = name;
        this.raw_url = raw_url;
    }

    public InspectionAssetsData() {
    }

    /**
     * Two assets are equal when both name and raw_url match under Objects.equals, so two null
     * names count as equal; a different signed URL never makes them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InspectionAssetsData assetsData = (InspectionAssetsData) o;
        if (!Objects.equals(name, assetsData.name)) {
            return false;
        }
        return Objects.equals(raw_url, assetsData.raw_url);
    }

    public String getName() {
        return name;
    }

    public String getRaw_url() {
        return raw_url;
    }

    public String getSignedUrl() {
        return signed_url;
    }

    /**
     * Combines the same two fields as equals with the usual 31 multiplier, treating a null field
     * as 0, so equal assets always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (raw_url != null ? raw_url.hashCode() : 0);
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRaw_url(String raw_url) {
        this.raw_url = raw_url;
    }

    public void setSignedUrl(String signed_url) {
        this.signed_url = signed_url;
    }

    @Override
    public String toString() {
        return "InspectionAssetsData{ " +
                " name='" + name + '\'' +
                ", raw_url='" + raw_url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, raw_url, signed_url in that order; the Parcel constructor must read them in the
     * same order or the strings land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.raw_url);
        dest.writeString(this.signed_url);
    }

    /**
     * A null string that was written reads back as null, so the empty-string field defaults do not
     * come back after a round trip.
     */
    protected InspectionAssetsData(Parcel in) {
        this.name = in.readString();
        this.raw_url = in.readString();
        this.signed_url = in.readString();
    }

    public static final Parcelable.Creator<InspectionAssetsData> CREATOR = new Parcelable.Creator<InspectionAssetsData>() {
        @Override
        public InspectionAssetsData createFromParcel(Parcel source) {
            return new InspectionAssetsData(source);
        }

        @Override
        public InspectionAssetsData[] newArray(int size) {
            return new InspectionAssetsData[size];
        }
    };
}
