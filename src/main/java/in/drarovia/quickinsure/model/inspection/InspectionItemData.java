/*
 * Mutable record for one inspection item: an image URL, what the image is for, a raw URL, and
 * selected, video, document and optional flags. Strings start empty and flags start false. Parcel
 * transfer writes the three strings and then the four flags as single bytes, and the Parcel
 * constructor reads them back in the same sequence.
 */
package in.drarovia.quickinsure.model.inspection;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionItemData implements Parcelable {

    /**
     * Empty-string defaults mean getters return "" rather than null until a setter or the Parcel
     * constructor stores null.
     */
    private String image_url="", image_for="", raw_url="";
    private boolean selected = false;
    private boolean isVideo = false;

    private boolean isDocument = false;

    private boolean optional = false;

    public InspectionItemData() {
    }

    public String getImage_for() {
        return image_for;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getRaw_url() {
        return raw_url;
    }

    public boolean isDocument() {
        return isDocument;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    public void setImage_for(String image_for) {
        this.image_for = image_for;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public void setRaw_url(String raw_url) {
        this.raw_url = raw_url;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Leaves out isDocument and optional, so two items that differ only in those flags print the
     * same.
     */
    @Override
    public String toString() {
        return "InspectionItemData{ " +
                " image_url='" + image_url + '\'' +
                ", image_for='" + image_for + '\'' +
                ", raw_url='" + raw_url + '\'' +
                ", selected=" + selected +
                ", isVideo=" + isVideo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false, after the three strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_url);
        dest.writeString(this.image_for);
        dest.writeString(this.raw_url);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDocument ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optional ? (byte) 1 : (byte) 0);
    }

    /**
     * Any nonzero byte reads as true. The four flags share a type, so swapping two writes without
     * swapping the matching reads would quietly exchange their values instead of failing.
     */
    protected InspectionItemData(Parcel in) {
        this.image_url = in.readString();
        this.image_for = in.readString();
        this.raw_url = in.readString();
        this.selected = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.isDocument = in.readByte() != 0;
        this.optional = in.readByte() != 0;
    }

    public static final Parcelable.Creator<InspectionItemData> CREATOR = new Parcelable.Creator<InspectionItemData>() {
        @Override
        public InspectionItemData createFromParcel(Parcel source) {
            return new InspectionItemData(source);
        }

        @Override
        public InspectionItemData[] newArray(int size) {
            return new InspectionItemData[size];
        }
    };
}
