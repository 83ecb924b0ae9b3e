/*
 * Wraps a page of notifications with a total count and an unread count. It parcels them as a typed
 * list of NotificationData followed by the two ints, in the order the Parcel constructor reads
 * them back.
 */
package in.drarovia.quickinsure.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationListResponse implements Parcelable {
    public static final Creator<NotificationListResponse> CREATOR = new Creator<NotificationListResponse>() {
        @Override
        public NotificationListResponse createFromParcel(Parcel in) {
            return new NotificationListResponse(in);
        }

        @Override
        public NotificationListResponse[] newArray(int size) {
            return new NotificationListResponse[size];
        }
    };
    private ArrayList<NotificationData> notifications;
    private int total_count;
    /**
     * Gson fills this from the JSON key unread_notification_count rather than from the field name.
     */
    @SerializedName("unread_notification_count")
    private int unread_count;

    /**
     * Each element is rebuilt through NotificationData.CREATOR; a null list written by
     * writeTypedList comes back as null, not as an empty list.
     */
    protected NotificationListResponse(Parcel in) {
        notifications = in.createTypedArrayList(NotificationData.CREATOR);
        total_count = in.readInt();
        unread_count = in.readInt();
    }

    public ArrayList<NotificationData> getNotifications() {
        return notifications;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setNotifications(ArrayList<NotificationData> notifications) {
        this.notifications = notifications;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(notifications);
        dest.writeInt(total_count);
        dest.writeInt(unread_count);
    }
}
