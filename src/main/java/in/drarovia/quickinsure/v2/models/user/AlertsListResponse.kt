/*
 * Carries the notification list of an alerts response and flattens it into a Parcel as a count
 * followed by each NotificationData in list order.
 */
package `in`.drarovia.quickinsure.v2.models.user

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.notifications.NotificationData

data class AlertsListResponse(var data : ArrayList<NotificationData>) : Parcelable {

    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(out : Parcel, flags : Int) {
        with(out) {
            // The size is written first so the reader knows how many entries follow, and an empty
            // list writes 0 and reads back empty.
            writeInt(data.size)
            data.forEach { writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<AlertsListResponse> {
        override fun createFromParcel(parcel : Parcel) : AlertsListResponse {
            val count = parcel.readInt()
            val list = ArrayList<NotificationData>(count)
            repeat(count) { list.add(parcel.readParcelable(AlertsListResponse::class.java.classLoader)!!) }
            return AlertsListResponse(list)
        }

        override fun newArray(size : Int) : Array<AlertsListResponse?> = arrayOfNulls(size)
    }
}
