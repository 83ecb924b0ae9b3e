/*
 * Mutable record for one inspection capture slot: title and description as text or resource ids,
 * an image resource id, local, S3 and raw paths, video, private, document and optional flags, and
 * an upload start time. There is no no-argument constructor. Instances come from a copy
 * constructor, a constructor that takes the text, paths and flags, or a Parcel. The copy
 * constructor and writeToParcel each cover all fourteen fields, so a new field must be added to
 * the copy, the write and the Parcel read together.
 */
package in.drarovia.quickinsure.model.inspection;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionItemEntity implements Parcelable {
    /**
     * The only field with a non-null default; the other strings start as null.
     */
    public String serverS3UrlPath = "";
    public String imageTitleText;
    public String imageDescText;
    public int imageResId;
    public int titleResId, descResId;
    public boolean isVideo;

    public boolean isPrivate;
    public String localImagePath;
    public String s3ImagePath;
    public String rawImagePath;
    public boolean isDocument;
    /**
     * Unlike most fields these two are private and reached only through their accessors.
     */
    private boolean optional;
    /**
     * Stays 0 until setUploadStartedAt is called.
     */
    private long uploadStartedAt;

    /**
     * Copies every field one by one. A null source returns early and leaves the defaults:
     * serverS3UrlPath is "", the other strings are null, and numbers and flags are 0 or false.
     * Since every field is a primitive or a String, the copy shares no mutable state with the
     * source.
     */
    public InspectionItemEntity(InspectionItemEntity entityData) {
        if(entityData==null)
            return;

        this.serverS3UrlPath = entityData.serverS3UrlPath;
        this.imageTitleText = entityData.imageTitleText;
        this.imageDescText = entityData.imageDescText;
        this.imageResId = entityData.imageResId;
        this.titleResId = entityData.titleResId;
        this.descResId = entityData.descResId;
        this.isVideo = entityData.isVideo;
        this.isPrivate = entityData.isPrivate;
        this.localImagePath = entityData.localImagePath;
        this.s3ImagePath = entityData.s3ImagePath;
        this.rawImagePath = entityData.rawImagePath;
        this.isDocument = entityData.isDocument;
        this.optional = entityData.optional;
        this.uploadStartedAt = entityData.uploadStartedAt;
    }

    public int getDescResId() {
        return descResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getRawImagePath() {
        return rawImagePath;
    }

    public String getS3ImagePath() {
        return s3ImagePath;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public long getUploadStartedAt() {
        return uploadStartedAt;
    }

    public boolean isDocument() {
        return isDocument;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setDescResId(int desc_res_id) {
        this.descResId = desc_res_id;
    }

    public void setImageResId(int image_res_id) {
        this.imageResId = image_res_id;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setRawImagePath(String rawImagePath) {
        this.rawImagePath = rawImagePath;
    }

    public void setS3ImagePath(String s3ImagePath) {
        this.s3ImagePath = s3ImagePath;
    }

    public void setTitleResId(int title_res_id) {
        this.titleResId = title_res_id;
    }

    public void setUploadStartedAt(long uploadStartedAt) {
        this.uploadStartedAt = uploadStartedAt;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Prints only the resource ids, the video and private flags and the three paths;
     * serverS3UrlPath, the title and description text, isDocument, optional and uploadStartedAt
     * are left out.
     */
    @Override
    public String toString() {
        return "InspectionItemEntity{" +
                "imageResId=" + imageResId +
                ", titleResId=" + titleResId +
                ", descResId=" + descResId +
                ", isVideo=" + isVideo +
                ", isPrivate=" + isPrivate +
                ", localImagePath='" + localImagePath + '\'' +
                ", s3ImagePath='" + s3ImagePath + '\'' +
                ", rawImagePath='" + rawImagePath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is three strings, three ints, two flag bytes, three path strings, two flag bytes,
     * then a long. The Parcel constructor reads the same sequence, so reordering either side moves
     * values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverS3UrlPath);
        dest.writeString(this.imageTitleText);
        dest.writeString(this.imageDescText);
        dest.writeInt(this.imageResId);
        dest.writeInt(this.titleResId);
        dest.writeInt(this.descResId);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        dest.writeString(this.localImagePath);
        dest.writeString(this.s3ImagePath);
        dest.writeString(this.rawImagePath);
        dest.writeByte(this.isDocument ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optional ? (byte) 1 : (byte) 0);
        dest.writeLong(this.uploadStartedAt);
    }

    /**
     * Sets nine fields. The three resource ids and uploadStartedAt stay 0 and isPrivate stays
     * false.
     */
    public InspectionItemEntity(String serverS3UrlPath, String imageTitleText, String imageDescText, boolean isVideo, String localImagePath, String s3ImagePath, String rawImagePath, boolean isDocument, boolean optional) {
        this.serverS3UrlPath = serverS3UrlPath;
        this.imageTitleText = imageTitleText;
        this.imageDescText = imageDescText;
        this.isVideo = isVideo;
        this.localImagePath = localImagePath;
        this.s3ImagePath = s3ImagePath;
        this.rawImagePath = rawImagePath;
        this.isDocument = isDocument;
        this.optional = optional;
    }

    /**
     * Mirrors writeToParcel field by field, so any field added there needs a read at the same
     * position here.
     */
    protected InspectionItemEntity(Parcel in) {
        this.serverS3UrlPath = in.readString();
        this.imageTitleText = in.readString();
        this.imageDescText = in.readString();
        this.imageResId = in.readInt();
        this.titleResId = in.readInt();
        this.descResId = in.readInt();
        this.isVideo = in.readByte() != 0;
        this.isPrivate = in.readByte() != 0;
        this.localImagePath = in.readString();
        this.s3ImagePath = in.readString();
        this.rawImagePath = in.readString();
        this.isDocument = in.readByte() != 0;
        this.optional = in.readByte() != 0;
        this.uploadStartedAt = in.readLong();
    }

    public static final Parcelable.Creator<InspectionItemEntity> CREATOR = new Parcelable.Creator<InspectionItemEntity>() {
        @Override
        public InspectionItemEntity createFromParcel(Parcel source) {
            return new InspectionItemEntity(source);
        }

        @Override
        public InspectionItemEntity[] newArray(int size) {
            return new InspectionItemEntity[size];
        }
    };
}
