/*
 * One selectable filter entry: a name plus a selected flag that starts false. The name and flag
 * are parcelled in that order, and the flag is a single byte read back as true for any nonzero
 * value.
 */
package in.drarovia.quickinsure.model.stardeals;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterItemData implements Parcelable {
    private String item_name;
    private boolean is_selected = false;

    public FilterItemData(String item_name) {
        this.item_name = item_name;
    }

    /**
     * Leaves item_name null; is_selected keeps its false default.
     */
    public FilterItemData() {
    }

    protected FilterItemData(Parcel in) {
        item_name = in.readString();
        is_selected = in.readByte() != 0;
    }

    public static final Creator<FilterItemData> CREATOR = new Creator<FilterItemData>() {
        @Override
        public FilterItemData createFromParcel(Parcel in) {
            return new FilterItemData(in);
        }

        @Override
        public FilterItemData[] newArray(int size) {
            return new FilterItemData[size];
        }
    };

    public String getItem_name() {
        return item_name;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write item_name before the flag, matching the read order in the Parcel constructor.
        dest.writeString(item_name);
        dest.writeByte((byte) (is_selected ? 1 : 0));
    }
}
