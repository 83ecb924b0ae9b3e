/*
 * Holds the display state of one endorsement field: its title, whether it is shown, whether it is
 * checked, and a set of flags for which supporting documents the field needs. Instances come from
 * one of two public constructors or are rebuilt from a Parcel through CREATOR, so writeToParcel
 * and the Parcel constructor must keep the same field order. The two update methods copy the
 * checked and visible flags into each other, so a caller can set checkboxes from visibility and
 * later apply the user's choices back to visibility.
 */
package in.drarovia.quickinsure.model.endorsement;

import android.os.Parcel;
import android.os.Parcelable;

public class EndorsementUIRender implements Parcelable {

    private String fieldTitle;
    private boolean isVisible;
    private boolean isRcCopyRequired;
    private boolean isDocumentIdRequired;
    private boolean isPolicyCopyRequired;
    private boolean isRcCopyBackRequired;
    private boolean isPreviousPolicyCopyRequired;
    private boolean isPreviousRCRequired;
    /**
     * Not part of the parcel, so a copy rebuilt from a Parcel starts unchecked until setChecked or
     * updateCheckedFromVisibility runs.
     */
    private boolean isChecked;

    /**
     * Reads the fields in the exact order writeToParcel writes them: the title string, then seven
     * bytes where any non-zero value means true. A null parcel returns early and leaves every
     * field at its default, a null title with all flags false.
     */
    protected EndorsementUIRender(Parcel in) {
        if (in == null) return;

        fieldTitle = in.readString();
        isVisible = in.readByte() != 0;
        isRcCopyRequired = in.readByte() != 0;
        isDocumentIdRequired = in.readByte() != 0;
        isPolicyCopyRequired = in.readByte() != 0;
        isRcCopyBackRequired = in.readByte() != 0;
        isPreviousPolicyCopyRequired = in.readByte() != 0;
        isPreviousRCRequired = in.readByte() != 0;
    }

    /**
     * The Android framework calls this to rebuild single instances and typed arrays from a Parcel;
     * Parcelable requires this static final CREATOR field.
     */
    public static final Creator<EndorsementUIRender> CREATOR = new Creator<EndorsementUIRender>() {
        @Override
        public EndorsementUIRender createFromParcel(Parcel in) {
            return new EndorsementUIRender(in);
        }

        @Override
        public EndorsementUIRender[] newArray(int size) {
            return new EndorsementUIRender[size];
        }
    };

    public String getFieldTitle() {
        return fieldTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Even though this is deprecated, the flag is still written to and read from the parcel, so
     * removing it means changing both sides.
     */
    @Deprecated
    public boolean isDocumentIdRequired() {
        return isDocumentIdRequired;
    }

    public boolean isPolicyCopyRequired() {
        return isPolicyCopyRequired;
    }

    public boolean isPreviousPolicyCopyRequired() {
        return isPreviousPolicyCopyRequired;
    }

    public boolean isPreviousRCRequired() {
        return isPreviousRCRequired;
    }

    public boolean isRcCopyBackRequired() {
        return isRcCopyBackRequired;
    }

    public boolean isRcCopyRequired() {
        return isRcCopyRequired;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDocumentIdRequired(boolean endorsementDocumentIdRequired) {
        isDocumentIdRequired = endorsementDocumentIdRequired;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public void setPolicyCopyRequired(boolean policyCopyRequired) {
        isPolicyCopyRequired = policyCopyRequired;
    }

    public void setPreviousRCRequired(boolean previousRCRequired) {
        isPreviousRCRequired = previousRCRequired;
    }

    public void setRcCopyBackRequired(boolean rcCopyBackRequired) {
        isRcCopyBackRequired = rcCopyBackRequired;
    }

    public void setRcCopyRequired(boolean rcCopyRequired) {
        isRcCopyRequired = rcCopyRequired;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "EndorsementUIRender{" +
                "fieldTitle='" + fieldTitle + '\'' +
                ", isVisible=" + isVisible +
                ", isRcCopyRequired=" + isRcCopyRequired +
                ", isDocumentIdRequired=" + isDocumentIdRequired +
                ", isPolicyCopyRequired=" + isPolicyCopyRequired +
                ", isRcCopyBackRequired=" + isRcCopyBackRequired +
                ", isPreviousPolicyCopyRequired=" + isPreviousPolicyCopyRequired +
                ", isPreviousRCRequired=" + isPreviousRCRequired +
                ", isChecked=" + isChecked +
                '}';
    }

    /**
     * Copies visibility into the checked flag, so a visible field becomes pre-checked and the old
     * checked value is lost.
     */
    public void updateCheckedFromVisibility() {
        isChecked = isVisible;
    }

    /**
     * Does the reverse of updateCheckedFromVisibility, so an unchecked field becomes hidden.
     * Calling the two methods one after the other leaves both flags equal to the value that was
     * copied first.
     */
    public void updateVisibilityFromChecked() {
        isVisible = isChecked;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the title and then seven flags as 1 or 0 bytes, and the Parcel constructor reads
     * these eight values back in the same order. Adding a field means changing both methods.
     * isChecked is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldTitle);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (isRcCopyRequired ? 1 : 0));
        dest.writeByte((byte) (isDocumentIdRequired ? 1 : 0));
        dest.writeByte((byte) (isPolicyCopyRequired ? 1 : 0));
        dest.writeByte((byte) (isRcCopyBackRequired ? 1 : 0));
        dest.writeByte((byte) (isPreviousPolicyCopyRequired ? 1 : 0));
        dest.writeByte((byte) (isPreviousRCRequired ? 1 : 0));
    }

    /**
     * Leaves isPreviousPolicyCopyRequired, isPreviousRCRequired and isChecked false. The
     * seven-argument constructor below differs only in also setting isPreviousPolicyCopyRequired.
     */
    public EndorsementUIRender(String fieldTitle,
                               boolean isVisible,
                               boolean isRcCopyRequired,
                               boolean isDocumentIdRequired,
                               boolean isPolicyCopyRequired,
                               boolean isRcCopyBackRequired) {
        this.fieldTitle = fieldTitle;
        this.isVisible = isVisible;
        this.isRcCopyRequired = isRcCopyRequired;
        this.isDocumentIdRequired = isDocumentIdRequired;
        this.isPolicyCopyRequired = isPolicyCopyRequired;
        this.isRcCopyBackRequired = isRcCopyBackRequired;
    }

    /**
     * isPreviousPolicyCopyRequired has no setter, so apart from a Parcel this constructor is the
     * only way to set it. isPreviousRCRequired can only be set through setPreviousRCRequired.
     */
    public EndorsementUIRender(String fieldTitle,
                               boolean isVisible,
                               boolean isRcCopyRequired,
                               boolean isDocumentIdRequired,
                               boolean isPolicyCopyRequired,
                               boolean isRcCopyBackRequired,
                               boolean isPreviousPolicyCopyRequired) {
        this.fieldTitle = fieldTitle;
        this.isVisible = isVisible;
        this.isRcCopyRequired = isRcCopyRequired;
        this.isDocumentIdRequired = isDocumentIdRequired;
        this.isPolicyCopyRequired = isPolicyCopyRequired;
        this.isRcCopyBackRequired = isRcCopyBackRequired;
        this.isPreviousPolicyCopyRequired = isPreviousPolicyCopyRequired;
    }
}
