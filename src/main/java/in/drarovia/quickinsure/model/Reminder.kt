/*
 * Holds a reminder's date, time (default 9:00), message, contact name and number, job id and a
 * millisecond count, and @Parcelize generates its parcel code.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reminder  (var date: String = "",
                 var time: String = "9:00",
                 var messageDescription: String = "",
                 var timeInMillisInFuture: Long = 0,
                 var jobId: String = "",
                 var name: String = "",
                 var contact_no: String = ""): Parcelable {
    override fun describeContents(): Int = 0
}
