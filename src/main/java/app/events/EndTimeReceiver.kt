/*
 * Receives a broadcast carrying either an error message or an end timestamp in
 * yyyy-MM-dd'T'HH:mm:ss.SSS form. It reports to the listener either a failure or the milliseconds
 * left until that time.
 */
package app.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util3.parseDate
import java.util.GregorianCalendar

class EndTimeReceiver(private val onUpdateListener: OnEndTimeUpdatedListener) : BroadcastReceiver() {

	override fun onReceive(context: Context?, intent: Intent?) {
		if (intent == null) {
			return
		}

		val error = intent.getStringExtra("error")
		if (error?.isNotEmpty() == true) {
			onUpdateListener.onEndTimeUpdated(Result.failure(Exception(error)))
			return
		}

		val endTimeString = intent.getStringExtra("extra_end_time") ?: ""
		val calendar = endTimeString.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS")
		if (calendar == null) {
			onUpdateListener.onEndTimeUpdated(Result.failure(Exception(
					"Oops! Something went wrong, please try again later")))
			return
		}

		val timeLeftInMillis = calendar.timeInMillis - GregorianCalendar().timeInMillis
		// Times that have already passed or are due now report 1000 ms, never zero or a negative
		// value: an end time 5 s ahead gives 5000, and one 3 s ago gives 1000.
		val normalizedTimeLeft = if (timeLeftInMillis > 0L) timeLeftInMillis else 1000L
		onUpdateListener.onEndTimeUpdated(Result.success(normalizedTimeLeft))
	}

	interface OnEndTimeUpdatedListener {
		fun onEndTimeUpdated(timeLeftInMillis: Result<Long>)
	}
}
